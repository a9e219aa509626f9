// Stand-in for ExoPlayer's MediaSource: the media a player is prepared with.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

public interface MediaSource {
    MediaItem getMediaItem();
}
