/*
 * Routes SDK error and log messages to two sinks: ErrorReporter for local output, and an
 * EventDispatcher that setLogger stores behind a weak reference. The public entry points pack
 * their arguments into Object arrays and hand them to dispatchCall. dispatchCall sends them either
 * to sendLogRecord, which writes the local line and forwards to the dispatcher, or to logFallback,
 * which repacks them and comes back through dispatchCall into sendLogRecord. logDebugTagged takes
 * a separate path through logTagged. Fixed text pieces joined into messages come from
 * decryptString, which maps input values through keyTable using reflectively found methods cached
 * in ReflectionCache. Four static counters are advanced along these paths, and their parity picks
 * branches in several methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

public final class ErrorLogger {
    /**
     * Held weakly, so this class does not keep the dispatcher alive; once it is collected, get()
     * returns null and sendLogRecord and logTagged skip forwarding. Both read the reference itself
     * without a null check, so setLogger must run first; otherwise the read throws and the
     * surrounding catch ends that call quietly.
     */
    private static WeakReference<EventDispatcher> loggerRef;
    /**
     * Starting value that decryptString passes through a cached reflective method to get the
     * offset subtracted from every output char.
     */
    private static int seed = 881237912;

    /**
     * Rethrows any throwable, checked or not, without wrapping; the generic cast is erased, so
     * methods that declare no checked exceptions can use it. Callers write throw sneakyThrow(...)
     * only to satisfy flow analysis, since it never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T)throwable;
    }

    // Decodes an obfuscated string and stores it in result[0].
    private static void decryptString(int[] out, String key, int mask, String ciphertext, Object[] result) {
        try {
            // ISO-8859-1 encodes each char as a single byte, so the array has one element per
            // input char.
            byte[] cipherBytes = ciphertext != null ? ciphertext.getBytes("ISO-8859-1") : null;
            char[] keyChars = key != null ? key.toCharArray() : null;

            CharCursor cursor = new CharCursor();
            char[] source = keyTable;
            // Builds a same-length copy of keyTable in which each char is replaced by the
            // Character returned from a static int-taking method found by reflection; keyTable
            // itself is left unchanged.
            if (source != null) {
                int length = source.length;
                char[] copy = new char[length];

                for (int i = 0; i < length; i++) {
                    char alpha = source[i];

                    try {
                        Object[] args = new Object[]{Integer.valueOf((int)alpha)};
                        Map map = ReflectionCache.methods;
                        // ReflectionCache.methods memoizes the Method under a fixed integer key,
                        // so the class lookup and getMethod run only on the first miss.
                        Object method = map.get(-881218600);
                        if (method == null) {
                            Class holder = (Class)ReflectionCache.loadClass(KeyEvent.getDeadChar(0, 0), (char)Color.red(0), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 41);
                            method = holder.getMethod("", int.class);
                            map.put(-881218600, method);
                        }

                        Character decoded = (Character)((Method)method).invoke((Object)null, args);
                        copy[i] = decoded.charValue();
                    } catch (Throwable failure) {
                        // Reflective invoke wraps an exception from the target in one whose cause
                        // is the real error; unwrapping rethrows that cause, and the outer catch
                        // passes it on through sneakyThrow.
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw failure;
                    }
                }

                source = copy;
            }

            // adjust starts as seed and is replaced by the int the cached method returns; it is
            // subtracted from every looked-up char below.
            int adjust = seed;

            try {
                Object[] args = new Object[]{Integer.valueOf(adjust)};
                Map map = ReflectionCache.methods;
                Object method = map.get(-881129227);
                if (method == null) {
                    Class holder = (Class)ReflectionCache.loadClass(View.MeasureSpec.getMode(0), (char)TextUtils.getCapsMode("", 0, 0), android.os.Process.getGidForName("") + 42);
                    method = holder.getMethod("", int.class);
                    map.put(-881129227, method);
                }

                adjust = ((Integer)((Method)method).invoke((Object)null, args)).intValue();
            } catch (Throwable failure) {
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw failure;
            }

            char[] buffer;
            String resultText;
            // reverse is tested before forward, so with both flags true only this branch runs; it
            // reads the ciphertext bytes and adds mask to each byte to index the table.
            if (reverse) {
                cycleD = (cycleC + 23) % 128;
                buffer = new char[cursor.high = cipherBytes.length];
                cursor.low = 0;
                cycleC = (cycleD + 63) % 128;

                while (cursor.low < cursor.high) {
                    // Fills the buffer front to back from the input read back to front, so the
                    // output is the input order reversed; e.g. with three bytes b0, b1, b2 and
                    // mask 127, buffer[0] is source[b2 + 127] - adjust.
                    buffer[cursor.low] = (char)(source[cipherBytes[cursor.high - 1 - cursor.low] + mask] - adjust);

                    // the cached method advances the cursor
                    try {
                        Object[] args = new Object[]{cursor, cursor};
                        Map map = ReflectionCache.methods;
                        Object method = map.get(-914506731);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            Class holder = (Class)ReflectionCache.loadClass(48 - AndroidCharacter.getMirror('0'), (char)(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), 41 - ExpandableListView.getPackedPositionGroup(0L));
                            method = holder.getMethod("", Object.class, Object.class);
                            map.put(-914506731, method);
                        }

                        ((Method)method).invoke((Object)null, args);
                    } catch (Throwable failure) {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw failure;
                    }
                }

                resultText = new String(buffer);
                result[0] = resultText;
            } else if (forward) {
                // This branch reads the key chars instead and subtracts mask from each to index
                // the table.
                buffer = new char[cursor.high = keyChars.length];
                cursor.low = 0;
                cycleC = (cycleD + 87) % 128;

                while (cursor.low < cursor.high) {
                    buffer[cursor.low] = (char)(source[keyChars[cursor.high - 1 - cursor.low] - mask] - adjust);

                    // the cached method advances the cursor
                    try {
                        Object[] args = new Object[]{cursor, cursor};
                        Map map = ReflectionCache.methods;
                        Object method = map.get(-914506731);
                        if (method == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class holder = (Class)ReflectionCache.loadClass(
                                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1,
                                (char)(ViewConfiguration.getFadingEdgeLength() >> 16),
                                41 - TextUtils.getOffsetBefore("", 0)
                            );

                            method = holder.getMethod("", Object.class, Object.class);
                            map.put(-914506731, method);
                        }

                        ((Method)method).invoke((Object)null, args);
                    } catch (Throwable failure) {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw failure;
                    }
                }

                resultText = new String(buffer);
                result[0] = resultText;
            } else {
                // The last branch reads the int array out, subtracts mask, and advances the cursor
                // itself rather than through a reflective call.
                buffer = new char[cursor.high = out.length];
                cursor.low = 0;

                while (cursor.low < cursor.high) {
                    buffer[cursor.low] = (char)(source[out[cursor.high - 1 - cursor.low] - mask] - adjust);
                    cursor.low++;
                }

                resultText = new String(buffer);
                cycleC = (cycleD + 115) % 128;
                result[0] = resultText;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Counters kept in 0..127 by % 128; methods update them on entry and exit, and several methods
     * branch on the parity of a counter plus a constant.
     */
    private static int cycleA;
    private static int cycleB = 1;
    private static int cycleC;
    private static int cycleD = 1;

    /**
     * Unpacks the eight-slot array built by dispatchCall's callers: tag, message, logTag, error,
     * details, logLocally, eventFlag, includeStack.
     */
    private static Object sendLogRecord(Object[] args) {
        String tag = (String)args[0];
        String message = (String)args[1];
        String logTag = (String)args[2];
        Throwable error = (Throwable)args[3];
        JSONObject details = (JSONObject)args[4];
        boolean logLocally = ((Boolean)args[5]).booleanValue();
        boolean eventFlag = ((Boolean)args[6]).booleanValue();
        boolean includeStack = ((Boolean)args[7]).booleanValue();
        try {
            // When logLocally is set, logTag is extended with a separator and tag, and the local
            // line joins message, a fragment, that extended tag and a suffix; only this local
            // write uses includeStack.
            if (logLocally) {
                StringBuilder sb = new StringBuilder().append(logTag);
                Object[] separator = new Object[1];
                decryptString(null, null, 127 - View.combineMeasuredStates(0, 0), "", separator);
                logTag = sb.append(((String) separator[0]).intern()).append(tag).toString();
                StringBuilder sb2 = new StringBuilder().append(message);
                Object[] infix = new Object[1];
                decryptString(null, null, 127 - Color.argb(0, 0, 0, 0), "", infix);
                sb2.append(((String) infix[0]).intern()).append(logTag);
                long uptimeMillis = SystemClock.uptimeMillis();
                Object[] suffix = new Object[1];
                decryptString(null, null, 128 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), "", suffix);
                ErrorReporter.log(tag, sb2.append(((String) suffix[0]).intern()).toString(), error, includeStack);
            }
            // Forwards the original message, the logTag (extended if the local branch ran), the
            // error's stack trace as text and the details; eventFlag goes in the last argument.
            EventDispatcher eventDispatcher = loggerRef.get();
            if (eventDispatcher != null) {
                eventDispatcher.reportError(tag, message, logTag, Log.getStackTraceString(error), details, eventFlag);
                cycleB = (cycleA + 111) % 128;
            }
        } catch (Throwable failure) {
            // Any failure, including an unset loggerRef, ends the call; the method returns null on
            // every path.
            return null;
        }
        cycleA = (cycleB + 3) % 128;
        return null;
    }

    /**
     * Reached from dispatchCall when the keys do not sum to 1. It keeps only the first four slots
     * and hands them to logWithFlag, which re-enters dispatchCall with keys that select
     * sendLogRecord.
     */
    private static Object logFallback(Object[] args) {
        String tag = (String)args[0];
        String message = (String)args[1];
        String logTag = (String)args[2];
        Throwable error = (Throwable)args[3];
        cycleA = (cycleB + 3) % 128;
        try {
            logWithFlag(tag, message, logTag, error, false);
        } catch (Throwable failure) {
            return null;
        }
        cycleB = (cycleA + 83) % 128;
        return null;
    }

    /**
     * Returns without logging when logTag is null or empty. Otherwise it sends two lines through
     * ErrorReporter.dispatch: first a tagged line built around logTag, separator and tag, then the
     * message with extras appended after a marker. Finally it passes tag, message, the extended
     * tag and extras to EventDispatcher.dispatch if a dispatcher is still referenced.
     */
    private static void logTagged(String tag, String message, String logTag, String extras) {
        // Stays empty when extras is null, so the second line is then just the message.
        String suffix = "";
        int next = cycleA + 23;
        cycleB = next % 128;
        String extendedTag;
        Boolean flag;
        StringBuilder builder;
        try {
            if (next % 2 == 0) {
                TextUtils.isEmpty(logTag);
                throw new NullPointerException();
            }
            if (TextUtils.isEmpty(logTag)) {
                return;
            }

            Object[] separator = new Object[1];
            decryptString(null, null, 127 - (ViewConfiguration.getLongPressTimeout() >> 16), "", separator);
            extendedTag = logTag + ((String) separator[0]).intern() + tag;

            Object[] prefix = new Object[1];
            decryptString(null, null, 126 - TextUtils.indexOf("", '0'), "", prefix);
            Object[] postfix = new Object[1];
            decryptString(null, null, 127 - TextUtils.getOffsetAfter("", 0), "", postfix);
            String reportMessage = ((String) prefix[0]).intern() + extendedTag + ((String) postfix[0]).intern();

            // The same false flag is reused for both ErrorReporter.dispatch calls.
            flag = Boolean.FALSE;
            ErrorReporter.dispatch(new Object[]{tag, reportMessage, flag}, -2084116148, 2084116149, (int)System.currentTimeMillis());
            builder = new StringBuilder().append(message);
            if (extras != null) {
                Object[] marker = new Object[1];
                decryptString(null, null, (ViewConfiguration.getFadingEdgeLength() >> 16) + 127, "", marker);
                suffix = ((String) marker[0]).intern() + extras;
            } else {
                cycleB = (cycleA + 115) % 128;
            }
        } catch (Throwable failure) {
            // A failure while building or sending the first line skips the second line and the
            // dispatcher step.
            return;
        }

        EventDispatcher eventDispatcher;
        try {
            ErrorReporter.dispatch(new Object[]{tag, builder.append(suffix).toString(), flag}, -2084116148, 2084116149, (int)System.currentTimeMillis());
            eventDispatcher = loggerRef.get();
            if (eventDispatcher == null) {
                return;
            }
        } catch (Throwable failure) {
            return;
        }
        cycleA = (cycleB + 1) % 128;
        try {
            // The last dispatch key is the dispatcher's identity hash, obtained by calling
            // System.identityHashCode through reflection.
            EventDispatcher.dispatch(
                new Object[]{eventDispatcher, tag, message, extendedTag, extras},
                -1398549058,
                1398549058,
                ((Integer)Class.forName("java.lang.System")
                    .getMethod("identityHashCode", Object.class)
                    .invoke(null, eventDispatcher)).intValue()
            );
        } catch (Throwable failure) {
            return;
        }
    }

    /**
     * With fallback set, the message goes through ErrorReporter.dispatch and, if error is
     * non-null, a fixed text is logged with the error through ErrorReporter.log; without it,
     * message and error go straight to ErrorReporter.log. Either way it then builds a record whose
     * logTag is a prefix plus tag and sends it to sendLogRecord, with logLocally false, details
     * null and useTagPrefix in the eventFlag slot.
     */
    public static void logWithOptions(String tag, String message, Throwable error, boolean fallback, boolean useTagPrefix, boolean includeStack) {
        int next = cycleB + 49;
        int state = next % 128;
        cycleA = state;
        if (fallback) {
            state += 23;
            cycleB = state % 128;
            try {
                ErrorReporter.dispatch(new Object[]{tag, message, Boolean.valueOf(includeStack)}, -2084116148, 2084116149, (int)System.currentTimeMillis());
                if (error != null) {
                    cycleB = (cycleA + 23) % 128;
                    Object[] generic = new Object[1];
                    decryptString(null, null, TextUtils.indexOf("", "", 0, 0) + 127, "", generic);
                    ErrorReporter.log(tag, ((String) generic[0]).intern(), error, includeStack);
                }
            } catch (Throwable failure) {
                // A failure here returns before the dispatcher record is sent.
                return;
            }
        } else {
            try {
                ErrorReporter.log(tag, message, error, includeStack);
            } catch (Throwable failure) {
                return;
            }
        }
        try {
            StringBuilder builder = new StringBuilder();
            float length = PointF.length(0.0F, 0.0F);
            Object[] prefix = new Object[1];
            decryptString(null, null, 127 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), "", prefix);
            // -1793261506 + 1793261507 = 1, so dispatchCall picks sendLogRecord.
            dispatchCall(new Object[]{tag, message, builder.append(((String) prefix[0]).intern()).append(tag).toString(), error, null,
                    Boolean.FALSE, Boolean.valueOf(useTagPrefix), Boolean.valueOf(includeStack)}, -1793261506, 1793261507,
                    (int)System.currentTimeMillis());
        } catch (Throwable failure) {
            // failures while reporting are ignored
        }
    }

    /**
     * Repacks the four values with null details and all three flags false, so sendLogRecord skips
     * the local log and only forwards to the dispatcher with eventFlag false.
     */
    private static void logWithFlag(String tag, String message, String logTag, Throwable error, boolean shouldShow) {
        int ib = cycleB;
        cycleA = (ib + 107) % 128;
        try {
            Object[] args = new Object[]{tag, message, logTag, error, null, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE};
            dispatchCall(args, -1793261506, 1793261507, (int)System.currentTimeMillis());
        } catch (Throwable failure) {
            return;
        }
        int ib2 = cycleB;
        cycleA = (ib2 + 11) % 128;
    }

    /**
     * Char table that each decryptString call copies and maps before indexing; its indices come
     * from input values shifted by mask.
     */
    private static char[] keyTable = {};
    /**
     * forward and reverse choose decryptString's branch; reverse is checked first.
     */
    private static boolean forward = true;
    private static boolean reverse = true;

    /**
     * Delegates to logRaw with useTagPrefix false, so the dispatcher record carries eventFlag
     * false; failures are caught here.
     */
    public static void logError(String tag, String message, Throwable error, boolean fallback) {
        int cycleG = cycleA + 97;
        cycleB = cycleG % 128;
        try {
            logRaw(tag, message, error, fallback, false);
        } catch (Throwable failure) {
            return;
        }
        int next = cycleB + 47;
        cycleA = next % 128;
        if (next % 2 != 0) {
            int guard = 39 / 0;
        }
    }

    // Chooses the handler from the key arguments.
    public static Object dispatchCall(Object[] args, int method, int key, int hash) {
        int notMethod = ~method;
        int notHash = ~hash;
        int mixed = ~(~key | hash);
        return method * -574 + key * -574 + (~(notMethod | notHash) | mixed) * 1150 + (~(key | notHash) | mixed) * -575
                + (~(method | notHash) | ~(notMethod | hash)) * 575 != 1 ? logFallback(args) : sendLogRecord(args);
    }

    /**
     * Follows getCause until a throwable has none and returns that innermost one; a throwable
     * without a cause comes back as is.
     */
    public static Throwable rootCause(Throwable throwable) {
        while (throwable.getCause() != null) {
            int next = cycleA + 11;
            cycleB = next % 128;
            if (next % 2 != 0) {
                throwable = throwable.getCause();
                continue;
            }
            throwable.getCause();
            throw new NullPointerException();
        }

        cycleB = (cycleA + 63) % 128;
        return throwable;
    }

    /**
     * Sends one record to sendLogRecord with logLocally false, eventFlag true, the caller's
     * details and includeStack; both parity branches build the same array.
     */
    public static void reportErrorEvent(
        String tag,
        String message,
        String logTag,
        Throwable error,
        JSONObject details,
        boolean includeStack
    ) {
        int ib = cycleA + 71;
        cycleB = ib % 128;
        try {
            if (ib % 2 == 0) {
                Object[] args = new Object[]{tag, message, logTag, error, details, Boolean.FALSE, Boolean.TRUE, Boolean.valueOf(includeStack)};
                dispatchCall(args, -1793261506, 1793261507, (int)System.currentTimeMillis());
            } else {
                Object[] args = new Object[]{tag, message, logTag, error, details, Boolean.FALSE, Boolean.TRUE, Boolean.valueOf(includeStack)};
                dispatchCall(args, -1793261506, 1793261507, (int)System.currentTimeMillis());
            }
        } catch (Throwable failure) {
            return;
        }

        cycleA = (cycleB + 123) % 128;
    }

    /**
     * Replaces any previous dispatcher; only a weak reference is kept, so the caller must keep the
     * dispatcher reachable for forwarding to keep working.
     */
    public static void setLogger(EventDispatcher eventDispatcher) {
        loggerRef = new WeakReference<>(eventDispatcher);
        int ib4 = cycleB + 105;
        cycleA = ib4 % 128;
        if (ib4 % 2 == 0) {
            return;
        }
        throw new NullPointerException();
    }

    /**
     * The keys sum to 0, so the path is logFallback, then logWithFlag, then sendLogRecord; tag,
     * message, detail as logTag and error are forwarded with no local log.
     */
    public static void logException(String tag, String message, String detail, Throwable error) {
        Object[] args = new Object[]{tag, message, detail, error};
        dispatchCall(args, 1510469968, -1510469968, (int)System.currentTimeMillis());
    }

    /**
     * Both branches make the same call, always with includeStack false.
     */
    public static void logRaw(String tag, String message, Throwable error, boolean fallback, boolean useTagPrefix) {
        int ib = cycleA + 71;
        cycleB = ib % 128;
        boolean primary = ib % 2 != 0;
        try {
            if (primary) {
                logWithOptions(tag, message, error, fallback, useTagPrefix, false);
            } else {
                logWithOptions(tag, message, error, fallback, useTagPrefix, false);
            }
        } catch (Throwable failure) {
            return;
        }

        int next = cycleB + 91;
        cycleA = next % 128;
        if (next % 2 == 0) {
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Wraps logTagged, which acts only when logTag is non-empty; any Throwable from it is caught
     * here.
     */
    public static void logDebugTagged(String tag, String message, String logTag, String extras) {
        int ib2 = cycleA + 69;
        cycleB = ib2 % 128;
        try {
            logTagged(tag, message, logTag, extras);
        } catch (Throwable failure) {
            return;
        }
        int next = cycleA + 7;
        cycleB = next % 128;
        if (next % 2 != 0) {
            return;
        }
        throw new NullPointerException();
    }
}
