// Stand-in for ExoPlayer's Player: the controls of a media player.
package com.google.android.exoplayer2;

public interface Player {
    MediaItem getCurrentMediaItem();

    boolean isPlaying();
}
