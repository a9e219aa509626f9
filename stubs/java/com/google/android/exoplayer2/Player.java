// Stand-in for ExoPlayer's Player: the controls of a media player.
package com.google.android.exoplayer2;

public interface Player {
    MediaItem getCurrentMediaItem();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    boolean isPlaying();

    void release();
}
