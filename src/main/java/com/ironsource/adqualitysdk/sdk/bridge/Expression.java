/*
 * Base class for script expressions, each tied to an optional source token that supplies a line
 * number and a description. Subclasses implement evaluate, and resolve keeps evaluating while a
 * result wraps another Expression. joinArguments and describe build text around fragments produced
 * by decryptString. decryptString transforms its input in two-character blocks over 16 rounds.
 * Each round calls a helper looked up by reflection and cached in ReflectionCache.methods under an
 * int key, so only the first call pays for the lookup.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

public abstract class Expression {

	/**
	 * Round inputs for decryptString: the first mix and round keys update block[1], and the second
	 * pair update block[0].
	 */
	private static char secondMixKey = '\u2e4d';
	private static char secondRoundKey = '\uafb2';
	private static char firstMixKey = '\ubc9d';
	private static char firstRoundKey = '\ubb4c';

	/**
	 * May be null, in which case getLine returns -1 and describe returns an empty string.
	 */
	private Token token;

	public Expression(Token token) {
		this.token = token;
	}

	// Decodes an encoded string two characters at a time; the result is stored in out[0].
	private static void decryptString(String encoded, int length, Object[] out) {
		// Reads chars[index] and chars[index + 1] on each pass, so the input is consumed as pairs
		// and each finished pair is written back to the same positions of result.
		try {
			char[] chars = encoded != null ? encoded.toCharArray() : null;
			IndexHolder state = new IndexHolder();
			char[] result = new char[chars.length];
			state.index = 0;
			char[] block = new char[2];
			while (state.index < chars.length) {
				int index = state.index;
				block[0] = chars[index];
				block[1] = chars[index + 1];
				// Drops by 40503 after each of the 16 rounds, so the last round uses 58224 - 15 *
				// 40503 = -549321.
				int sum = 58224;
				for (int round = 0; round < 16; round++) {
					char right = block[1];
					// Since + binds tighter than ^, this is (block[0] + sum) XOR ((block[0] << 4)
					// + key).
					int mixed = block[0] + sum ^ (block[0] << 4) + (char) (int) (firstMixKey ^ 0x27a9b000c0cd3254L);
					int shifted = block[0] >>> 5;
					Map map = ReflectionCache.methods;
					char newRight;
					try {
						// Both lookup sites in a round use key -810904765, so whichever runs first
						// fills the cache and the other reuses the same Method.
						Object method = map.get(-810904765);
						if (method == null) {
							Class type = (Class) ReflectionCache.loadClass(TextUtils.getTrimmedLength(""),
									(char) View.MeasureSpec.getSize(0), KeyEvent.normalizeMetaState(0) + 41);
							method = type.getMethod("", int.class, int.class, int.class, int.class);
							map.put(-810904765, method);
						}
						newRight = (Character) ((Method) method).invoke(null, (int) right, mixed, shifted, (int) firstRoundKey);
					} catch (Throwable e) {
						// Reflective calls wrap the helper's exception, so its cause is rethrown
						// when present to surface the real failure.
						Throwable cause = e.getCause();
						if (cause != null)
							throw cause;
						throw e;
					}
					// Order matters: block[1] is replaced first, and its new value feeds the mix
					// that produces the new block[0].
					block[1] = newRight;
					char left = block[0];
					mixed = block[1] + sum ^ (block[1] << 4) + (char) (int) (secondMixKey ^ 0x27a9b000c0cd3254L);
					shifted = block[1] >>> 5;
					char newLeft;
					try {
						Object method = map.get(-810904765);
						if (method == null) {
							float complexToFloat = TypedValue.complexToFloat(0);
							Class type = (Class) ReflectionCache.loadClass(ViewConfiguration.getKeyRepeatTimeout() >> 16,
									(char) (-1 - MotionEvent.axisFromString("")),
									(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 41);
							method = type.getMethod("", int.class, int.class, int.class, int.class);
							map.put(-810904765, method);
						}
						newLeft = (Character) ((Method) method).invoke(null, (int) left, mixed, shifted, (int) secondRoundKey);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null)
							throw cause;
						throw e;
					}
					block[0] = newLeft;
					sum -= 40503;
				}
				int position = state.index;
				result[position] = block[0];
				result[position + 1] = block[1];
				try {
					Map map = ReflectionCache.methods;
					// Nothing else in the loop changes state.index, so this helper, which receives
					// the state, must advance it for the while loop to end.
					Object method = map.get(290860264);
					if (method == null) {
						method = ((Class) ReflectionCache.loadClass(TextUtils.getCapsMode("", 0, 0),
								(char) ExpandableListView.getPackedPositionGroup(0L),
								(ViewConfiguration.getEdgeSlop() >> 16) + 41))
								.getMethod("", Object.class, Object.class);
						map.put(290860264, method);
					}
					((Method) method).invoke(null, state, state);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null)
						throw cause;
					throw e;
				}
			}
			// Only the first length characters become the string, and the String constructor
			// throws if length exceeds the array.
			out[0] = new String(result, 0, length);
		} catch (Throwable thrown) {
			// Rethrows any throwable unchanged, including checked ones, without declaring it.
			throw sneakyThrow(thrown);
		}
	}

	// Joins the values; string values get an extra prefix and suffix.
	static String joinArguments(Object[] values) {
		StringBuilder builder = new StringBuilder();
		boolean first = true;
		for (Object value : values) {
			if (!first) {
				Object[] separator = new Object[1];
				decryptString("", 2 - Drawable.resolveOpacity(0, 0), separator);
				builder.append(((String) separator[0]).intern());
			}
			if (!(value instanceof String)) {
				builder.append(value);
			} else {
				Object[] prefix = new Object[1];
				decryptString("", (ViewConfiguration.getTouchSlop() >> 8) + 1, prefix);
				builder.append(((String) prefix[0]).intern());
				builder.append(value);
				Object[] suffix = new Object[1];
				decryptString("", 1 - TextUtils.indexOf("", ""), suffix);
				builder.append(((String) suffix[0]).intern());
			}
			first = false;
		}
		return builder.toString();
	}

	/**
	 * May return a Variant whose value is itself an Expression, and resolve then evaluates that
	 * expression in turn.
	 */
	public abstract Variant evaluate(VariableScope scope, ScriptRuntime runtime);

	public final int getLine() {
		return token != null? token.getLine(): -1;
	}

	/**
	 * Example: if A evaluates to Variant(B) and B evaluates to Variant(5), the result is
	 * Variant(5). The loop stops on a null result or on any non-Expression value, and every step
	 * uses the same scope and runtime.
	 */
	public final Variant resolve(VariableScope scope, ScriptRuntime runtime) {
		Variant result;

		// keep evaluating while the result wraps another expression
		for (Expression e = this; ; e = (Expression)result.getValue()) {
			result = e.evaluate(scope, runtime);
			if (result == null || !(result.getValue() instanceof Expression))
				break;
		}
		return result;
	}

	/**
	 * Prepends a decoded fragment to the token's string form, and returns an empty string when no
	 * token is set.
	 */
	public final String describe() {
		if (token != null) {
			Object[] prefix = new Object[1];
			decryptString("", 11 - KeyEvent.normalizeMetaState(0), prefix);
			return new StringBuilder().append(((String) prefix[0]).intern()).append(token).toString();
		}
		return "";
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
