/*
 * Sets up and keeps per-context tracking of web views: processView gets or creates a WebViewProbe
 * for a context, configures it from the current ViewOptions, gathers web views from the subclass
 * and the provider, attaches them and forwards the event to the base bridge. Attachment happens at
 * once, later on the TaskExecutor handler, or from a layout-change listener once views appear.
 * Trackers live either in a weak map keyed by context or in one shared field, and options.ready
 * picks which one, so options must be set before processView stores trackers and kept stable
 * afterwards. Subclasses supply view lookup, web-view collection, tracker creation and the JS
 * callback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public abstract class WebViewHandler<T> extends BridgeBase {
    /**
     * Seed passed with the offset to the reflective position method and mixed into the table index
     * inside decode.
     */
    private static final int OFFSET_SEED = -1139356687;
    private static final int LENGTH_SEED = -105009921;
    private static final int CHAR_SEED = -1568777108;
    /**
     * Read by decode in place of data whenever data is null.
     */
    private static short[] wideData;
    /**
     * Table read by decode, both mapped element by element and indexed backwards from state.flags.
     */
    private static byte[] data = {20, 2, -10, 7, -7, 2, 22, -21, 44, -36, 6, 15, -4, 0, -1, 8, 15, -8, 32,
            24, 82, 85, -95, 85, -119, 99, 83, -86, 90, -76, -71, 114, 83, -29, 30, -87, -27, 2, -81,
            81, -84, -127};

    /**
     * Weak keys let an entry disappear once its context is no longer strongly held elsewhere; only
     * consulted while options.ready is true.
     */
    private Map<T, WebViewProbe> trackers = new WeakHashMap<>();
    private WebViewProvider provider;
    /**
     * Single shared tracker used while options.ready is false; each storeTracker call in that mode
     * overwrites it, so all contexts share the latest one.
     */
    private WebViewProbe tracker;
    /**
     * Defaults leave every flag false and name null, so processView uses the single tracker and
     * returns right after forwarding, because deferred is false.
     */
    private ViewOptions options = new ViewOptions();

    public WebViewHandler(WebViewProvider webViewProvider) {
        setProvider(webViewProvider);
    }

    @Override
    public final void sendEvent(JSONObject data, Object webView, Object context) {
        // The WebView cast fails with ClassCastException for other objects, while the cast to T is
        // unchecked under erasure; the event goes to dispatchClicked through forwardEvent, not to
        // the base sendEvent.
        forwardEvent(data,(WebView) webView,(T) context);
    }

    @Override
    protected final String describe(Object target) {
        // Describes the target by handing its tracker and the target to WebViewProbe.dispatch with
        // fixed selectors and the probe's identity hash as seed; a missing tracker gives a null
        // probe and seed 0.
        try {
            WebViewProbe probe = getTracker((T) target);
            return (String) WebViewProbe.dispatch(new Object[]{probe, target}, -1731811154, 1731811155,
                    System.identityHashCode(probe));
        } catch (Throwable error) {
            // Rethrows the original throwable as is, without wrapping, even though none are
            // declared.
            throw sneakyThrow(error);
        }
    }

    /**
     * Packed-argument entry point: depending on the selector values it either describes the target in args[1]
     * through its tracker or forwards the event given in args[1..3].
     */
    public static Object dispatch(Object[] args, int first, int second, int seed) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int notFirst = ~first;
        int notSeed = ~seed;
        int notSecond = ~second;
        int firstOrNotSeed = first | notSeed;
        Object result;
        // The mixed arithmetic and bitwise expression over the three selectors picks the branch:
        // any value other than 1 runs the describe path, exactly 1 runs the forward path.
        if (first * 905 + second * -903 + (~(notFirst | seed) | ~(notSeed | second)) * -1808
                + (~(firstOrNotSeed | second) | ~(notFirst | notSecond | seed)) * 904
                + (~firstOrNotSeed | (~(second | notFirst) | ~(seed | notSecond))) * 904 != 1) {
            WebViewHandler handler = (WebViewHandler) args[0];
            Object target = args[1];
            WebViewProbe probe = handler.getTracker(target);
            // Same lookup as describe, reached here through the raw type, so the target is passed
            // without a cast to T.
            result = (String) WebViewProbe.dispatch(new Object[]{probe, target}, -1731811154, 1731811155,
                    System.identityHashCode(probe));
        } else {
            WebViewHandler handler = (WebViewHandler) args[0];
            // args[3] reaches forwardEvent unchecked as the context; this path always returns
            // null.
            handler.forwardEvent((JSONObject) args[1], (WebView) args[2], args[3]);
            result = null;
        }
        return result;
    }

    /**
     * Used only to register and remove the layout-change listener; null means nothing to listen
     * on.
     */
    abstract View findView(T userData);

    /**
     * Appends the context's web views to result; called on both the first pass and every layout
     * change.
     */
    abstract void collectWebViews(T userData, List<WebView> result);

    /**
     * Called only when no tracker is stored yet for the context.
     */
    abstract WebViewProbe createTracker();

    abstract JsCallbackHandler<WebView, T> createCallback();

    /**
     * Returns the web views the provider has for the passed target.
     * @param target the object to look up.
     * @return the found views, or an empty list when there is no provider.
     */
    private List<WebView> findWebViews(Object target) {
        List<WebView> result = new ArrayList<>();
        if (provider != null) {
            result = provider.getWebViews(target);
        }
        return result;
    }

    /**
     * Needs a tracker already stored for the context, as processView stores one; otherwise
     * getTracker returns null and getWebView throws NullPointerException.
     */
    void reportEmpty(T context) { sendEvent(new JSONObject(), getTracker(context).getWebView(), context); }

    /**
     * Starts processView with empty event data and uses path as the tracker's identifier.
     */
    void loadView(T context, String path) { processView(new JSONObject(), context, path); }

    /**
     * Passes the event on to the base implementation.
     * @param data the message's content.
     * @param webView the target web view.
     * @param context the user data the event belongs to.
     */
    void forwardEvent(JSONObject data, WebView webView, T context) { super.dispatchClicked(data, webView, context); }

    /**
     * Calls the base sendEvent directly, skipping the override above that would reroute to
     * dispatchClicked.
     */
    void forwardEventFallback(JSONObject data, WebView webView, T context) { super.sendEvent(data, webView, context); }

    @Override
    final WebViewProbe probeOf(Object context) { return getTracker((T) context); }

    final void setProvider(WebViewProvider provider) { this.provider = provider; }

    /**
     * The whole object is replaced; flipping ready after trackers are stored leaves earlier ones
     * unreachable, since getTracker then reads the other store.
     */
    final void setOptions(ViewOptions options) { this.options = options; }

    /**
     * Stores the tracker either in the mapping for the given context (when options are ready) or as the single
     * current tracker.
     * @param context the key to the mapping.
     * @param tracker the value to store.
     */
    private void storeTracker(T context, WebViewProbe tracker) {
        if (!options.ready) { this.tracker = tracker; } else { trackers.put(context, tracker); }
    }

    /**
     * Returns the tracker mapped to the given context (when options are ready) or the single current tracker.
     * @param context the key to the associated value.
     * @return the tracking data.
     */
    private WebViewProbe getTracker(T context) {
        WebViewProbe tracker;
        if (options.ready) { tracker = trackers.get(context); } else {
            tracker = this.tracker;
        }
        return tracker;
    }

    /**
     * Attaches found views to the associated tracker.
     * @param userData user-defined data, which also serves as a key in the trackers.
     * @param webViews contains the views to attach.
     */
    private void attachViews(T userData, List<WebView> webViews) {
        // When lazy, the identifier set in processView is replaced by the hex hash of the first
        // web view, so the list must not be empty, or get(0) throws; both callers pass non-empty
        // lists.
        getTracker(userData).setWebViews(webViews);
        if (options.lazy) {
            getTracker(userData).setIdentifier(Integer.toHexString(webViews.get(0).hashCode()));
        }
    }

    /**
     * Performs the necessary actions to setup tracking for the processed view.
     * @param data the event data to forward.
     * @param userData the mapping key.
     * @param definition the value handed to the tracker.
     */
    final void processView(JSONObject data, T userData, String definition) {
        // For example, enabled true with name "" or null gives false, because isEmpty treats both
        // as empty.
        boolean autoLoaded = options.enabled && !TextUtils.isEmpty(options.name);
        WebViewProbe probe = getTracker(userData);
        // The first call for a context creates the tracker and its callback; later calls reuse it.
        if (probe == null) {
            probe = createTracker();
            storeTracker(userData, probe);
            probe.setCallback(createCallback());
        }
        // Reset comes before configure so state from an earlier view does not mix with the new
        // settings.
        probe.reset();
        probe.configure(options.name, options.tags, autoLoaded, options.attached,
                options.hidden, options.visible);
        probe.setIdentifier(definition);
        List<WebView> webViews = new ArrayList<>();
        // Without deferred, no web view is searched for or attached, and the event goes out with a
        // null web view.
        if (!options.deferred) {
            forwardEventFallback(data, null, userData);
            return;
        }
        collectWebViews(userData,webViews);
        // Views from the subclass are combined with those the provider reports for the same
        // context.
        webViews = Clock.merge(webViews, findWebViews(userData));
        // A listener is added when nothing was found yet, or always when forced, even if views
        // already exist.
        if (webViews.isEmpty() || options.forced) {
            View webView = findView(userData);
            if (webView != null) {
                webView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        try {
                            List<WebView> changedWebViews = new ArrayList<>();
                            // Only the subclass is asked here; the provider is not consulted on
                            // layout changes.
                            collectWebViews(userData,changedWebViews);
                            if (!changedWebViews.isEmpty()) {
                                View changedWebView = findView(userData);
                                // Unless forced, the listener removes itself after the first
                                // layout pass that finds web views, so views attach once; when
                                // forced it stays and reattaches on every such pass.
                                if (changedWebView != null && !options.forced) {
                                    changedWebView.removeOnLayoutChangeListener(this);
                                }
                                attachViews(userData, changedWebViews);
                                dispatchAttached(new JSONObject(), changedWebViews.get(0), userData);
                            }
                        } catch (Throwable err) {
                            // Failures inside the listener are logged instead of escaping into the
                            // view's layout pass; decode builds the tag and message text.
                            Object[] tag = new Object[1];
                            decode((short) (MotionEvent.axisFromString("") + 1),
                                    -1539567688 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    KeyEvent.keyCodeFromString("") - 1168860947,
                                    (byte) (MotionEvent.axisFromString("") - 18),
                                    -16777246 - Color.rgb(0, 0, 0), tag);
                            String tagText = ((String) tag[0]).intern();
                            float pointLength = PointF.length(0.0F, 0.0F);
                            float maxVolume = AudioTrack.getMaxVolume();
                            Object[] message = new Object[1];
                            decode((short) (android.os.Process.myPid() >> 22),
                                    (ViewConfiguration.getTouchSlop() >> 8) - 1539567689,
                                    (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) - 1168860928,
                                    (byte) (78 - ExpandableListView.getPackedPositionType(0L)),
                                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 31, message);
                            ErrorLogger.logError(tagText, ((String) message[0]).intern(), err, false);
                        }
                    }
                });
            }
            // With nothing found the event is still forwarded with a null web view; the listener
            // may attach views later.
            if (webViews.isEmpty()) {
                forwardEventFallback(data, null, userData);
                return;
            }
        }
        // Without async, attachment and forwarding run on the calling thread before processView
        // returns.
        if (!options.async) {
            attachViews(userData,webViews);
            forwardEventFallback(data, webViews.get(0), userData);
        } else {
            // webViews is reassigned above, so an effectively final copy is needed for the
            // anonymous Runnable to capture it.
            List<WebView> finalWebViews = webViews;
            TaskExecutor.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    attachViews(userData,finalWebViews);
                    forwardEventFallback(data, finalWebViews.get(0), userData);
                }
            });
        }
    }

    /**
     * Decodes an obfuscated string from the cipher tables and stores it in result[0].
     */
    private static void decode(short shift, int charKey, int offset, byte mask, int encodedLength, Object[] result) {
        // state carries the table cursor, the previous and current characters and the loop
        // counter, shared with the reflective method "f".
        BuilderState state = new BuilderState();
        StringBuilder builder = new StringBuilder();
        try {
            // Reflective methods are cached in ReflectionCache.methods under fixed integer keys,
            // so class loading and getMethod run once per key.
            Object lengthMethod = ReflectionCache.methods.get(975333835);
            if (lengthMethod == null) {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Class type = (Class) ReflectionCache.loadClass(ViewConfiguration.getMaximumFlingVelocity() >> 16,
                        (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                        Color.argb(0, 0, 0, 0) + 41);
                lengthMethod = type.getMethod("j", int.class, int.class);
                ReflectionCache.methods.put(975333835, lengthMethod);
            }
            // A result of -1 means the length is not given directly and must be read from the
            // tables below.
            int length = (Integer) ((Method) lengthMethod).invoke(null, encodedLength, LENGTH_SEED);
            boolean fromData = length == -1;
            if (fromData) {
                byte[] bytes = data;
                if (bytes != null) {
                    byte[] mapped = new byte[bytes.length];
                    for (int index = 0; index < bytes.length; index++) {
                        Object byteMethod = ReflectionCache.methods.get(-881307973);
                        if (byteMethod == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            byteMethod = ((Class) ReflectionCache.loadClass(
                                    ViewConfiguration.getPressedStateDuration() >> 16,
                                    (char) KeyEvent.normalizeMetaState(0),
                                    41 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                    .getMethod("i", int.class);
                            ReflectionCache.methods.put(-881307973, byteMethod);
                        }
                        // Each table element is mapped through the reflective method "i" into a
                        // fresh array, leaving data itself untouched.
                        mapped[index] = (Byte) ((Method) byteMethod).invoke(null, (int) bytes[index]);
                    }
                    bytes = mapped;
                }
                if (bytes != null) {
                    Object positionMethod = ReflectionCache.methods.get(975333835);
                    if (positionMethod == null) {
                        Class type = (Class) ReflectionCache.loadClass(ViewConfiguration.getWindowTouchSlop() >> 8,
                                (char) (android.os.Process.myPid() >> 22),
                                41 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                        positionMethod = type.getMethod("j", int.class, int.class);
                        ReflectionCache.methods.put(975333835, positionMethod);
                    }
                    // The offset and OFFSET_SEED are turned into the index whose table entry
                    // yields the length.
                    int position = (Integer) ((Method) positionMethod).invoke(null, offset, OFFSET_SEED);
                    length = (byte) ((byte) (int) (data[position] ^ 0x6ed78f9bdace2L)
                            + (int) (LENGTH_SEED ^ 0x6ed78f9bdace2L));
                } else {
                    length = (short) ((short) (int) (wideData[offset + (int) (OFFSET_SEED ^ 0x6ed78f9bdace2L)]
                            ^ 0x6ed78f9bdace2L) + (int) (LENGTH_SEED ^ 0x6ed78f9bdace2L));
                }
            }
            // A length of zero or less skips building, so result[0] becomes the empty string.
            if (length > 0) {
                // The cursor starts at the far end of the range and moves backwards as characters
                // are read.
                state.flags = offset + length - 2 + (int) (OFFSET_SEED ^ 0x6ed78f9bdace2L) + (fromData ? 1 : 0);
                Object firstCharMethod = ReflectionCache.methods.get(1568265895);
                if (firstCharMethod == null) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Class type = (Class) ReflectionCache.loadClass(android.os.Process.myTid() >> 22,
                            (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                            41 - View.MeasureSpec.getMode(0));
                    firstCharMethod = type.getMethod("f", Object.class, int.class, int.class, Object.class);
                    ReflectionCache.methods.put(1568265895, firstCharMethod);
                }
                // "f" computes the first character into state.firstChar and returns the builder it
                // was given.
                Object target = ((Method) firstCharMethod).invoke(null, state, charKey, CHAR_SEED, builder);
                ((StringBuilder) target).append(state.firstChar);
                state.secondChar = state.firstChar;
                byte[] bytes = data;
                if (bytes != null) {
                    byte[] mapped = new byte[bytes.length];
                    for (int index = 0; index < bytes.length; index++) {
                        mapped[index] = (byte) (int) (bytes[index] ^ 0x6ed78f9bdace2L);
                    }
                    bytes = mapped;
                }
                boolean hasBytes = bytes != null;
                state.sequence = 1;
                // Each later character is the previous one plus the table value shifted by shift
                // and XORed with mask, so every character depends on the one before it.
                while (state.sequence < length) {
                    if (!hasBytes) {
                        short value = (short) (int) (wideData[state.flags--] ^ 0x6ed78f9bdace2L);
                        state.firstChar = (char) (state.secondChar + ((short) (value + shift) ^ mask));
                    } else {
                        byte value = (byte) (int) (data[state.flags--] ^ 0x6ed78f9bdace2L);
                        state.firstChar = (char) (state.secondChar + ((byte) (value + shift) ^ mask));
                    }
                    builder.append(state.firstChar);
                    state.secondChar = state.firstChar;
                    state.sequence++;
                }
            }
        } catch (Throwable error) {
            // Method.invoke wraps failures in InvocationTargetException, so the cause is rethrown
            // to surface the original error.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(error);
        }
        // Reached only when building succeeded; on any throw result[0] is left unset.
        result[0] = builder.toString();
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // Under erasure the cast to E is unchecked, so any throwable passes through; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (E) thrown;
    }

    /**
     * Fluent settings read by processView, attachViews and the tracker lookup; each setter returns
     * this so calls can be chained.
     */
    public class ViewOptions {
        private boolean enabled;
        private String name;
        protected List<String> views = new ArrayList<>();
        private boolean forced;
        private boolean lazy;
        private boolean async;
        private List<String> tags;
        private boolean attached;
        /**
         * Chooses between the per-context weak map and the single shared tracker field.
         */
        private boolean ready;
        private boolean hidden;
        private boolean visible;
        /**
         * False makes processView forward immediately without searching for any web view.
         */
        private boolean deferred;
        private WebViewHandler owner = WebViewHandler.this;

        public final ViewOptions setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public final ViewOptions setName(String name) {
            this.name = name;
            return this;
        }

        public final ViewOptions setViews(List<String> views) {
            // A null list is ignored and the previous list kept, so views is never set to null
            // here.
            if (views != null) {
                this.views = views;
            }
            return this;
        }

        public final ViewOptions setForced(boolean forced) {
            this.forced = forced;
            return this;
        }

        public final ViewOptions setLazy(boolean lazy) {
            this.lazy = lazy;
            return this;
        }

        public final ViewOptions setAsync(boolean async) {
            this.async = async;
            return this;
        }

        public final ViewOptions setTags(List<String> tags) {
            this.tags = tags;
            return this;
        }

        public final ViewOptions setAttached(boolean attached) {
            this.attached = attached;
            return this;
        }

        public final ViewOptions setReady(boolean ready) {
            this.ready = ready;
            return this;
        }

        public final ViewOptions setHidden(boolean hidden) {
            this.hidden = hidden;
            return this;
        }

        public final ViewOptions setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public final ViewOptions setDeferred(boolean deferred) {
            this.deferred = deferred;
            return this;
        }

    }

}
