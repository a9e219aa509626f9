// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory: keeps the user agent media would be fetched with (nothing is fetched).
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }
}
