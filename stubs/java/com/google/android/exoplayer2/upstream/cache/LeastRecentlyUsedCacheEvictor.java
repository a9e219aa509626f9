// Stand-in for ExoPlayer's LeastRecentlyUsedCacheEvictor: the size limit a cache is made with.
package com.google.android.exoplayer2.upstream.cache;

public final class LeastRecentlyUsedCacheEvictor implements CacheEvictor {
    /**
     * Stored only, because nothing here evicts.
     */
    private final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
