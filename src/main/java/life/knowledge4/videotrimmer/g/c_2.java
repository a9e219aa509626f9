package life.knowledge4.videotrimmer.g;

import android.net.Uri;

/**
 * Two callbacks: q receives a Uri, w takes no argument.
 */
public interface c_2 {
    public void q(Uri uri);
    public void w();
}
