// Stand-in for ExoPlayer's SimpleExoPlayer: keeps the media it is prepared with and its play state; nothing is decoded or shown.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer implements Player {
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private boolean released;

    private SimpleExoPlayer() {
    }

    public void prepare(MediaSource mediaSource) {
        if (!released) {
            this.mediaSource = mediaSource;
        }
    }

    @Override
    public MediaItem getCurrentMediaItem() {
        return mediaSource == null ? null : mediaSource.getMediaItem();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /** Playing once prepared with media and asked to play, until released. */
    @Override
    public boolean isPlaying() {
        // ExoPlayer also needs the ready state, reached after buffering, while here media plus
        // playWhenReady is enough.
        return mediaSource != null && playWhenReady && !released;
    }

    public void release() {
        released = true;
        mediaSource = null;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }
}
