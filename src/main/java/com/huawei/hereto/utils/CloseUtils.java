package com.huawei.hereto.utils;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {
    /**
     * Closes quietly; null is skipped and a failure to close is ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.getMessage();
        }
    }
}
