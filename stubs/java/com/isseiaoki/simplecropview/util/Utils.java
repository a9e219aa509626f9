// Stand-in for SimpleCropView's Utils: keeps read/write access to a picked document's Uri.
package com.isseiaoki.simplecropview.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utils {
    private Utils() {
    }

    public static Uri ensureUriPermission(Context context, Intent intent) {
        Uri uri = intent.getData();
        int flags = intent.getFlags()
                & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (uri != null && flags != 0) {
            try {
                context.getContentResolver().takePersistableUriPermission(uri, flags);
            } catch (SecurityException e) {
                Logger.i("No persistable permission for " + uri);
            }
        }
        return uri;
    }
}
