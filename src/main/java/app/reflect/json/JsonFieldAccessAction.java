/*
 * PrivilegedAction that JsonSerializer.toJson runs through AccessController.doPrivileged to call
 * setAccessible(true) on a field that is not accessible before reading it; run returns null.
 */
package app.reflect.json;

import java.lang.reflect.Field;
import java.security.PrivilegedAction;

/**
 * @see java.lang.reflect.AccessibleObject#setAccessible(boolean)
 */
public class JsonFieldAccessAction implements PrivilegedAction {
    public final Field  field;
    public JsonFieldAccessAction (final JsonSerializer adapter, final Field field) {
        this.field = field;
    }

    @Override
    public Object run () {
        field.setAccessible(true);
        return null;
    }
}
