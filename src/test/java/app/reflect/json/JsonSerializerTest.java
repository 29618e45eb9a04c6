/*
 * Checks JsonSerializer's output text character for character. The tests cover which fields of a
 * bean are written and under which keys, and how strings, map keys, enums and characters are
 * quoted and escaped. They also cover null, empty containers, lists, arrays and nested maps. The
 * expected strings follow field declaration order and LinkedHashMap insertion order.
 */
package app.reflect.json;

import static org.junit.Assert.assertEquals;

import com.huawei.agconnect.https.annotation.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonSerializerTest {
    /** The README's example bean. */
    static class Poi {
        /**
         * The annotation's value renames the key, so this field is written as "poi_id" rather than
         * "id".
         */
        @Field("poi_id") String id = "p-7";
        @Field String title = "Tea \"House\"";
        @Field List<Integer> floors = Arrays.asList(1, 2);
        /**
         * LinkedHashMap keeps insertion order, so the expected JSON can list "open" before
         * "hours".
         */
        @Field Map<String, Object> extra = new LinkedHashMap<>();
        String note = "not written";
    }

    enum Side { LEFT }

    static class Door {
        @Field Side side = Side.LEFT;
        @Field Character label = 'B';
    }

    @Test
    public void enumsAndCharactersAreWrittenAsStrings() throws Exception {
        assertEquals("{\"side\":\"LEFT\",\"label\":\"B\"}", new JsonSerializer().toJson(new Door()));
    }

    @Test
    public void readmeExampleWritesAnnotatedFieldsWithNesting() throws Exception {
        Poi poi = new Poi();
        poi.extra.put("open", true);
        poi.extra.put("hours", new int[] {9, 18});
        assertEquals("{\"poi_id\":\"p-7\",\"title\":\"Tea \\\"House\\\"\",\"floors\":[1,2],"
                + "\"extra\":{\"open\":true,\"hours\":[9,18]}}", new JsonSerializer().toJson(poi));
    }

    @Test
    public void withoutAnnotationsEveryOwnFieldIsWritten() throws Exception {
        Poi poi = new Poi();
        poi.extra = null;
        assertEquals("{\"id\":\"p-7\",\"title\":\"Tea \\\"House\\\"\",\"floors\":[1,2],\"extra\":null,"
                + "\"note\":\"not written\"}", new JsonSerializer(false).toJson(poi));
    }

    @Test
    public void escapesStringsAndMapKeys() throws Exception {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("a\"b", "x\\y/z\n\t");
        // Quote and backslash each gain a backslash, the slash is written as \/, and newline and
        // tab become \n and \t.
        assertEquals("{\"a\\\"b\":\"x\\\\y\\/z\\n\\t\"}", new JsonSerializer().toJson(map));
    }

    @Test
    public void writesNullAndEmptyContainers() throws Exception {
        JsonSerializer json = new JsonSerializer();
        assertEquals("null", json.toJson(null));
        assertEquals("[null,\"\"]", json.toJson(Arrays.asList(null, "")));
        assertEquals("{}", json.toJson(Collections.emptyMap()));
        assertEquals("[]", json.toJson(new Object[0]));
    }
}
