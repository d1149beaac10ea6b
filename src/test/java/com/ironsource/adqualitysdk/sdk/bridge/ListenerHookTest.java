/*
 * Checks that each of the three listener wrappers runs the SDK callback first and then the app's
 * own listener. Both tests record calls in one list, so the order is asserted across all three
 * wrappers. A click wrapper given a null app listener must still run the SDK callback and must not
 * fail.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;

import android.media.MediaPlayer;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListenerHookTest {

    @Test
    public void hookedListenersCallTheSdkCallbackAndThenTheAppsListener() {
        // One list is shared by every wrapper, so the single final assertion checks both the order
        // within each wrapper and that each callback ran exactly once.
        List<String> calls = new ArrayList<>();
        View view = new View(RuntimeEnvironment.getApplication());
        MediaPlayer player = new MediaPlayer();

        new ClickHandler(clicked -> calls.add("app click"), (hook, clicked) -> calls.add("sdk click"))
                .onClick(view);
        new PreparedListenerWrapper(mp -> calls.add("app prepared"), (hook, mp) -> calls.add("sdk prepared"))
                .onPrepared(player);
        new MediaPlayerSeekWrapper(mp -> calls.add("app seek"), (hook, mp) -> calls.add("sdk seek"))
                .onSeekComplete(player);

        assertEquals(Arrays.asList("sdk click", "app click", "sdk prepared", "app prepared", "sdk seek", "app seek"),
                calls);
    }

    @Test
    public void hookOfAViewWithoutListenerCallsOnlyTheSdkCallback() {
        List<String> calls = new ArrayList<>();
        new ClickHandler(null, (hook, clicked) -> calls.add("sdk click"))
                .onClick(new View(RuntimeEnvironment.getApplication()));
        assertEquals(Arrays.asList("sdk click"), calls);
    }
}
