/*
 * Turns a Java value into JSON text by checking its runtime type in a fixed order. Null, strings,
 * booleans and numbers become literals, maps become objects, and collections and arrays of objects
 * or of any primitive except char become arrays. Any other value is written field by field through
 * reflection. Every nested value goes back through toJson, so maps, arrays and objects nest to any
 * depth. The useAnnotations flag decides which fields reflection writes and what keys they get,
 * and JsonFieldAccessAction opens fields that are not accessible before they are read.
 */
package app.reflect.json;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;

public final class JsonSerializer{
    /**
     * When true, the default, only fields carrying the com.huawei.agconnect.https.annotation.Field
     * annotation are written, under the annotation value or the field name. When false, every
     * declared field is written under its Java name.
     */
    public boolean useAnnotations = true;

    public JsonSerializer () {
    }

    public JsonSerializer (boolean useAnnotations) {
        this.useAnnotations = useAnnotations;
    }

    /**
     * The type checks run in order, so a String is caught before the Map, Collection and array
     * branches, and the reflection fallback runs only when none of them match.
     */
    public String toJson (Object obj) throws JSONException {
        // Null becomes the bare literal null, whether it is the top-level value or nested in a
        // map, array or field.
        if (Objects.isNull(obj)) {
            return "null";
        }
        if (obj instanceof String) {
            String str = (String)obj;
            int    len = str.length();
            // The capacity is the input length plus 20 spare chars for the quotes and some
            // escapes; the builder grows if more are needed.
            StringBuilder strBuilder = new StringBuilder(len + 20);
            char           cha;
            strBuilder.append('"');
            for (int i = 0, j = str.length(); i < j; i++) {
                cha = str.charAt(i);
                // Backslash, double quote, slash and the controls b, n, r, t and f get a backslash
                // escape, and every other char is appended unchanged. Example: the text a"b/c
                // gives "a\"b\/c" including the outer quotes.
                switch (cha) {
                    case '\\':
                        strBuilder.append("\\\\");
                        break;
                    case '"':
                        strBuilder.append("\\\"");
                        break;
                    case '/':
                        strBuilder.append("\\/");
                        break;
                    case '\b':
                        strBuilder.append("\\b");
                        break;
                    case '\n':
                        strBuilder.append("\\n");
                        break;
                    case '\r':
                        strBuilder.append("\\r");
                        break;
                    case '\t':
                        strBuilder.append("\\t");
                        break;
                    case '\f':
                        strBuilder.append("\\f");
                        break;
                    default:
                        strBuilder.append(cha);
                }
            }
            strBuilder.append('"');
            return strBuilder.toString();
        }
        if (obj instanceof Boolean) {
            return ((Boolean)obj).toString();
        }
        if (obj instanceof Number) {
            // Number uses its own toString, so Integer 5 gives 5, Double 5.0 gives 5.0 and Long 3
            // gives 3.
            return ((Number)obj).toString();
        }

        if (obj instanceof Map) {
            Map mapObj = (Map)obj;
            // An empty map returns early because the closing step below overwrites the last char,
            // which must be a trailing comma.
            if (mapObj.isEmpty()) {
                return "{}";
            }
            // The starting capacity is 16 chars per entry, since size << 4 is size times 16, and
            // the builder grows past it as needed.
            StringBuilder jsonBuilder = new StringBuilder(mapObj.size() << 4);
            jsonBuilder.append('{');
            Iterator iterator = mapObj.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = (Map.Entry<String, Object>)iterator.next();
                Object                value = entry.getValue();
                // The key is written as a JSON string. The value goes through toJson, so nested
                // maps, arrays and objects nest.
                jsonBuilder.append(this.toJson(String.valueOf(entry.getKey())));
                jsonBuilder.append(':');
                jsonBuilder.append(this.toJson(value));
                jsonBuilder.append(',');
            }
            // The comma after the last entry becomes the closing brace, so entries a=1 and b=true
            // give {"a":1,"b":true}, in the map's iteration order.
            jsonBuilder.setCharAt(jsonBuilder.length() - 1, '}');
            return jsonBuilder.toString();
        }

        if (obj instanceof Collection) {
            // A collection is copied into an Object array and written by the array branch, so
            // elements keep the collection's iteration order and an empty collection gives [].
            return this.toJson(((Collection)obj).toArray(new Object[0]));
        }

        // empty arrays are written as "[]"
        String data = "[]";

        // Each array branch keeps data as [] for a zero-length array, or builds the list and turns
        // the trailing comma into ]. Only a value that is none of these array types reaches the
        // else branch, where data becomes null.
        if (obj instanceof Object[]) {
            Object[] objs = (Object[])obj;
            if (objs.length != 0) {
                // Object elements recurse, so nested arrays and maps nest and a null element is
                // written as null.
                final StringBuilder strBuilder = new StringBuilder(objs.length << 4);
                strBuilder.append('[');
                for (Object item : objs) {
                    strBuilder.append(this.toJson(item));
                    strBuilder.append(',');
                }
                strBuilder.setCharAt(strBuilder.length() - 1, ']');
                data = strBuilder.toString();
            }
        } else if (obj instanceof int[]) {
            int[] ints = (int[])obj;
            // Example: new int[]{1, -2} gives [1,-2].
            if (ints.length != 0) {
                StringBuilder strBuilder = new StringBuilder(ints.length << 4);
                strBuilder.append('[');
                for (int anInt : ints) {
                    strBuilder.append(Integer.toString(anInt));
                    strBuilder.append(',');
                }
                strBuilder.setCharAt(strBuilder.length() - 1, ']');
                data = strBuilder.toString();
            }
        } else if (obj instanceof boolean[]) {
            boolean[] booleans = (boolean[])obj;

            if (booleans.length != 0) {
                StringBuilder strBuilder = new StringBuilder(booleans.length << 4);
                strBuilder.append('[');
                for (boolean aBoolean : booleans) {
                    strBuilder.append(Boolean.toString(aBoolean));
                    strBuilder.append(',');
                }
                strBuilder.setCharAt(strBuilder.length() - 1, ']');
                data = strBuilder.toString();
            }
        } else if (obj instanceof long[]) {
            long[] longs = (long[])obj;

            if (longs.length != 0) {
                StringBuilder strBuilder = new StringBuilder(longs.length << 4);
                strBuilder.append('[');
                for (long aLong : longs) {
                    strBuilder.append(Long.toString(aLong));
                    strBuilder.append(',');
                }
                strBuilder.setCharAt(strBuilder.length() - 1, ']');
                data = strBuilder.toString();
            }
        } else if (obj instanceof float[]) {
            float[] floats = (float[])obj;

            if (floats.length != 0) {
                // Float.toString gives 1.5 for 1.5f and 1.0E10 for 1e10f.
                StringBuilder strBuilder = new StringBuilder(floats.length << 4);
                strBuilder.append('[');
                for (float aFloat : floats) {
                    strBuilder.append(Float.toString(aFloat));
                    strBuilder.append(',');
                }
                strBuilder.setCharAt(strBuilder.length() - 1, ']');
                data = strBuilder.toString();
            }
        } else if (obj instanceof double[]) {
            final double[] doubles = (double[])obj;

            if (doubles.length != 0) {
                StringBuilder strBuilder = new StringBuilder(doubles.length << 4);
                strBuilder.append('[');
                for (double aDouble : doubles) {
                    strBuilder.append(Double.toString(aDouble));
                    strBuilder.append(',');
                }
                strBuilder.setCharAt(strBuilder.length() - 1, ']');
                data = strBuilder.toString();
            }
        } else if (obj instanceof short[]) {
            short[] shorts = (short[])obj;

            if (shorts.length != 0) {
                StringBuilder strBuilder = new StringBuilder(shorts.length << 4);
                strBuilder.append('[');
                for (short aShort : shorts) {
                    strBuilder.append(Short.toString(aShort));
                    strBuilder.append(',');
                }
                strBuilder.setCharAt(strBuilder.length() - 1, ']');
                data = strBuilder.toString();
            }
        } else if (obj instanceof byte[]) {
            final byte[] bytes = (byte[])obj;

            if (bytes.length != 0) {
                // Bytes are written as signed decimal numbers, so (byte) 0xFF gives -1.
                StringBuilder strBuilder = new StringBuilder(bytes.length << 4);
                strBuilder.append('[');
                for (byte aByte : bytes) {
                    strBuilder.append(Byte.toString(aByte));
                    strBuilder.append(',');
                }
                strBuilder.setCharAt(strBuilder.length() - 1, ']');
                data = strBuilder.toString();
            }
        } else {
            // Any other type, including char arrays and ordinary objects, falls through to the
            // reflection code below.
            data = null;
        }

        // A non-null data means one of the array branches handled obj.
        if (Objects.nonNull(data)) {
            return data;
        }

        Class<?> clazz = obj.getClass();
        // getDeclaredFields returns only the fields this class declares, so inherited fields are
        // never written.
        Field[] fields = clazz.getDeclaredFields();
        StringBuilder jsonBuilder = new StringBuilder(fields.length << 4);
        jsonBuilder.append('{');
        for (final Field field : fields) {
            // A field whose type is exactly the object's own class is skipped, so a self-typed
            // reference such as a next pointer in a chain is not followed. Fields of a subtype or
            // supertype are still written.
            if (field.getType() == clazz) {
                continue;
            }
            String key;
            // with annotations enabled, only annotated fields are written
            if (useAnnotations) {
                if (!field.isAnnotationPresent(com.huawei.agconnect.https.annotation.Field.class)) {
                    key = "";
                } else {
                    com.huawei.agconnect.https.annotation.Field annotation =
                            field.getAnnotation(com.huawei.agconnect.https.annotation.Field.class);
                    key = annotation.value();
                    // An annotation with an empty value falls back to the Java field name as the
                    // key.
                    if (TextUtils.isEmpty(key)) {
                        key = field.getName();
                    }
                }
            } else {
                key = field.getName();
            }
            // An empty key means the field has no annotation while annotations are on, so it is
            // left out with no key or value.
            if (key.isEmpty()) {
                continue;
            }
            // A field that is not accessible is opened by a privileged action so that field.get
            // below can read private members.
            if (!field.isAccessible()) {
                AccessController.doPrivileged(new JsonFieldAccessAction(this, field));
            }
            //encode key
            jsonBuilder.append(this.toJson(key));
            jsonBuilder.append(':');
            //encode field value
            try {
                // Primitive field values come back boxed, so they go through the Boolean and
                // Number branches.
                Object object = field.get(obj);
                jsonBuilder.append(this.toJson(object));
            } catch (IllegalAccessException e) {
                // If the read still fails, the value is written as null, so the key already
                // written keeps a value and the output stays well formed.
                jsonBuilder.append("null");
            }
            jsonBuilder.append(',');
        }
        // A length of 1 means only '{' was written. With no fields to write, such as an enum or a
        // Character, the result is obj.toString() as a JSON string.
        if (jsonBuilder.length() == 1) {
            return this.toJson(obj.toString());
        }
        // The trailing comma becomes the closing brace. Example: annotated fields int id = 7 and
        // String name = "x" give {"id":7,"name":"x"}, in the order getDeclaredFields returns them,
        // which Java does not specify.
        jsonBuilder.setCharAt(jsonBuilder.length() - 1, '}');
        return jsonBuilder.toString();
    }
}
