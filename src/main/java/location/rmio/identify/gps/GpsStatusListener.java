/*
 * Collects GNSS satellite statistics on each satellite-status event and feeds them to the
 * satellite mode. Each handled event rebuilds the per-satellite detail list, buckets qualifying
 * satellites by elevation and signal strength, and appends the counts to the mode's histories.
 * Once the count history reaches three entries, detection runs on every event, and results are
 * then reported through the mode's callback.
 */
package location.rmio.identify.gps;

import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.util.Log;

import com.huawei.location.rmioidentify.bean.GpsDetailBean;
import com.huawei.location.rmioidentify.bean.GpsDetailListBean;
import com.huawei.location.rmioidentify.mode.GPSSatelliteMode;

import java.util.ArrayList;
import java.util.Iterator;

public class GpsStatusListener implements GpsStatus.Listener {
    public final GPSSatelliteMode mode;

    public GpsStatusListener(GPSSatelliteMode mode) {
        this.mode = mode;
    }

    @Override
    public void onGpsStatusChanged(int event) {
        Log.d(GPSSatelliteMode.TAG, "get dectect result");
        // Only event 4, GpsStatus.GPS_EVENT_SATELLITE_STATUS, is handled; start, stop and
        // first-fix events return here.
        if(event != 4) {
            return;
        }

        try {
            GpsStatus gpsStatus = mode.lm.getGpsStatus(null);
            int max = gpsStatus.getMaxSatellites();
            Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();
            // A fresh detail list per event keeps one snapshot per bean in the history.
            mode.gpsDetailList = new ArrayList<>();
            // Trimming before the add keeps the snapshot history at no more than 3601 entries.
            if(mode.gpsDetailListBeanList.size() > 3600) {
                mode.gpsDetailListBeanList.remove(0);
            }
            // 没有卫星时记录一条空数据
            if(!iterator.hasNext()) {
                mode.gpsDetailList.add(new GpsDetailBean(0.0f, 0.0f, 0.0f));
            }

            int count = 0;
            int used_and_in_fix_count = 0, cnrMore20LessThan30Count = 0,
                    cnrMore30LessThan40Count = 0, cnrMore40Count = 0;
            int elevationLess30Count = 0, elevationLess60MoreThan30Count = 0,
                    elevationMore60Count = 0;
            // count only grows for satellites inside the SNR window, so the loop stops once max +
            // 1 of them are counted or the satellites run out. Every visited satellite, in range
            // or not, still gets a detail bean.
            while(iterator.hasNext() && count <= max) {
                GpsSatellite i = iterator.next();

                float snr = i.getSnr();
                // 只统计信噪比在阈值范围内的卫星
                if(snr >= GPSSatelliteMode.SNRTHERDSHOLD && snr < GPSSatelliteMode.MAXSNRTHERDSTHOLD) {
                    count = count + 1;
                    if(i.usedInFix()) {
                        used_and_in_fix_count = used_and_in_fix_count + 1;
                    }
                    // Elevation buckets are >= 60, [30, 60) and (0, 30), so a satellite at 0
                    // degrees or below lands in none. For example, SNR 35, elevation 45 and used
                    // in fix adds one to count, to used-in-fix, to the middle elevation bucket and
                    // to the 30 to 40 SNR bucket.
                    if(i.getElevation() >= 60) {
                        elevationMore60Count++;
                    }
                    if(i.getElevation() >= 30 && i.getElevation() < 60) {
                        elevationLess60MoreThan30Count++;
                    }
                    if(i.getElevation() > 0 && i.getElevation() < 30) {
                        elevationLess30Count++;
                    }

                    // SNR buckets are >= 40, [30, 40) and [20, 30); an SNR under 20 that passes
                    // the window is counted in count but falls in no bucket.
                    if(i.getSnr() >= 40.0) {
                        cnrMore40Count++;
                    }

                    if(i.getSnr() >= 30.0 && i.getSnr() < 40.0) {
                        cnrMore30LessThan40Count++;
                    }

                    if(i.getSnr() >= 20.0 && i.getSnr() < 30.0) {
                        cnrMore20LessThan30Count++;
                    }
                }

                mode.gpsDetailList.add(new GpsDetailBean(i.getAzimuth(), i.getElevation(), i.getSnr()));
            }

            mode.gpsDetailListBeanList.add(new GpsDetailListBean(mode.gpsDetailList));
            // Per event the lists grow by three elevation counts, three SNR counts and one
            // used-in-fix count, always in these fixed orders.
            mode.ElevationList.add(Integer.valueOf(elevationMore60Count));
            mode.ElevationList.add(Integer.valueOf(elevationLess60MoreThan30Count));
            mode.ElevationList.add(Integer.valueOf(elevationLess30Count));
            mode.SNRList.add(Integer.valueOf(cnrMore40Count));
            mode.SNRList.add(Integer.valueOf(cnrMore30LessThan40Count));
            mode.SNRList.add(Integer.valueOf(cnrMore20LessThan30Count));
            mode.UsedInFix.add(Integer.valueOf(used_and_in_fix_count));
            mode.satelliteList.add(Integer.valueOf(count));
            // The satellite count history is trimmed after the add, so it holds at most 3600
            // entries.
            if(mode.satelliteList.size() > 3600) {
                mode.satelliteList.remove(0);
            }

            Log.i(GPSSatelliteMode.TAG, "isReady ：" + mode.isReady + " , " + mode.satelliteList.size());
            // Readiness is set here only when the count history reaches exactly three entries, and
            // this method never clears it.
            if(!mode.isReady && mode.satelliteList.size() == 3) {
                mode.isReady = true;
            }

            if(mode.isReady) {
                mode.doDetect();
                Log.i(GPSSatelliteMode.TAG, "卫星个数：" + mode.satelliteList.get(mode.satelliteList.size() - 1));
            }

            // Results are reported on every handled event, whether or not detection ran.
            mode.updateLoadResult(mode.gpsModeDataCallback);
        }
        catch(Exception e) {
            // Any exception while gathering or storing is printed and the event dropped, possibly
            // after some lists were already updated.
            e.printStackTrace();
        }
    }
}
