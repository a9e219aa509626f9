// Stand-in for ExoPlayer's DataSource: a source of media bytes (nothing is read here).
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    /**
     * Has no methods, while ExoPlayer's Factory declares createDataSource().
     */
    interface Factory {
    }
}
