/*
 * Answers config lookups from SecureStorage at once and starts a refresh whose result reaches the
 * caller's ValueListener later. Before SdkSettings is ready, lookup queues a Task in
 * pendingActions; the settings listener drains that queue once it is ready, otherwise requests are
 * sent directly. sendRequest builds the full URL from prefix, a decoded separator and the request
 * URL. It then gives storage the cache key, the script max age and a ResultCallback, which starts
 * a ConfigDownloadTask when the cache is reported expired. Static accessors give the other classes
 * the fetcher, store, pending list and decoded key. Storage parameters and that key come from
 * decodeString, whose key data is set in initKeys.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ConfigLoader {
	static int cursorA;
	/**
	 * keyTable, keySeed, xored and reversed are the inputs decodeString reads; initKeys sets them
	 * during class initialization.
	 */
	private static char[] keyTable;
	private static int keySeed;
	private static boolean xored;
	static int cursorB = 1;
	private static int cursorC;
	private static int cursorD = 1;
	private static boolean reversed;
	/**
	 * Interned once in the static initializer and read by ConfigDownloadTask.parseResponse through
	 * access$2900.
	 */
	static String decodedKey;
	DataFetcher fetcher;
	private SecureStorage store;
	private String prefix;
	/**
	 * Requests made before settings are ready; the list is guarded by this loader's monitor.
	 */
	private List<Runnable> pendingActions;

	public ConfigLoader(Context context, DataFetcher fetcher, String prefix) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// Created before the settings listener is registered, since that listener reads the list
		// as soon as it fires.
		this.pendingActions = new ArrayList<>();
		Object[] out = new Object[1];
		ConfigLoader.decodeString(null, null, 127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), "", out);
		String param = ((String) out[0]).intern();
		Object[] out2 = new Object[1];
		ConfigLoader.decodeString(null, null, 126 - TextUtils.lastIndexOf("", '0', 0, 0), "", out2);
		this.store = new SecureStorage(context, param, ((String) out2[0]).intern());
		this.fetcher = fetcher;
		this.prefix = prefix;
		final ConfigLoader loader = this;
		SdkSettings.getInstance().register(new SettingsListener() {
			@Override
			public final void onSettingsReady() {
				List<Runnable> list;
				// Copies and clears the queue under the lock, then runs the copy outside it. The
				// lock is held only for the swap, and actions queued meanwhile go into the emptied
				// list.
				synchronized (loader) {
					list = new ArrayList<>(ConfigLoader.pendingActionsOf(loader));
					ConfigLoader.pendingActionsOf(loader).clear();
				}
				for (Runnable runnable : list) {
					runnable.run();
				}
			}
		});
	}

	/**
	 * Returns the cached value for request.getKey(), which may be stale or null, without waiting
	 * for the network; fresh data reaches listener later. An empty name or path returns null and
	 * sends nothing.
	 */
	public final String lookup(ConfigRequest request, ValueListener listener) {
		if (!TextUtils.isEmpty(request.getName()) && !TextUtils.isEmpty(request.getPath())) {
			String key = request.getKey();
			boolean sendNow = true;
			// The readiness check and the enqueue hold the same lock as the drain, so an action is
			// never added while the list is being copied and cleared.
			synchronized (this) {
				if (!SdkSettings.getInstance().isReady()) {
					sendNow = false;
					final ConfigLoader loader = this;
					pendingActions.add(new Task() {
						@Override
						public final void perform() {
							ConfigLoader.sendRequestOn(loader, request, listener);
						}
					});
				}
			}
			if (sendNow) {
				sendRequest(request, listener);
			}
			// Cached data is returned whether or not the request was deferred.
			return store.getString(key);
		}
		return null;
	}

	/**
	 * Wraps path and name in a PairRequest and delegates to lookup, so the same empty-field and
	 * readiness rules apply.
	 */
	public final String lookupByPair(String path, String name, ValueListener listener) {
		String value = lookup(new ConfigRequest.PairRequest(path, name), listener);
		int next = cursorA + 123;
		cursorB = next % 128;
		return value;
	}

	/**
	 * Builds the full URL as prefix plus a decoded separator plus request.getUrl(). It then passes
	 * storage, the cache key, the script max age and a ResultCallback to SecureStorage.dispatch.
	 * ResultCallback.onResult decides from its boolean whether a download starts.
	 */
	final void sendRequest(ConfigRequest request, ValueListener listener) {
		try {
			String url = request.getUrl();
			StringBuilder builder = new StringBuilder().append(getPrefix());
			Object[] out = new Object[1];
			ConfigLoader.decodeString(null, null, View.resolveSize(0, 0) + 127, "", out);
			String param = builder.append(((String) out[0]).intern()).append(url).toString();

			String cacheKey = request.getKey();
			SecureStorage storage = store;

			long maxAge = SdkSettings.getInstance().getScriptMaxAge();

			ResultCallback callback = new ResultCallback(this, param, request, cacheKey, listener);
			SecureStorage.dispatch(new Object[]{storage, cacheKey, maxAge, callback}, 371849806, -371849806,
					(Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).
							invoke(null, storage));
			int next = cursorA + 25;
			cursorB = next % 128;
			if (next % 2 == 0) {
				throw null;
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Ignores prev2, prev1 and hash; args[0] must be a ConfigLoader, and the result comes from
	 * getStore.
	 */
	public static Object dispatch(Object[] args, int prev2, int prev1, int hash) {
		return getStore(args);
	}

	private static Object getStore(Object[] args) {
		ConfigLoader loader = (ConfigLoader) args[0];
		int next = cursorA + 113;
		int current = next % 128;
		cursorB = current;
		boolean odd = next % 2 != 0;
		SecureStorage storage = loader.store;
		if (odd) {
			current += 71;
			cursorA = current % 128;
			if (current % 2 == 0) {
				return storage;
			}
			throw null;
		}
		throw null;
	}

	/**
	 * Synchronized so the prefix is read under the same monitor that guards pendingActions.
	 */
	private synchronized String getPrefix() {
		int current = cursorA;
		int next = current + 117;
		cursorB = next % 128;
		String value = prefix;
		int after = current + 65;
		cursorB = after % 128;
		return value;
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}

	static String access$2900() {
		int next = cursorB + 23;
		int current = cursorA = next % 128;
		String s = decodedKey;
		int after = current + 57;
		cursorB = after % 128;
		if (after % 2 != 0) {
			return s;
		}
		throw null;
	}

	/**
	 * Returns the live list, not a copy, so callers that change it must hold the loader's lock, as
	 * the settings listener does.
	 */
	static List pendingActionsOf(ConfigLoader loader) {
		int current = cursorB;
		int next = current + 87;
		cursorA = next % 128;
		boolean odd = next % 2 != 0;
		List<Runnable> list = loader.pendingActions;
		if (odd) {
			int trap = 31 / 0;
		}
		current += 99;
		cursorA = current % 128;
		if (current % 2 == 0) {
			return list;
		}
		throw null;
	}

	/**
	 * Static entry point used by the queued Task and by ConfigDownloadTask's connectivity listener
	 * to re-run sendRequest.
	 */
	static void sendRequestOn(ConfigLoader loader, ConfigRequest request, ValueListener listener) {
		int next = cursorB + 85;
		cursorA = next % 128;
		loader.sendRequest(request, listener);
		int after = cursorB + 51;
		cursorA = after % 128;
		if (after % 2 != 0) {
			throw null;
		}
	}

	static DataFetcher fetcherOf(ConfigLoader loader) {
		int next = cursorA + 99;
		int current = next % 128;
		cursorB = current;
		boolean odd = next % 2 != 0;
		DataFetcher fetcher = loader.fetcher;
		if (odd) {
			current += 103;
			cursorA = current % 128;
			return fetcher;
		}
		throw null;
	}

	/**
	 * Builds a string from keyTable and writes it to out[0]. Each table entry is first mapped
	 * through a reflective method, and a shift is derived from keySeed through another. A source
	 * is then chosen by flag: the bytes of encodedString when xored is set, the chars of
	 * paramString when reversed is set, otherwise iArr. The source is read back to front; each
	 * element, offset by param, indexes the table, and shift is subtracted from the entry found.
	 * initKeys sets xored to true and no other code shown changes it, so the byte branch is the
	 * one used.
	 */
	private static void decodeString(int[] iArr, String paramString, int param, String encodedString, Object[] out) {
		try {
			Object byteSource = encodedString;
			if (encodedString != null) {
				int next = cursorC + 21;
				cursorD = next % 128;
				// ISO-8859-1 maps each char below 256 to exactly one byte, so byte positions line
				// up with string positions.
				byteSource = encodedString.getBytes("ISO-8859-1");
			}
			byte[] bytes = (byte[]) byteSource;

			char[] chars;
			if (paramString != null) {
				int next = cursorC + 15;
				cursorD = next % 128;
				if (next % 2 == 0) {
					chars = paramString.toCharArray();
					int trap = 17 / 0;
				} else {
					chars = paramString.toCharArray();
				}
			} else {
				chars = null;
			}

			CharCursor charCursor = new CharCursor();
			char[] localKeyTable = ConfigLoader.keyTable;
			Throwable failure;
			decode: {
				if (localKeyTable != null) {
					int length = localKeyTable.length;
					char[] decodedTable = new char[length];
					int tableStep = cursorC + 113;
					cursorD = tableStep % 128;
					int index = 0;
					while (index < length) {
						int step = cursorC + 97;
						cursorD = step % 128;
						if (step % 2 != 0) {
							char keyChar = localKeyTable[index];
							char charValue;
							try {
								Map map = ReflectionCache.methods;
								Object method = map.get(-881218600);
								if (method == null) {
									method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0, 0),
											(char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
											(ViewConfiguration.getEdgeSlop() >> 16) + 41)).getMethod("", int.class);
									map.put(-881218600, method);
								}
								charValue = (Character) ((Method) method).invoke(null, (int) keyChar);
							} catch (Throwable t) {
								failure = t;
								break decode;
							}
							decodedTable[index] = charValue;
							index++;
						} else {
							char keyChar = localKeyTable[index];
							char charValue;
							try {
								Map map = ReflectionCache.methods;
								Object method = map.get(-881218600);
								if (method == null) {
									method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getJumpTapTimeout() >> 16,
											(char) TextUtils.indexOf("", "", 0), TextUtils.getOffsetBefore("", 0) + 41))
											.getMethod("", int.class);
									map.put(-881218600, method);
								}
								charValue = (Character) ((Method) method).invoke(null, (int) keyChar);
							} catch (Throwable t) {
								failure = t;
								break decode;
							}
							decodedTable[index] = charValue;
							index >>= 1;
						}
						int after = cursorD + 9;
						cursorC = after % 128;
					}
					localKeyTable = decodedTable;
				}

				// The shift is computed once per call and applied to every output char.
				int seed = ConfigLoader.keySeed;
				int shift;
				try {
					Map map = ReflectionCache.methods;
					Object method = map.get(-881129227);
					if (method == null) {
						method = ((Class) ReflectionCache.loadClass(Color.argb(0, 0, 0, 0),
								(char) (ViewConfiguration.getLongPressTimeout() >> 16),
								41 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).getMethod("", int.class);
						map.put(-881129227, method);
					}
					shift = (Integer) ((Method) method).invoke(null, seed);
				} catch (Throwable t) {
					failure = t;
					break decode;
				}

				if (ConfigLoader.xored) {
					char[] sourceArray = new char[charCursor.high = bytes.length];
					charCursor.low = 0;
					while (true) {
						int low = charCursor.low;
						int high = charCursor.high;
						if (low >= high) {
							out[0] = new String(sourceArray);
							return;
						}
						// Reads bytes back to front: for three bytes, output 0 uses bytes[2] and
						// output 2 uses bytes[0]. Bytes are signed, so a byte of -1 with param 127
						// selects table entry 126.
						sourceArray[low] = (char) (localKeyTable[bytes[(high - 1) - low] + param] - shift);
						try {
							Map map = ReflectionCache.methods;
							Object method = map.get(-914506731);
							if (method == null) {
								float complexToFloat = TypedValue.complexToFloat(0);
								method = ((Class) ReflectionCache.loadClass(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
										(char) ExpandableListView.getPackedPositionType(0L),
										TextUtils.getTrimmedLength("") + 41)).getMethod("", Object.class, Object.class);
								map.put(-914506731, method);
							}
							((Method) method).invoke(null, charCursor, charCursor);
						} catch (Throwable t) {
							failure = t;
							break decode;
						}
					}
				}

				if (ConfigLoader.reversed) {
					int next = cursorD + 93;
					cursorC = next % 128;
					char[] sourceArray = new char[charCursor.high = chars.length];
					charCursor.low = 0;
					while (true) {
						int low = charCursor.low;
						int high = charCursor.high;
						if (low >= high) {
							out[0] = new String(sourceArray);
							return;
						}
						sourceArray[low] = (char) (localKeyTable[chars[(high - 1) - low] - param] - shift);
						try {
							Map map = ReflectionCache.methods;
							Object method = map.get(-914506731);
							if (method == null) {
								int first = ViewConfiguration.getScrollDefaultDelay() >> 16;
								char second = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
								float scrollFriction = ViewConfiguration.getScrollFriction();
								method = ((Class) ReflectionCache.loadClass(first, second,
										(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 40))
										.getMethod("", Object.class, Object.class);
								map.put(-914506731, method);
							}
							((Method) method).invoke(null, charCursor, charCursor);
						} catch (Throwable t) {
							failure = t;
							break decode;
						}
					}
				}

				// The iArr branch is reached only when both xored and reversed are false.
				char[] sourceArray = new char[charCursor.high = iArr.length];
				for (charCursor.low = 0; charCursor.low < charCursor.high; charCursor.low++) {
					sourceArray[charCursor.low] = (char) (localKeyTable[iArr[(charCursor.high - 1) - charCursor.low] - param] - shift);
				}
				String result = new String(sourceArray);
				int last = cursorC + 91;
				cursorD = last % 128;
				if (last % 2 == 0) {
					int trap = 91 / 0;
				}
				out[0] = result;
				return;
			}
			// Unwraps InvocationTargetException so the real cause is rethrown.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Must run before any decodeString call, because decodeString reads all four values it sets.
	 */
	static void initKeys() {
		reversed = true;
		keyTable = new char[]{
		};
		xored = true;
		keySeed = 881237872;
	}

	static {
		// Runs first so the decodeString call below finds its key data.
		initKeys();
		AudioTrack.getMaxVolume();
		TextUtils.indexOf("", '0');
		ViewConfiguration.getPressedStateDuration();
		// For thread ids below 2^22 the shift gives 0, so param is 127.
		int var0 = (android.os.Process.myTid() >> 22) + 127;
		Object[] out = new Object[1];
		ConfigLoader.decodeString(null, null, var0, "", out);
		// Interned once so later reads through access$2900 need no further decoding.
		ConfigLoader.decodedKey = ((String) out[0]).intern();

		int next = cursorA + 41;
		cursorB = next % 128;
		if (next % 2 == 0) {
			int trap = 88 / 0;
		}
	}
}
