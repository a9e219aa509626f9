// Stand-in for ExoPlayer's SimpleCache: a cache whose bytes are the files under its folder.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.database.DatabaseProvider;

import java.io.File;

public final class SimpleCache implements Cache {
    private final File cacheDir;
    private final CacheEvictor evictor;

    public SimpleCache(File cacheDir, CacheEvictor evictor, DatabaseProvider databaseProvider) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        // ExoPlayer's SimpleCache throws when another instance already uses the folder, but here
        // any number of instances may share one folder.
        cacheDir.mkdirs();
    }

    /** Bytes of all files under the cache folder. */
    public synchronized long getCacheSpace() {
        return sizeOf(cacheDir);
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long total = 0;
        for (File child : children) {
            total += sizeOf(child);
        }
        return total;
    }
}
