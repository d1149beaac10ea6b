/*
 * Holds one script value together with return, continue and break flags that statement evaluation
 * sets and checks. getNumber and isTruthy interpret the boxed Integer, Long, Double, Boolean and
 * String types. toString surrounds string values with fragments decoded by decryptString, which
 * works per character through helpers found by reflection and cached in ReflectionCache.methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

public final class Variant {

	/**
	 * XORed with a fixed constant and applied to every value decryptString computes.
	 */
	private static long cipherKey = 3165638331571637253L;

	private Object value;
	/**
	 * All flags start false and are only ever set through the builder-style methods, which return
	 * this. Nothing here clears continue or break.
	 */
	private boolean returned, continued, broken;

	public Variant(Object value) {
		this.value = value;
	}

	// Decodes an encoded string; the result is stored in out[0].
	private static void decryptString(String encoded, int key, Object[] out) {
		// Uses two passes over the same CipherState: the first computes a long per input char, and
		// the second narrows each long to a char after resetting position.
		try {
			char[] chars = encoded != null ? encoded.toCharArray() : null;
			CipherState state = new CipherState();
			state.mode = key;
			int length = chars.length;
			long[] values = new long[length];
			state.position = 0;
			while (state.position < chars.length) {
				int index = state.position;
				char c = chars[index];
				Map map = ReflectionCache.methods;
				long decoded;
				try {
					Object method = map.get(1040775439);
					if (method == null) {
						float scrollFriction = ViewConfiguration.getScrollFriction();
						method = ((Class) ReflectionCache.loadClass(1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
								(char) View.MeasureSpec.getSize(0), 41 - KeyEvent.getDeadChar(0, 0)))
								.getMethod("", int.class, Object.class, Object.class);
						map.put(1040775439, method);
					}
					// The helper receives the char and the state twice, and its result is cached
					// under key 1040775439.
					decoded = (Long) ((Method) method).invoke(null, (int) c, state, state);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null)
						throw cause;
					throw e;
				}
				// Only the low 16 bits survive, because the second pass casts each value to char.
				values[index] = decoded ^ (cipherKey ^ 0x2c76e012532bf148L);
				try {
					// Key 1802873829 is shared with the lookup in the second pass. This helper is
					// the only step that changes state.position, so both loops depend on it to
					// end.
					Object method = map.get(1802873829);
					if (method == null) {
						float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
						method = ((Class) ReflectionCache.loadClass(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1,
								(char) (TextUtils.indexOf("", '0') + 1),
								41 - (ViewConfiguration.getDoubleTapTimeout() >> 16)))
								.getMethod("", Object.class, Object.class);
						map.put(1802873829, method);
					}
					((Method) method).invoke(null, state, state);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null)
						throw cause;
					throw e;
				}
			}
			char[] result = new char[length];
			// Resets position so the second pass starts again at index 0.
			state.position = 0;
			while (state.position < chars.length) {
				int index = state.position;
				result[index] = (char) (int) values[index];
				try {
					Map map = ReflectionCache.methods;
					Object method = map.get(1802873829);
					if (method == null) {
						method = ((Class) ReflectionCache.loadClass(-1 - TextUtils.indexOf("", '0'),
								(char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
								(ViewConfiguration.getScrollBarSize() >> 8) + 41))
								.getMethod("", Object.class, Object.class);
						map.put(1802873829, method);
					}
					((Method) method).invoke(null, state, state);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null)
						throw cause;
					throw e;
				}
			}
			out[0] = new String(result);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Sets the return flag (args[1]) of args[0].
	public static Object dispatch(Object[] args, int a, int b, int seed) {
		return ((Variant) args[0]).setReturn((Boolean) args[1]);
	}

	public Variant markContinue() {
		continued = true;
		return this;
	}

	public Variant markBreak() {
		broken = true;
		return this;
	}

	public boolean isBreak() {
		return broken;
	}

	public boolean isContinue() {
		return continued;
	}

	public boolean isReturn() {
		return returned;
	}

	public Variant setReturn(boolean returned) {
		this.returned = returned;
		return this;
	}

	/**
	 * Only these three boxed types count as numbers, so Float, Short or a numeric String return
	 * null.
	 */
	public Number getNumber() {
		if (value instanceof Integer)
			return (Integer)value;
		if (value instanceof Long)
			return (Long)value;
		if (value instanceof Double)
			return (Double)value;
		return null;
	}

	public Object getValue() {
		return value;
	}

	/**
	 * Examples: 0L and 0.0 give false, NaN gives true because NaN != 0, and "" gives false. Any
	 * other non-null object, such as an empty list, is true.
	 */
	public boolean isTruthy() {
		if (value == null)
			return false;
		if (value instanceof Boolean)
			return (Boolean)value;
		if (value instanceof Integer)
			return ((Integer)value).intValue() != 0;
		if (value instanceof Long)
			return ((Long)value).longValue() != 0;
		if (value instanceof Double)
			return ((Double)value).doubleValue() != 0;
		if (value instanceof String)
			return !TextUtils.isEmpty((String)value);
		return true;
	}

	/**
	 * Non-string values use String.valueOf, so a null value prints as "null".
	 */
	public String toString() {
		if (value instanceof String) {
			Object[] prefix = new Object[1];
			decryptString("", 41843 - (ViewConfiguration.getEdgeSlop() >> 16), prefix);
			Object[] suffix = new Object[1];
			decryptString("", 41843 - (ViewConfiguration.getJumpTapTimeout() >> 16), suffix);
			return ((String) prefix[0]).intern() + value + ((String) suffix[0]).intern();
		}
		return String.valueOf(value);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
