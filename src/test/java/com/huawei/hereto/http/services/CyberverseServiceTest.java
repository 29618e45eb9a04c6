/*
 * Runs each of the app's backend calls through CyberverseService against a local server started
 * once for the class. Requests are built as the view models build them, and each answer is awaited
 * on the main looper through ServiceAnswer. The helpers turn a location into a request with
 * longitude before latitude and return the answer's data, so each test only compares values. The
 * tests cover the base address and the config fetch, paged and filtered POI search, parcelling,
 * the service-area check, hot words and the licence call.
 */
package com.huawei.hereto.http.services;

import static com.huawei.hereto.http.services.ServiceAnswer.at;
import static com.huawei.hereto.http.services.ServiceAnswer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;

import com.huawei.hereto.common.AppConfig;
import com.huawei.hereto.http.BaseHttpManager;
import com.huawei.hereto.http.PoiHitManager;
import com.huawei.hereto.http.ServerConfigure;
import com.huawei.hereto.http.model.GetDistanceReq;
import com.huawei.hereto.http.model.GetDistanceResp;
import com.huawei.hereto.http.model.GetResourceListReq;
import com.huawei.hereto.http.model.GetResourceListResp;
import com.huawei.hereto.http.model.QueryHotWordResp;
import com.huawei.hereto.http.model.QueryHotWordsReq;
import com.huawei.hereto.http.model.QueryLicenseRespReq;
import com.huawei.hereto.http.model.QueryPoiByClassReq;
import com.huawei.hereto.http.model.QueryPoiClassReq;
import com.huawei.hereto.http.model.QueryPoiClassResp;
import com.huawei.hereto.http.model.QueryPoiListResp;
import com.huawei.hereto.http.model.QueryPoiReq;
import com.huawei.hereto.utils.PropertiesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's calls to its backend (the stand-in, started on the port the settings name), built the
 * way the view models build them: the API key from AppConfig and the fix's longitude first.
 */
@RunWith(RobolectricTestRunner.class)
public class CyberverseServiceTest {
    /**
     * The park's centre, at the same coordinates as AppStart's LATITUDE and LONGITUDE. The
     * searches below measure their distances from here.
     */
    private static final Location BELL_TOWER = at(31.2305, 121.4752);
    /** About 1 km north of the park's centre: 606 m beyond its 450 m radius. */
    private static final Location NORTH_OF_PARK = at(31.2400, 121.4752);

    @ClassRule
    public static final ServiceAnswer.Backend BACKEND = new ServiceAnswer.Backend();

    private static String key() {
        return AppConfig.APP_CONFIG.getApiKey();
    }

    private static CyberverseService service() {
        return CyberverseService.getInstance();
    }

    /**
     * Keeps the order the server sent, so list assertions also check the order of the results.
     */
    private static List<String> ids(List<QueryPoiListResp.PoiWithDistance> pois) {
        List<String> ids = new ArrayList<>();
        for (QueryPoiListResp.PoiWithDistance poi : pois) {
            ids.add(poi.getPoiId());
        }
        return ids;
    }

    /** SearchViewModel's search. */
    private static QueryPoiListResp around(Location l, int startIndex, String word) throws Exception {
        ServiceAnswer<QueryPoiListResp> answer = new ServiceAnswer<>();
        // QueryPoiReq takes the start index, then longitude, then latitude, then the keyword.
        service().queryAroundPoi(key(), new QueryPoiReq(startIndex, l.getLongitude(), l.getLatitude(), word), answer);
        return answer.await().data;
    }

    /** DiscoverViewModel's POIs of a class, asked by class id or, when it lacks the id, by name. */
    private static List<String> byClass(String classIdOrName) throws Exception {
        ServiceAnswer<QueryPoiListResp> answer = new ServiceAnswer<>();
        Location l = BELL_TOWER;
        service().queryPoiByClass(key(), new QueryPoiByClassReq(0, classIdOrName, l.getLongitude(), l.getLatitude()), answer);
        return ids(answer.await().data.getPoiList());
    }

    /** LocationViewModel's service-area check: resources at the fix. */
    private static List<GetResourceListResp.Resource> resources(Location l) throws Exception {
        ServiceAnswer<GetResourceListResp> answer = new ServiceAnswer<>();
        service().queryResourceList(key(), new GetResourceListReq(0, l.getLongitude(), l.getLatitude()), answer);
        return answer.await().data.getResourceList();
    }

    /** LocationViewModel's distance to the service area. */
    private static int distance(Location l) throws Exception {
        ServiceAnswer<GetDistanceResp> answer = new ServiceAnswer<>();
        service().queryDistance(key(), new GetDistanceReq(l.getLongitude(), l.getLatitude()), answer);
        return answer.await().data.getDistance();
    }

    @Test
    public void theServiceUsesTheSettingsAddressAndTheStartFetchesTheApkConfig() throws Exception {
        // Calling getInstance builds the service, which sets ServerConfigure's address and the
        // shared Retrofit base URL. Both are compared to OFFICIAL_BASE_URL.
        service();
        String setting = PropertiesUtil.getValue("OFFICIAL_BASE_URL");
        assertEquals(setting, ServerConfigure.instance.getBaseHttpAddress());
        assertEquals(setting, BaseHttpManager.mHttpManager.retrofit.baseUrl().toString());

        // Clearing the cached config first makes the wait below see only the answer to this
        // refreshConfig, not a config left from application start.
        AppConfig.APP_CONFIG.config = null;
        AppConfig.APP_CONFIG.refreshConfig();
        idleUntil(() -> AppConfig.APP_CONFIG.getConfig() != null);

        // 5000 is the detect cycle in the server's config answer, so the value shows that the
        // config came from the server.
        assertEquals(5000, AppConfig.APP_CONFIG.getConfig().getServiceDetectCycle());
    }

    @Test
    public void searchPagesNearestFirstFromTheTrueLatitudeAndLongitude() throws Exception {
        QueryPoiListResp first = around(BELL_TOWER, 0, "");
        // The second page starts at the index the first answer names, as the search screen pages.
        // Here each page holds three POIs.
        QueryPoiListResp second = around(BELL_TOWER, first.getNextStartIndex(), "");

        assertEquals(Arrays.asList("p-bell-tower", "p-lotus-pond", "p-sculpture-garden"), ids(first.getPoiList()));
        assertEquals(Arrays.asList("p-tea-house", "p-old-library", "p-noodle-bar"), ids(second.getPoiList()));
        // 116 m is the lotus pond's distance from the bell tower. 0.0007° of latitude is about 78
        // m, and 0.0009° of longitude at 31.23° is about 86 m, and √(78² + 86²) ≈ 116. A request
        // with the coordinates swapped would give other distances.
        assertEquals(116, first.getPoiList().get(1).getDistance());
        com.huawei.hereto.http.model.Location lotus = first.getPoiList().get(1).getLocation();
        // The model's Location exposes lat and lng fields. The 1e-9 tolerance only absorbs double
        // rounding.
        assertEquals(31.2312, lotus.lat, 1e-9);
        assertEquals(121.4761, lotus.lng, 1e-9);
    }

    @Test
    public void aPoiKeepsItsLocationThroughAParcel() throws Exception {
        Bundle state = new Bundle();
        // The first POI of the "bell" search is the bell tower itself, at the centre's
        // coordinates.
        state.putParcelable("PoiWithDistance", around(BELL_TOWER, 0, "bell").getPoiList().get(0));
        Parcel parcel = Parcel.obtain();
        // Writing the Bundle and reading it back from position zero runs the POI's Parcelable
        // code, as a saved instance state does. Without setDataPosition(0), the read would start
        // past the written data.
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The test's class loader lets the Bundle find PoiWithDistance's CREATOR when it is
        // unparcelled.
        Bundle restored = parcel.readBundle(getClass().getClassLoader());

        QueryPoiListResp.PoiWithDistance poi = restored.getParcelable("PoiWithDistance");
        assertEquals(31.2305, poi.getLocation().lat, 1e-9);
        assertEquals(121.4752, poi.getLocation().lng, 1e-9);
    }

    @Test
    public void keywordAndClassFiltersFindTheirPois() throws Exception {
        // Only the tea house matches "tea". The Food class, asked by id or by name, holds the tea
        // house and the noodle bar, in that order.
        assertEquals(Arrays.asList("p-tea-house"), ids(around(BELL_TOWER, 0, "tea").getPoiList()));
        assertEquals(Arrays.asList("p-tea-house", "p-noodle-bar"), byClass("c-food"));
        assertEquals(Arrays.asList("p-tea-house", "p-noodle-bar"), byClass("Food"));

        ServiceAnswer<QueryPoiClassResp> classes = new ServiceAnswer<>();
        service().queryPoiClass(key(), new QueryPoiClassReq(0, BELL_TOWER.getLongitude(), BELL_TOWER.getLatitude()), classes);
        List<String> names = new ArrayList<>();
        for (QueryPoiClassResp.ClassWithPoi c : classes.await().data.poiClassList) {
            names.add(c.className);
        }
        assertEquals(Arrays.asList("Sights", "Exhibits", "Food"), names);
    }

    @Test
    public void theParkHasResourcesAndNoDistanceWhileOutsideItHasNoneAndADistance() throws Exception {
        // Inside the area the resource list is not empty and the distance is 0. The second point
        // is 0.0095° further north, about 1056 m from the centre, which gives no resources and
        // 1056 − 450 = 606 m.
        assertEquals(2, resources(BELL_TOWER).size());
        assertEquals(0, distance(BELL_TOWER));

        assertTrue(resources(NORTH_OF_PARK).isEmpty());
        assertEquals(606, distance(NORTH_OF_PARK));
    }

    @Test
    public void aReportedHitRaisesItsHotWord() throws Exception {
        // The hit is not awaited, so the loop repeats the hot-word query, each one awaited in
        // turn, until Tea comes first or ten seconds pass.
        PoiHitManager.poiHitUpdate("p-tea-house");

        // "Tea" (weight 2) passes "Tower" (weight 3) on a tie once the Tea House has a hit.
        idleUntil(() -> {
            ServiceAnswer<QueryHotWordResp> words = new ServiceAnswer<>();
            service().queryHotWords(key(), new QueryHotWordsReq(BELL_TOWER.getLongitude(), BELL_TOWER.getLatitude()), words);
            return "Tea".equals(words.await().data.getHotWords().get(0));
        });
    }

    @Test
    public void theLicenceServerRefuses() {
        // queryLicenseRespSyn returns its answer directly rather than through a callback, and a
        // refused request comes back as null.
        assertNull(service().queryLicenseRespSyn(key(), new QueryLicenseRespReq("key-bell-tower-01", "licence-request")));
    }
}
