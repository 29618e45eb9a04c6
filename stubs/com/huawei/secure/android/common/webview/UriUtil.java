/*
 * Stand-in for the security library's UriUtil (com.huawei.secure.android.common.webview): whether a
 * URL's host is one of the allowed hosts. An entry is a host name or a URL, whose host then counts.
 */
package com.huawei.secure.android.common.webview;

import android.net.Uri;
import android.text.TextUtils;

public final class UriUtil {
    private UriUtil() {
    }

    public static boolean isUrlHostInWhitelist(String url, String[] whitelist) {
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url.trim()).getHost();
        if (TextUtils.isEmpty(host) || whitelist == null) {
            return false;
        }
        for (String entry : whitelist) {
            if (TextUtils.isEmpty(entry)) {
                continue;
            }
            String allowed = entry.contains("://") ? Uri.parse(entry.trim()).getHost() : entry.trim();
            if (host.equalsIgnoreCase(allowed)) {
                return true;
            }
        }
        return false;
    }
}
