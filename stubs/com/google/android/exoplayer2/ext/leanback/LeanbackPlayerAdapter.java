/*
 * Stand-in for ExoPlayer's extension-leanback LeanbackPlayerAdapter (2.14.x): that artifact is not
 * served by the registry here. It joins a leanback PlaybackTransportControlGlue to an ExoPlayer
 * Player: play, pause and seek go to the player; the player's state, buffering, duration, video size
 * and errors go back to the glue's callback; while progress updating is on, the position and the
 * buffered position are pushed every updatePeriodMs. Only what the app and the glue call is here.
 */
package com.google.android.exoplayer2.ext.leanback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import androidx.leanback.media.PlaybackGlueHost;
import androidx.leanback.media.PlayerAdapter;
import androidx.leanback.media.SurfaceHolderGlueHost;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.video.VideoSize;

public final class LeanbackPlayerAdapter extends PlayerAdapter {
    private final Context context;
    private final Player player;
    private final int updatePeriodMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlayerListener playerListener = new PlayerListener();
    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            Callback callback = getCallback();
            if (callback != null) {
                callback.onCurrentPositionChanged(LeanbackPlayerAdapter.this);
                callback.onBufferedPositionChanged(LeanbackPlayerAdapter.this);
            }
            handler.postDelayed(this, updatePeriodMs);
        }
    };

    private SurfaceHolderGlueHost surfaceHolderGlueHost;
    private boolean hasSurface;
    private boolean lastPrepared;

    public LeanbackPlayerAdapter(Context context, Player player, int updatePeriodMs) {
        this.context = context;
        this.player = player;
        this.updatePeriodMs = updatePeriodMs;
    }

    @Override
    public void onAttachedToHost(PlaybackGlueHost host) {
        if (host instanceof SurfaceHolderGlueHost) {
            surfaceHolderGlueHost = (SurfaceHolderGlueHost) host;
            surfaceHolderGlueHost.setSurfaceHolderCallback(new SurfaceCallback());
        }
        player.addListener(playerListener);
        notifyStateChanged();
    }

    @Override
    public void onDetachedFromHost() {
        player.removeListener(playerListener);
        if (surfaceHolderGlueHost != null) {
            surfaceHolderGlueHost.setSurfaceHolderCallback(null);
            surfaceHolderGlueHost = null;
        }
        hasSurface = false;
        Callback callback = getCallback();
        if (callback != null) {
            callback.onBufferingStateChanged(this, false);
            callback.onPlayStateChanged(this);
        }
        setProgressUpdatingEnabled(false);
    }

    @Override
    public void setProgressUpdatingEnabled(boolean enabled) {
        handler.removeCallbacks(updateProgress);
        if (enabled) {
            handler.post(updateProgress);
        }
    }

    @Override
    public boolean isPlaying() {
        int state = player.getPlaybackState();
        return state != Player.STATE_IDLE && state != Player.STATE_ENDED && player.getPlayWhenReady();
    }

    @Override
    public boolean isPrepared() {
        return player.getPlaybackState() != Player.STATE_IDLE
                && (surfaceHolderGlueHost == null || hasSurface);
    }

    @Override
    public void play() {
        if (player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
        } else if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekToDefaultPosition(player.getCurrentWindowIndex());
        }
        player.setPlayWhenReady(true);
        notifyStateChanged();
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
        notifyStateChanged();
    }

    @Override
    public void seekTo(long positionInMs) {
        player.seekTo(player.getCurrentWindowIndex(), positionInMs);
    }

    @Override
    public long getDuration() {
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? -1 : duration;
    }

    @Override
    public long getCurrentPosition() {
        return player.getPlaybackState() == Player.STATE_IDLE ? -1 : player.getCurrentPosition();
    }

    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    /** Tells the glue the play/pause, prepared, buffering and completion state of the player. */
    private void notifyStateChanged() {
        Callback callback = getCallback();
        if (callback == null) {
            return;
        }
        boolean prepared = isPrepared();
        if (prepared != lastPrepared) {
            lastPrepared = prepared;
            callback.onPreparedStateChanged(this);
        }
        int state = player.getPlaybackState();
        callback.onPlayStateChanged(this);
        callback.onBufferingStateChanged(this, state == Player.STATE_BUFFERING);
        if (state == Player.STATE_ENDED) {
            callback.onPlayCompleted(this);
        }
    }

    private final class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            player.setVideoSurfaceHolder(holder);
            hasSurface = true;
            notifyStateChanged();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            player.clearVideoSurfaceHolder(holder);
            hasSurface = false;
            notifyStateChanged();
        }
    }

    private final class PlayerListener implements Player.Listener {
        @Override
        public void onPlaybackStateChanged(int state) {
            notifyStateChanged();
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            notifyStateChanged();
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Callback callback = getCallback();
            if (callback != null) {
                // The message here is the exception's own message. With no error message provider
                // set, the library's adapter instead passes leanback's formatted media-player
                // error string, built from the error type and renderer index.
                callback.onError(LeanbackPlayerAdapter.this, error.type, String.valueOf(error.getMessage()));
            }
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            Callback callback = getCallback();
            if (callback != null) {
                callback.onDurationChanged(LeanbackPlayerAdapter.this);
                callback.onCurrentPositionChanged(LeanbackPlayerAdapter.this);
                callback.onBufferedPositionChanged(LeanbackPlayerAdapter.this);
            }
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            Callback callback = getCallback();
            if (callback != null) {
                callback.onCurrentPositionChanged(LeanbackPlayerAdapter.this);
                callback.onBufferedPositionChanged(LeanbackPlayerAdapter.this);
            }
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            Callback callback = getCallback();
            if (callback != null) {
                int width = (int) (videoSize.width * videoSize.pixelWidthHeightRatio);
                callback.onVideoSizeChanged(LeanbackPlayerAdapter.this, width, videoSize.height);
            }
        }
    }
}
