/*
 * Drives an activity-based WebViewHandler subclass through loadView, describe and sendEvent and
 * records which callbacks it hears. ActivityAdHandler finds WebViews by walking the activity's
 * content view, probes them with WebViewUrlProbe and hands its RecordingCallback to the base
 * class. The WebViewProvider passed in can name further WebViews. The tests check the order of the
 * ready, clicked, attached and detached callbacks and the URL that describe reports. They also
 * check that a WebView added after loadView is reported as attached once the content view is laid
 * out again.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewTrackingTest {

    /** What an ad's callback hears. */
    static final class RecordingCallback extends WebViewBridgeHandler {
        /**
         * Each callback adds its kind and the WebView's URL, so one list assertion checks both
         * order and target.
         */
        final List<String> heard = new ArrayList<>();

        @Override
        public void onViewReady(JSONObject json, WebView webView, Activity activity) {
            // Only this callback checks for a null WebView; the second test expects "ready null"
            // when the layout holds no WebView at load time.
            heard.add("ready " + (webView != null ? webView.getUrl() : null));
        }

        @Override
        public void onViewAttached(JSONObject json, WebView webView, Activity activity) {
            heard.add("attached " + webView.getUrl());
        }

        @Override
        public void onViewClicked(JSONObject json, WebView webView, Activity activity) {
            heard.add("clicked " + webView.getUrl());
        }

        @Override
        public void onViewDetached(JSONObject json, WebView webView, Activity activity) {
            heard.add("detached " + webView.getUrl());
        }
    }

    /** An ad network's handler: the ad is shown in an activity; its WebViews are in the activity's content. */
    static final class ActivityAdHandler extends WebViewHandler<Activity> {
        final RecordingCallback callback = new RecordingCallback();

        ActivityAdHandler(WebViewProvider provider) {
            super(provider);
            setOptions(new ViewOptions().setDeferred(true));
        }

        @Override
        View findView(Activity activity) {
            // android.R.id.content is the parent that setContentView fills, so the search starts
            // above the test's own FrameLayout.
            return activity.findViewById(android.R.id.content);
        }

        @Override
        void collectWebViews(Activity activity, List<WebView> result) {
            collect((ViewGroup) findView(activity), result);
        }

        /**
         * Searches depth-first in child order: a WebView is added and not searched further, and
         * any other ViewGroup is searched recursively.
         */
        private static void collect(ViewGroup group, List<WebView> result) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof WebView) {
                    result.add((WebView) child);
                } else if (child instanceof ViewGroup) {
                    collect((ViewGroup) child, result);
                }
            }
        }

        @Override
        WebViewProbe createTracker() {
            return new WebViewUrlProbe();
        }

        @Override
        JsCallbackHandler<WebView, Activity> createCallback() {
            return callback;
        }
    }

    private static WebView webView(Activity activity, String url) {
        WebView webView = new WebView(activity);
        // Robolectric's WebView remembers the loaded URL, so getUrl returns it for the recorded
        // strings.
        webView.loadUrl(url);
        return webView;
    }

    @Test
    public void webViewsOfAnAdAreFoundProbedAndTrackedThroughTheirLifecycle() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        WebView shown = webView(activity, "https://ads.example/creative");
        layout.addView(shown);
        activity.setContentView(layout);
        WebView held = webView(activity, "https://ads.example/held");
        // The provider lists held first, but held is never added to any layout; only shown is
        // inside the content view.
        ActivityAdHandler handler = new ActivityAdHandler(target -> Arrays.asList(held, shown));

        handler.loadView(activity, "ad-1");
        // describe gives the URL of the WebView that is in the layout, not that of held, even
        // though the provider lists held first.
        assertEquals("https://ads.example/creative", handler.describe(activity));

        // Both events are heard as clicked with their own URL, including held, which was never
        // attached.
        handler.sendEvent(new JSONObject(), shown, activity);
        handler.sendEvent(new JSONObject(), held, activity);
        // Removing shown and draining the main looper produces the detached entry for it; nothing
        // is heard for held.
        layout.removeView(shown);
        shadowOf(Looper.getMainLooper()).idle();

        // No attached entry is expected for shown: it was already in the layout when loadView ran,
        // so only ready is heard for it.
        assertEquals(Arrays.asList("ready https://ads.example/creative", "clicked https://ads.example/creative",
                "clicked https://ads.example/held", "detached https://ads.example/creative"), handler.callback.heard);
    }

    @Test
    public void webViewThatAppearsLaterIsAttachedOnTheNextLayout() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        activity.setContentView(layout);
        // With a null provider, only the walk of the content view can find WebViews.
        ActivityAdHandler handler = new ActivityAdHandler(null);

        handler.loadView(activity, "ad-2");
        WebView late = webView(activity, "https://ads.example/late");
        layout.addView(late);
        shadowOf(Looper.getMainLooper()).idle();
        View content = activity.findViewById(android.R.id.content);
        // Lays the content out one pixel wider so that its bounds change; the assertions expect
        // the attached callback to have been heard by then.
        content.layout(0, 0, content.getWidth() + 1, content.getHeight());

        // "ready null" reflects that the layout held no WebView when loadView ran.
        assertEquals(Arrays.asList("ready null", "attached https://ads.example/late"), handler.callback.heard);
        assertEquals("https://ads.example/late", handler.describe(activity));
    }
}
