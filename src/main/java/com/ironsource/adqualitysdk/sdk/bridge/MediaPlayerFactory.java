package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Reaches platform internals that have no public API: the window root views. Also creates a player for a VideoView.
 */
public final class MediaPlayerFactory {
    private MediaPlayerFactory() {
    }

    /** The root view of every window this process shows, or an empty list when they can't be read. */
    public static List<View> collectViews() {
        try {
            // Reflection on a hidden platform class. Any failure, including hidden-API
            // restrictions, ends in the empty list.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field field = global.getDeclaredField("mViews");
            field.setAccessible(true);
            // Copied, so later window changes don't reach the returned list.
            return new ArrayList<>((List<View>) field.get(instance));
        } catch (Throwable error) {
            return new ArrayList<>();
        }
    }

    /**
     * Wraps the view's own touch listener (read from the view's listener info) so that the
     * callback sees each touch first; a view already wrapped is left as it is.
     */
    public static void setTouchCallback(View view, TouchListenerWrapper.TouchCallback callback) {
        try {
            Field infoField = View.class.getDeclaredField("mListenerInfo");
            infoField.setAccessible(true);
            Object info = infoField.get(view);
            // With no listener info the view has no touch listener, and the wrapper then wraps
            // null.
            View.OnTouchListener current = null;
            if (info != null) {
                Field listenerField = info.getClass().getDeclaredField("mOnTouchListener");
                listenerField.setAccessible(true);
                current = (View.OnTouchListener) listenerField.get(info);
            }
            // Skipping an existing wrapper stops repeat calls from stacking wrappers. Its callback
            // is kept, not replaced by the new one.
            if (!(current instanceof TouchListenerWrapper)) {
                view.setOnTouchListener(new TouchListenerWrapper(current, callback));
            }
        } catch (Throwable error) {
            // the listener info can't be read: the view keeps its own listener
        }
    }

    /** A new MediaPlayer on the VideoView's context, in the VideoView's audio session. */
    public static MediaPlayer create(VideoView videoView) {
        // The Context constructor exists only from API 34. Older versions use the no-argument one.
        MediaPlayer player = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? new MediaPlayer(videoView.getContext()) : new MediaPlayer();
        // Puts the new player in the view's audio session.
        player.setAudioSessionId(videoView.getAudioSessionId());
        return player;
    }
}
