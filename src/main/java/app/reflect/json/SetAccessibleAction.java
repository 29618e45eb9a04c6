/*
 * PrivilegedAction that calls setAccessible(true) on the target Field when it runs, for use with
 * AccessController.doPrivileged; it always returns null.
 */
package app.reflect.json;

import java.lang.reflect.Field;
import java.security.PrivilegedAction;

/**
 * @see java.lang.reflect.AccessibleObject#setAccessible(boolean)
 */
public final class SetAccessibleAction implements PrivilegedAction {
    public final Field targetField;
    public SetAccessibleAction (final Field field) {
        this.targetField = field;
    }

    @Override
    public Object run () {
        targetField.setAccessible(true);
        return null;
    }
}
