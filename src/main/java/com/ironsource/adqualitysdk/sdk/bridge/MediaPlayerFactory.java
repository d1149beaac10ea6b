package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Reaches platform internals that have no public API: the window root views.
 */
public final class MediaPlayerFactory {
    private MediaPlayerFactory() {
    }

    /** The root view of every window this process shows, or an empty list when they can't be read. */
    public static List<View> collectViews() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field field = global.getDeclaredField("mViews");
            field.setAccessible(true);
            return new ArrayList<>((List<View>) field.get(instance));
        } catch (Throwable error) {
            return new ArrayList<>();
        }
    }
}
