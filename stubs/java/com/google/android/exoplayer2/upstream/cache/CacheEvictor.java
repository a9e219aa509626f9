// Stand-in for ExoPlayer's CacheEvictor: the eviction policy a cache is made with.
package com.google.android.exoplayer2.upstream.cache;

public interface CacheEvictor {
}
