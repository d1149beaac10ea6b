/*
 * Calls the script bridge's builtins directly with plain argument lists: JSON copy and merge,
 * regex extraction, task dispatch on the main thread, receiver registration, media player
 * creation, method lookup and type matcher chains. The main looper is driven by hand through
 * Robolectric's shadow, so posted and delayed work runs only when a test idles it. The last test
 * pairs calls that must throw with the class each is expected to stop in.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static com.ironsource.adqualitysdk.sdk.bridge.ScriptLanguageTest.assertStoppedInDecoder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuiltinsTest {

    /**
     * Copies the values into an ArrayList, so the list can be resized, unlike the fixed-size view
     * from Arrays.asList.
     */
    private static List<Object> args(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    /**
     * Each call builds a fresh runtime and scope, so no state carries from one assertion to the
     * next.
     */
    private static ScriptRuntime runtime() {
        return new ScriptRuntime("tag", new VariableScope(null, null), null, null);
    }

    @Test
    public void jsonCopyMergeAndTheRuntimesJson() throws Exception {
        JSONObject source = new JSONObject("{\"a\":{\"b\":1}}");
        // readJsonArg returns a deep copy: the nested "a" object is a new instance with the same
        // text.
        JSONObject copy = JsonFunctions.readJsonArg(args(source));
        assertNotSame(source.get("a"), copy.get("a"));
        assertEquals(source.toString(), copy.toString());

        // The merge is recursive and writes into the first argument. Its "a" keeps b:1 and gains
        // c:2, and d:3 is added at the top level.
        JsonFunctions.mergeJson(args(source, new JSONObject("{\"a\":{\"c\":2},\"d\":3}")));
        assertEquals("{\"a\":{\"b\":1,\"c\":2},\"d\":3}", source.toString());

        ScriptRuntime runtime = runtime();
        // The runtime keeps the JSONObject it is handed, and findJson returns that same instance,
        // not a copy.
        JsonFunctions.invokeCallback(runtime, args(source));
        assertSame(source, JsonFunctions.findJson(runtime));
    }

    @Test
    public void regexMatches() {
        // Only the first match counts, and its first group is returned: "12", not "34".
        assertEquals("12", StringFunctions.evaluateString(args("v12 v34", "v(\\d+)", false)));
        // With a list of patterns, x(\d) finds nothing in the text, so v(3\d) supplies "34".
        assertEquals("34", StringFunctions.evaluateString(args("v12 v34", Arrays.asList("x(\\d)", "v(3\\d)"), false)));
        // parseStringList collects group 1 of every match.
        assertEquals(Arrays.asList("12", "34"), StringFunctions.parseStringList(args("v12 v34", "v(\\d+)")));
        // These patterns have no group, so their whole matched text is returned, in pattern order.
        assertEquals(Arrays.asList("v", "a"), StringFunctions.parseStringList(args("va", Arrays.asList("v", "a"))));
    }

    @Test
    public void tasksRunInlineOnTheMainThreadAndDelayed() {
        AtomicInteger runs = new AtomicInteger();
        Task task = new Task() {
            @Override
            public void perform() {
                runs.incrementAndGet();
            }
        };
        TaskFunctions functions = new TaskFunctions();
        VariableScope scope = new VariableScope(null, null);
        // dispatchSync runs the task before it returns, so the count is 1 without idling the
        // looper.
        functions.dispatchSync(runtime(), args(task), scope);
        assertEquals(1, runs.get());

        // dispatchVoid posts to the main looper, so it runs at idle() and the count reaches 2. The
        // 500 ms task waits until the clock is advanced, since idle() does not move time.
        functions.dispatchVoid(runtime(), args(task), scope);
        functions.dispatchWithTime(runtime(), args(task, 500), scope);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, runs.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(3, runs.get());
    }

    @Test
    public void broadcastReceiverRegisteredOnTheUnwrappedContext() {
        Application app = RuntimeEnvironment.getApplication();
        Context wrapped = new ContextWrapper(app);
        // The wrapper is unwrapped down to the application's base context.
        assertSame(app.getBaseContext(), AndroidBridgeFunctions.resolveContext(args(wrapped)));
        AtomicInteger received = new AtomicInteger();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.incrementAndGet();
            }
        };
        // Registration and unregistration both go through the same wrapper, so both resolve to one
        // context. After unregistering, the second broadcast is not counted, which leaves 1.
        AndroidBridgeFunctions.registerReceiver(args(wrapped, receiver, new IntentFilter("test.ACTION")));
        app.sendBroadcast(new Intent("test.ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        AndroidBridgeFunctions.unregisterReceiverBridge(args(wrapped, receiver));
        app.sendBroadcast(new Intent("test.ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.get());
    }

    @Test
    public void mediaPlayerCreatedFromAVideoView() throws Exception {
        VideoView view = new VideoView(RuntimeEnvironment.getApplication());
        MediaPlayer player = new MediaPlayer();
        // Plants a known player in VideoView's private mMediaPlayer field, so the builtin has a
        // session to copy.
        Field field = VideoView.class.getDeclaredField("mMediaPlayer");
        field.setAccessible(true);
        field.set(view, player);
        // createMediaPlayer builds a new player rather than returning the planted one, and gives
        // it the view's audio session id.
        MediaPlayer created = (MediaPlayer) AndroidBridgeFunctions.createMediaPlayer(args(view));
        assertNotSame(player, created);
        assertEquals(view.getAudioSessionId(), created.getAudioSessionId());
    }

    @Test
    public void methodLookupBySignature() throws Exception {
        // A name-only signature finds String.length() when given a Class (findMethod) and when
        // given an instance (findMethods), and exactly one method matches.
        Signature length = MethodLookup.createBuilder().withName("length").build();
        assertEquals(String.class.getMethod("length"), MethodLookup.findMethod(args(String.class, length)));
        List<Method> found = MethodLookup.findMethods(args("text", length));
        assertEquals(Arrays.asList(String.class.getMethod("length")), found);
    }

    /**
     * The field is declared as CharSequence but holds a String, so the chains below can tell the
     * declared type from the runtime type.
     */
    public CharSequence declared = "text";

    @Test
    public void typeMatcherChainChecksTheDeclaredOrRuntimeType() throws Exception {
        Field field = BuiltinsTest.class.getField("declared");
        Item<Object> item = new Item<Object>() {
            @Override
            public Object getValue() {
                return "text";
            }

            @Override
            public Field getDescriptor() {
                return field;
            }
        };
        List<Object> none = args();
        VariableScope scope = new VariableScope(null, null);
        // assignableTo and exactType check the field's declared type: CharSequence passes and
        // String fails. instanceOf checks the value, so String passes and Integer fails.
        assertTrue(new TypeMatcherChain.Builder().assignableTo(CharSequence.class).build().verify(item, scope, runtime(), none));
        assertFalse(new TypeMatcherChain.Builder().exactType(String.class).build().verify(item, scope, runtime(), none));
        assertTrue(new TypeMatcherChain.Builder().instanceOf(String.class).build().verify(item, scope, runtime(), none));
        assertFalse(new TypeMatcherChain.Builder().instanceOf(Integer.class).build().verify(item, scope, runtime(), none));
    }

    /** Version compare, a script function handed to a list or task builtin, and their error logs stop at hidden strings. */
    @Test
    public void builtinsThatStopAtHiddenStrings() {
        Runnable[] calls = {
            () -> StringFunctions.compareStrings(args("1.2", "1.10")),
            () -> new ListFunctions().mapList(runtime(), args(Arrays.asList(1), "not a function")),
            () -> new TaskFunctions().buildCallback(runtime(), args("not a function"), new VariableScope(null, null)),
        };
        // The classes line up by index with the calls above: calls[i] must stop in stops[i].
        Class<?>[] stops = {StringMatchHelper.class, ListFunctions.class, TaskFunctions.class};
        for (int i = 0; i < calls.length; i++) {
            try {
                calls[i].run();
                // fail throws an AssertionError, which is not an Exception, so the catch below
                // does not swallow it. The index in its message names the call that did not throw.
                fail(String.valueOf(i));
            } catch (Exception expected) {
                assertStoppedInDecoder(expected, stops[i]);
            }
        }
    }
}
