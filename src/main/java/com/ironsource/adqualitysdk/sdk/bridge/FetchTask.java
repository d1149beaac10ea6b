/*
 * Runs one fetch attempt on an AsyncTask worker. When the shared connectivity receiver reports a
 * connection, runFetch calls provider.provide(). A non-null response is logged with a decoded
 * prefix and its serialized form, then delivered through ReportRunnable; a null response goes to
 * FetchErrorTask. If provide throws, callback.onError is called directly on this worker with a
 * decoded prefix and the exception message. When offline, runFetch registers a listener that fires
 * once, removes itself and re-enters DataFetcher.execute, which then schedules a fresh FetchTask
 * unless the fetcher was released.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.AsyncTask;
import android.text.AndroidCharacter;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

final class FetchTask extends AsyncTask<Object, Object, Object> {
    /**
     * Round keys for decode, each XORed with a fixed long mask before use: the first pair updates
     * pair[1] and the second pair updates pair[0].
     */
    private static char secondAddKey = '\u55e2';
    private static char secondCallKey = '\u53b4';
    private static char firstAddKey = '\u5aa9';
    private static char firstCallKey = '\u3cef';
    /**
     * Counters advanced modulo 128; their parity picks branches in runFetch and decode.
     */
    private static int taskCounter;
    private static int taskFlag = 1;
    private static int decodeFlag;
    private static int decodeCounter = 1;

    /**
     * The owning fetcher, read for its connectivity receiver and for retries.
     */
    final DataFetcher fetcher;

    @Override
    protected final Object doInBackground(Object... params) {
        int step = taskCounter + 77;
        taskFlag = step % 128;
        int parity = step % 2;
        runFetch((ResponseCallback) params[0], (DataFetcher.ResultProvider) params[1]);
        int next = taskCounter + 81;
        taskFlag = next % 128;
        int nextParity = next % 2;
        return null;
    }

    private void runFetch(ResponseCallback callback, DataFetcher.ResultProvider provider) {
        int step = taskCounter + 29;
        taskFlag = step % 128;
        int parity = step % 2;
        // 92 marks no connection; any other value goes straight to the network call.
        int connection = !DataFetcher.connectivityReceiverOf(fetcher).isConnected() ? 92 : 4;
        int fallback = 0;
        if (connection != 92) {
            try {
                // The blocking network call happens here, on the worker thread.
                Response response = provider.provide();
                if (response != null) {
                    String serialized = NetworkClient.serialize(response);
                    String tag = DataFetcher.access$2800();
                    StringBuilder builder = new StringBuilder();
                    int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 46;
                    Object[] out = new Object[1];
                    decode("",
                            length, out);
                    // The success path logs the decoded prefix followed by the serialized response
                    // before handing the response on.
                    ErrorReporter.dispatch(new Object[]{tag, builder.append(((String) out[0]).intern()).append(serialized).toString()},
                            -147288487, 147288490, (int) System.currentTimeMillis());
                    // Success is delivered through TaskExecutor rather than on this worker.
                    TaskExecutor.execute(new ReportRunnable(this, callback, response));
                    return;
                }
                // A null response is not an exception; FetchErrorTask turns it into an onError
                // call with code -1.
                TaskExecutor.execute(new FetchErrorTask(this, response, callback));
                return;
            } catch (Exception e) {
                StringBuilder builder = new StringBuilder();
                int length = View.resolveSize(0, 0) + 30;
                Object[] out = new Object[1];
                decode("",
                        length, out);
                callback.onError(null, builder.append(((String) out[0]).intern()).append(e.getLocalizedMessage()).toString());
                return;
            }
        }
        // Offline path: nothing is fetched now; the attempt waits for the next connectivity
        // change.
        int next = taskFlag + 115;
        taskCounter = next % 128;
        int nextParity = next % 2 == 0 ? 1 : fallback;
        scheduleFetch(callback, provider);
        if (nextParity == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Retries the fetch once the connection state changes.
    private void scheduleFetch(ResponseCallback callback, DataFetcher.ResultProvider provider) {
        // The listener removes itself before retrying, so one change causes at most one retry; if
        // the retry is still offline, a new listener is registered.
        DataFetcher.connectivityReceiverOf(fetcher).addListener(new ConnectivityListener() {
            @Override
            public final void onConnectivityChanged() {
                DataFetcher.connectivityReceiverOf(FetchTask.this.fetcher).removeListener(this);
                DataFetcher.executeOn(FetchTask.this.fetcher, callback, provider);
            }
        });
        int step = taskCounter + 119;
        taskFlag = step % 128;
        int parity = step % 2;
    }

    /**
     * Each task is bound to one fetcher, whose receiver decides connectivity for every attempt.
     */
    FetchTask(DataFetcher fetcher) {
        this.fetcher = fetcher;
    }

    // Decodes an encoded string into out[0].
    private static void decode(String encoded, int length, Object[] out) {
        // Characters are handled in pairs. Each pair runs 16 rounds in which reflective calls
        // update one half from the other, using a running sum and the key fields. The pair is
        // written back at state.index, and a reflective call on the state then moves to the next
        // pair. The first length chars become out[0].
        try {
            int step = decodeCounter + 13;
            decodeFlag = step % 128;
            int parity = step % 2;
            char[] chars = (char[]) ((encoded != null ? 1 : 0) != 1 ? encoded : encoded.toCharArray());
            IndexHolder state = new IndexHolder();
            char[] result = new char[chars.length];
            state.index = 0;
            char[] pair = new char[2];
            pairs: while (true) {
                int index = state.index;
                if ((index < chars.length ? 27 : 26) == 26) {
                    break;
                }
                int order = decodeFlag + 111;
                int next = order % 128;
                decodeCounter = next;
                int round;
                if (order % 2 == 0) {
                    pair[1] = chars[index];
                    index++;
                    pair[0] = chars[index];
                    round = 1;
                } else {
                    pair[0] = chars[index];
                    index++;
                    pair[1] = chars[index];
                    round = 0;
                }
                // sum starts at 58224 and drops by 40503 each round as a plain int, for example
                // 58224, then 17721, then -22782.
                int sum = 58224;
                next += 95;
                decodeFlag = next % 128;
                int flag = next % 2;
                Throwable error;
                while (true) {
                    if (round < 16) {
                        char second = pair[1];
                        // Because + binds tighter than ^, this is (pair[0] + sum) XOR ((pair[0] <<
                        // 4) + masked key); the reflective call combines it with pair[1], pair[0]
                        // >>> 5 and the call key into the new pair[1].
                        int mixed = pair[0] + sum ^ (pair[0] << 4) + (char) (int) (firstAddKey ^ 0x27a9b000c0cd3254L);
                        int shifted = pair[0] >>> 5;
                        char callKey = firstCallKey;
                        Map cache;
                        char charValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) callKey;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) second;
                            cache = ReflectionCache.methods;
                            Object method = cache.get(-810904765);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Class type = (Class) ReflectionCache.loadClass(1
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                        (char) (-1 - android.os.Process.getGidForName("")),
                                        (ViewConfiguration.getScrollBarSize() >> 8) + 41);
                                Class[] paramTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                paramTypes[3] = intType;
                                method = type.getMethod("", paramTypes);
                                cache.put(-810904765, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                        pair[1] = charValue;
                        char first = pair[0];
                        // The same step mirrored: the freshly updated pair[1] feeds the new value
                        // of pair[0].
                        int mixedSecond = pair[1] + sum ^ (pair[1] << 4) + (char) (int) (secondAddKey ^ 0x27a9b000c0cd3254L);
                        int shiftedSecond = pair[1] >>> 5;
                        char secondKey = secondCallKey;
                        char secondValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) secondKey;
                            args[2] = shiftedSecond;
                            args[1] = mixedSecond;
                            args[0] = (int) first;
                            Object method = cache.get(-810904765);
                            if (method == null) {
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class type = (Class) ReflectionCache.loadClass(complexToFraction > 0.0F ? 1
                                        : complexToFraction == 0.0F ? 0 : -1, (char) KeyEvent.keyCodeFromString(""),
                                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 41);
                                Class[] paramTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                paramTypes[3] = intType;
                                method = type.getMethod("", paramTypes);
                                cache.put(-810904765, method);
                            }
                            secondValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                        pair[0] = secondValue;
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // The finished pair goes back at the same offset it was read from, so result
                    // keeps the input's char order.
                    int offset = state.index;
                    result[offset] = pair[0];
                    result[offset + 1] = pair[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Map cache = ReflectionCache.methods;
                        Object method = cache.get(290860264);
                        if (method == null) {
                            int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) ReflectionCache.loadClass(packedPositionType,
                                    (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                    + 1), 89 - AndroidCharacter.getMirror('0')))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(290860264, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue pairs;
                    } catch (Throwable thrown) {
                        error = thrown;
                    }
                    break;
                }
                // Unwraps InvocationTargetException from the reflective calls so the underlying
                // failure is rethrown.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            out[0] = new String(result, 0, length);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Lets decode throw checked throwables without declaring them; it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
