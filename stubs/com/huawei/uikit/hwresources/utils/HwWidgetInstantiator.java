/*
 * Stand-in for the UI kit's HwWidgetInstantiator (com.huawei.uikit.hwresources.utils), which picks a
 * widget's variant for the device type. The stand-in knows one device type, so a widget's variant is
 * the widget class itself, built through its (Context) constructor.
 */
package com.huawei.uikit.hwresources.utils;

import android.content.Context;

public final class HwWidgetInstantiator {
    private HwWidgetInstantiator() {
    }

    public static String getDeviceClassName(Context context, Class<?> widgetClass) {
        return widgetClass.getName();
    }

    /** @return the new widget, or null when the class cannot be loaded or built with a Context */
    public static Object instantiate(Context context, String className, Class<?> widgetClass) {
        try {
            return Class.forName(className, true, widgetClass.getClassLoader())
                    .getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
