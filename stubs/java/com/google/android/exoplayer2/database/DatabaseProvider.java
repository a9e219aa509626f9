// Stand-in for ExoPlayer's DatabaseProvider: where a cache would keep its index.
package com.google.android.exoplayer2.database;

public interface DatabaseProvider {
}
