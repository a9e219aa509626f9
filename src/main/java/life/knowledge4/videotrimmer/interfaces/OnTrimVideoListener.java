/*
 * Declares the two callbacks a video trimming screen uses to hand back its outcome to whoever
 * started it.
 */
package life.knowledge4.videotrimmer.interfaces;

import android.net.Uri;

/**
 * Two callbacks: getResult receives the trimmed video's Uri, cancelAction takes no argument.
 */
public interface OnTrimVideoListener {
    public void getResult(Uri uri);
    public void cancelAction();
}
