// Stand-in for SimpleCropView's SaveCallback: receives, on the main thread, the Uri written or the failure.
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback {
    void onSuccess(Uri uri);

    void onError(Throwable e);
}
