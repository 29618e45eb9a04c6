/*
 * PrivilegedAction that calls setAccessible(true) on the Field given at construction when it runs,
 * so reflection can read non-public fields; run returns null.
 */
package app.reflect.json;

import java.lang.reflect.Field;
import java.security.PrivilegedAction;

/**
 * @see java.lang.reflect.AccessibleObject#setAccessible(boolean)
 */
public class FieldAccessAction implements PrivilegedAction {
    public final Field  field;
    public FieldAccessAction (final JsonSerializer adapter, final Field field) {
        this.field = field;
    }

    @Override
    public Object run () {
        field.setAccessible(true);
        return null;
    }
}
