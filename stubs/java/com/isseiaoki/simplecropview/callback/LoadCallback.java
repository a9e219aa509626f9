// Stand-in for SimpleCropView's LoadCallback: told, on the main thread, how an image load ended.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
