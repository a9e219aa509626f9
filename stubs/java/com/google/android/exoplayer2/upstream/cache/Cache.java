// Stand-in for ExoPlayer's Cache: media bytes kept on disk.
package com.google.android.exoplayer2.upstream.cache;

public interface Cache {
}
