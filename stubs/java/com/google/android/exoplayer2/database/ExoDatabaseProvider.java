// Stand-in for ExoPlayer's ExoDatabaseProvider: the app's database provider; the stand-in cache needs no index.
package com.google.android.exoplayer2.database;

import android.content.Context;

public final class ExoDatabaseProvider implements DatabaseProvider {
    /**
     * Ignores the context, while ExoPlayer's provider opens a SQLite database.
     */
    public ExoDatabaseProvider(Context context) {
    }
}
