/*
 * Background AsyncTask that downloads one config body, parses it, saves it in SecureStorage and
 * hands it to the caller's ValueListener. doInBackground unpacks the URL, request, cache key and
 * listener and passes them to processRequest. processRequest checks connectivity, performs the
 * GET, validates status and encoding, and stores then delivers the result through a
 * CallbackRunnable on TaskExecutor. When the device is offline, scheduleFetch registers a one-shot
 * connectivity listener that re-sends the request through ConfigLoader. Labels for JSON fields,
 * charsets and log messages come from decodeString and decodeKeyed. All instances share the static
 * counters and key data.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfigDownloadTask extends AsyncTask<Object, Object, Object> {
	private static int index2;
	private static int index;
	private static int phase2 = 1;
	private static int phase = 1;
	private static long keyLong = 6453946438185258599L;
	/**
	 * Source characters for decodeString; each entry is mapped through a reflective method before
	 * any slice of it is used.
	 */
	private static char[] key = new char[]{
	};
	/**
	 * Gives processRequest and the connectivity listener access to the ConfigLoader through
	 * owner.loader.
	 */
	final ResultCallback owner;

	ConfigDownloadTask(ResultCallback owner) {
		this.owner = owner;
	}

	/**
	 * Builds a string from the static key table and writes it to out[0]. Each table char is first
	 * mapped through a one-argument reflective method. Then col supplies offset, length, shift and
	 * rotation in that order, and the slice [offset, offset+length) is copied. If mask bytes
	 * exist, each position goes through one of two two-argument methods, chosen by whether its
	 * mask byte is 1. After that come an optional left rotation, an optional reversal and an
	 * optional subtraction of shift from every char.
	 */
	private static void decodeString(String Str1, boolean reverse, int[] col, Object[] out) {
		try {
			Object source = Str1;
			if (Str1 != null) {
				int next = index + 103;
				phase2 = next % 128;
				source = Str1.getBytes("ISO-8859-1");
				int after = index + 57;
				phase2 = after % 128;
			}
			byte[] mask = (byte[]) source;
			CharState iK = new CharState();
			int offset = col[0];
			int length = col[1];
			int shift = col[2];
			int rotation = col[3];
			char[] table = ConfigDownloadTask.key;
			Throwable failure;
			decode: {
				if (table != null) {
					int tableLength = table.length;
					char[] toNum = new char[tableLength];
					for (int i1 = 0; i1 < tableLength; i1++) {
						int step = phase2 + 3;
						index = step % 128;
						char keyChar = table[i1];
						char charValue;
						try {
							// Methods are cached in ReflectionCache.methods under an integer id,
							// so getMethod runs only on the first use of each id.
							Map map = ReflectionCache.methods;
							Object method = map.get(-881337764);
							if (method == null) {
								method = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionGroup(0L),
										(char) ExpandableListView.getPackedPositionType(0L),
										KeyEvent.normalizeMetaState(0) + 41)).getMethod("", int.class);
								map.put(-881337764, method);
							}
							// A null receiver means the cached method is invoked as a static
							// method.
							charValue = (Character) ((Method) method).invoke(null, (int) keyChar);
						} catch (Throwable t) {
							failure = t;
							break decode;
						}
						toNum[i1] = charValue;
					}
					table = toNum;
				}

				char[] chars = new char[length];
				System.arraycopy(table, offset, chars, 0, length);
				// A null string leaves mask null, which skips the per-position transform entirely
				// and keeps the plain slice.
				if (mask != null) {
					int next = index + 29;
					phase2 = next % 128;
					char[] result = new char[length];
					iK.first = 0;
					char previous = '\0';
					while (true) {
						int position = iK.first;
						if (position >= length) {
							chars = result;
							break;
						}
						if (mask[position] == 1) {
							char current = chars[position];
							char charValue;
							try {
								Map map = ReflectionCache.methods;
								Object method = map.get(1862837516);
								if (method == null) {
									Class type = (Class) ReflectionCache.loadClass(ViewConfiguration.getKeyRepeatTimeout() >> 16,
											(char) View.resolveSize(0, 0), 41 - (KeyEvent.getMaxKeyCode() >> 16));
									method = type.getMethod("", int.class, int.class);
									map.put(1862837516, method);
								}
								charValue = (Character) ((Method) method).invoke(null, (int) current, (int) previous);
							} catch (Throwable t) {
								failure = t;
								break decode;
							}
							result[position] = charValue;
						} else {
							char current = chars[position];
							char charValue;
							try {
								Map map = ReflectionCache.methods;
								Object method = map.get(230381263);
								if (method == null) {
									Class type = (Class) ReflectionCache.loadClass(ViewConfiguration.getScrollDefaultDelay() >> 16,
											(char) (MotionEvent.axisFromString("") + 1),
											41 - KeyEvent.getDeadChar(0, 0));
									method = type.getMethod("", int.class, int.class);
									map.put(230381263, method);
								}
								charValue = (Character) ((Method) method).invoke(null, (int) current, (int) previous);
							} catch (Throwable t) {
								failure = t;
								break decode;
							}
							result[position] = charValue;
							int after = phase2 + 19;
							index = after % 128;
						}
						// Each position's transform receives the previous output char, so the
						// result at one index depends on every earlier index.
						previous = result[iK.first];
						try {
							Map map = ReflectionCache.methods;
							Object method = map.get(-249786610);
							if (method == null) {
								method = ((Class) ReflectionCache.loadClass(Color.blue(0), (char) Color.alpha(0), 41 - Color.green(0)))
										.getMethod("", Object.class, Object.class);
								map.put(-249786610, method);
							}
							((Method) method).invoke(null, iK, iK);
						} catch (Throwable t) {
							failure = t;
							break decode;
						}
					}
				}

				// Rotates left by rotation. For length 5, rotation 2, "abcde" becomes "cdeab":
				// var8[0..2) lands at chars[3..5) and var8[2..5) at chars[0..3).
				if (rotation > 0) {
					char[] var8 = new char[length];
					System.arraycopy(chars, 0, var8, 0, length);
					System.arraycopy(var8, 0, chars, length - rotation, rotation);
					System.arraycopy(var8, rotation, chars, 0, length - rotation);
				}
				// Reverses the working array in place of itself, for example "abc" becomes "cba".
				if (reverse) {
					int next = index + 29;
					phase2 = next % 128;
					char[] var10 = new char[length];
					iK.first = 0;
					while (iK.first < length) {
						var10[iK.first] = chars[length - iK.first - 1];
						iK.first++;
					}
					chars = var10;
				}

				// Subtracts the shift stored in col[2] from every char; a shift of 0 or less
				// leaves the chars unchanged.
				if (shift > 0) {
					iK.first = 0;
					while (iK.first < length) {
						chars[iK.first] -= col[2];
						iK.first++;
					}
				}
				out[0] = new String(chars);
				return;
			}
			// Reflective failures usually arrive wrapped in InvocationTargetException, so the
			// underlying cause is rethrown when present.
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
	 * Turns each char of Str1 into a long through a three-argument reflective method, with
	 * tM.second holding col as the per-call key. Each long is XORed with a mask built from
	 * keyLong, then narrowed back to a char in a second pass. The result is written to out[0].
	 */
	private static void decodeKeyed(String Str1, int col, Object[] out) {
		try {
			Object source;
			if (Str1 != null) {
				int next = index + 117;
				phase2 = next % 128;
				source = Str1.toCharArray();
			} else {
				source = Str1;
			}
			char[] chars = (char[]) source;
			CharState tM = new CharState();
			tM.second = col;
			int length = chars.length;
			long[] vg = new long[length];
			tM.first = 0;
			int start = phase2 + 121;
			index = start % 128;
			Throwable failure;
			while (true) {
				int position = tM.first;
				// Starts the second pass once every input char has a long in vg.
				if (position >= chars.length) {
					char[] result = new char[length];
					tM.first = 0;
					while (true) {
						int current = tM.first;
						if (current >= chars.length) {
							out[0] = new String(result);
							return;
						}
						int step = index + 63;
						phase2 = step % 128;
						// The cast keeps only the low 16 bits of the mixed long.
						result[current] = (char) (int) vg[current];
						try {
							Map map = ReflectionCache.methods;
							Object method = map.get(1802873829);
							if (method == null) {
								method = ((Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0', 0, 0) + 1,
										(char) (ViewConfiguration.getJumpTapTimeout() >> 16),
										41 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
										.getMethod("", Object.class, Object.class);
								map.put(1802873829, method);
							}
							((Method) method).invoke(null, tM, tM);
						} catch (Throwable t) {
							failure = t;
							break;
						}
						int after = index + 41;
						phase2 = after % 128;
					}
					break;
				}
				char c = chars[position];
				Map map;
				long vg2;
				try {
					map = ReflectionCache.methods;
					Object method = map.get(1040775439);
					if (method == null) {
						int indexOf = TextUtils.indexOf("", "", 0, 0);
						char priority = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
						float maxVolume = AudioTrack.getMaxVolume();
						method = ((Class) ReflectionCache.loadClass(indexOf, priority,
								42 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
								.getMethod("", int.class, Object.class, Object.class);
						map.put(1040775439, method);
					}
					vg2 = (Long) ((Method) method).invoke(null, (int) c, tM, tM);
				} catch (Throwable t) {
					failure = t;
					break;
				}
				// The effective mask is keyLong XOR the constant, so changing keyLong changes
				// every value this method produces.
				vg[position] = vg2 ^ (ConfigDownloadTask.keyLong ^ 0x2c76e012532bf148L);
				try {
					Object method = map.get(1802873829);
					if (method == null) {
						int base = -16777216 - Color.rgb(0, 0, 0);
						long packed = ExpandableListView.getPackedPositionForChild(0, 0);
						method = ((Class) ReflectionCache.loadClass(base,
								(char) (-1 - (packed < 0L ? -1 : packed == 0L ? 0 : 1)),
								41 - (ViewConfiguration.getScrollDefaultDelay() >> 16)))
								.getMethod("", Object.class, Object.class);
						map.put(1802873829, method);
					}
					((Method) method).invoke(null, tM, tM);
					continue;
				} catch (Throwable t) {
					failure = t;
				}
				break;
			}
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
	 * Parses body as a JSON object, so it throws JSONException when the body is not one. It reads
	 * the field named by the first decoded label. When that field is non-empty, it reads two more
	 * fields and combines all three with ConfigLoader's decoded key in SdkUtils.create. optString
	 * yields an empty string for a missing field, so a missing first field sends the code to the
	 * fallback below.
	 */
	private static String parseResponse(String body) throws JSONException {
		JSONObject toJSONObject = new JSONObject(body);
		Object[] localObject1 = new Object[1];
		decodeKeyed("", 48270 - ExpandableListView.getPackedPositionChild(0L), localObject1);

		String localObject2 = toJSONObject.optString(((String) localObject1[0]).intern());
		if (!TextUtils.isEmpty(localObject2)) {
			int[] iArr = {};
			Object[] localObject3 = new Object[1];
			decodeString("", false, iArr, localObject3);

			String toStr = toJSONObject.optString(((String) localObject3[0]).intern());
			long l1 = ExpandableListView.getPackedPositionForGroup(0);
			int i1 = (l1 < 0L ? -1 : l1 == 0L ? 0 : 1) + 12503;

			Object[] localObject4 = new Object[1];
			decodeKeyed("", i1, localObject4);

			String extraValue = toJSONObject.optString(((String) localObject4[0]).intern());
			return SdkUtils.create(localObject2, ConfigLoader.access$2900(), toStr, extraValue);
		}

		int current = phase;
		int next = current + 113;
		index2 = next % 128;
		if (next % 2 == 0) {
			current += 63;
			index2 = current % 128;
			if (current % 2 == 0) {
				// Fallback result: the raw body, unchanged.
				return body;
			}
			throw null;
		}
		throw null;
	}

	/**
	 * Downloads str and handles three outcomes. On success, the parsed text is stored under
	 * cacheKey and delivered to listener. On an unsuccessful response, the code either waits for
	 * connectivity, retries 403/404 for matching URLs, or stops silently. On an exception, it
	 * either waits for connectivity or logs the exception with the URL.
	 */
	private void processRequest(String str, ConfigRequest request, String cacheKey, ValueListener listener) {
		try {
			DataFetcher fetcher = ConfigLoader.fetcherOf(this.owner.loader);
			// The ConnectivityReceiver comes from DataFetcher.dispatch, keyed by the fetcher's
			// identity hash. When it reports offline, no request is attempted.
			if (!((ConnectivityReceiver) DataFetcher.dispatch(new Object[]{fetcher}, -60117400, 60117400,
					((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
							.invoke(null, fetcher)).intValue())).isConnected()) {
				int offline = index2 + 25;
				phase = offline % 128;
				scheduleFetch(request, listener);
				return;
			}
			Exception failure;
			request: {
				Response response;
				unsuccessful: {
					try {
						response = NetworkClient.get(str);
						// A null response is treated like a bad status and goes to the
						// unsuccessful branch.
						if (response == null) {
							break unsuccessful;
						}
					} catch (Exception e) {
						failure = e;
						break request;
					}
					int checkStep = phase + 45;
					index2 = checkStep % 128;
					int checkParity = checkStep % 2;
					try {
						// Only a response whose status code passes this check reaches body
						// parsing; every other status falls to the unsuccessful branch.
						if (checkParity != 0 ? response.getStatus().getCode() != 14163
								: response.getStatus().getCode() != 200) {
							break unsuccessful;
						}
					} catch (Exception e) {
						failure = e;
						break request;
					}
					int bodyStep = index2 + 9;
					phase = bodyStep % 128;
					int bodyParity = bodyStep % 2;
					try {
						String code1;
						encodable: {
							if (bodyParity == 0) {
								code1 = parseResponse(NetworkClient.getBody(response));
								Object[] charsetName = new Object[1];
								decodeKeyed("", 61751 - Color.alpha(0), charsetName);
								// Parsed text that the decoded charset cannot encode is logged
								// with the URL. The method then returns without storing it or
								// calling the listener.
								if (Charset.forName(((String) charsetName[0]).intern()).newEncoder().canEncode(code1)) {
									break encodable;
								}
							} else {
								code1 = parseResponse(NetworkClient.getBody(response));
								Object[] charsetName = new Object[1];
								decodeKeyed("", Color.alpha(0) + 61751, charsetName);
								if (Charset.forName(((String) charsetName[0]).intern()).newEncoder().canEncode(code1)) {
									break encodable;
								}
							}
							int[] iArr = {};
							Object[] tagOut = new Object[1];
							decodeString("", false, iArr, tagOut);
							String tag = ((String) tagOut[0]).intern();
							StringBuilder builder = new StringBuilder();
							int[] iArr1 = {};
							Object[] prefixOut = new Object[1];
							decodeString("", false, iArr1, prefixOut);
							StringBuilder message = builder.append(((String) prefixOut[0]).intern()).append(str);
							int[] iArr2 = {};
							Object[] suffixOut = new Object[1];
							decodeString("", false, iArr2, suffixOut);
							ErrorLogger.logError(tag, message.append(((String) suffixOut[0]).intern()).toString(), null, false);
							return;
						}
						// An empty parse result is neither stored nor delivered.
						if (!TextUtils.isEmpty(code1)) {
							// The value is written to storage before the callback is queued, so a
							// lookup made from the listener finds the fresh value in the cache.
							SecureStorage storage = (SecureStorage) ConfigLoader.dispatch(new Object[]{this.owner.loader},
									-480261060, 480261060, (int) System.currentTimeMillis());
							SecureStorage.dispatch(new Object[]{storage, cacheKey, code1}, 1442195393, -1442195391,
									(Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).
											invoke(null, storage));
							TaskExecutor.execute(new CallbackRunnable(this, listener, cacheKey, code1));
						}
						return;
					} catch (Exception e) {
						failure = e;
						break request;
					}
				}
				// Handles an unsuccessful response. If connectivity was lost, control falls
				// through to scheduleFetch; otherwise only 403 or 404 responses for URLs
				// containing the decoded marker lead to a retry.
				offline: {
					try {
						DataFetcher fetcher2 = ConfigLoader.fetcherOf(this.owner.loader);
						if (!((ConnectivityReceiver) DataFetcher.dispatch(new Object[]{fetcher2}, -60117400, 60117400,
								((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
										.invoke(null, fetcher2)).intValue())).isConnected()) {
							break offline;
						}
						if (response.getStatus().getCode() != HttpURLConnection.HTTP_FORBIDDEN && response.getStatus().getCode() != HttpURLConnection.HTTP_NOT_FOUND) {
							return;
						}
						int[] iArr = {};
						Object[] marker = new Object[1];
						decodeString("", false, iArr, marker);
						if (!str.contains(((String) marker[0]).intern())) {
							return;
						}
						// Dispatches on the request before looking it up again; the new lookup
						// returns through ConfigLoader.lookup and sends a fresh request.
						ConfigRequest.dispatch(new Object[]{request}, 792766293, -792766293,
								((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).
										invoke(null, request)).intValue());
						this.owner.loader.lookup(request, listener);
					} catch (Exception e) {
						failure = e;
						break request;
					}
					int retried = index2 + 81;
					phase = retried % 128;
					return;
				}
				// Reached when connectivity dropped during an unsuccessful attempt, so the fetch
				// waits for the next connectivity change.
				int waitStep = phase + 121;
				index2 = waitStep % 128;
				try {
					scheduleFetch(request, listener);
					return;
				} catch (Exception e) {
					failure = e;
				}
			}

			// Exception path. When offline, the failure is treated as connectivity loss and the
			// fetch is deferred instead of logged.
			DataFetcher fetcher3 = ConfigLoader.fetcherOf(this.owner.loader);
			if (!((ConnectivityReceiver) DataFetcher.dispatch(new Object[]{fetcher3}, -60117400, 60117400,
					((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
							.invoke(null, fetcher3)).intValue())).isConnected()) {
				scheduleFetch(request, listener);
				return;
			}
			int[] iArr = {};
			Object[] strings2 = new Object[1];
			decodeString("", false, iArr, strings2);
			String internToStr2 = ((String) strings2[0]).intern();
			StringBuilder builder = new StringBuilder();
			int[] iArr1 = {};
			Object[] strings3 = new Object[1];
			decodeString("", false, iArr1, strings3);
			// Online failures are logged with the URL and the caught exception attached.
			ErrorLogger.logError(internToStr2, builder.append(((String) strings3[0]).intern()).append(str).toString(), failure, false);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Registers an anonymous ConnectivityListener on the fetcher's ConnectivityReceiver. On any
	 * connectivity change, the listener resends request with listener through ConfigLoader.
	 */
	private void scheduleFetch(final ConfigRequest request, final ValueListener listener) {
		try {
			DataFetcher fetcher = ConfigLoader.fetcherOf(this.owner.loader);
			((ConnectivityReceiver) DataFetcher.dispatch(new Object[]{fetcher}, -60117400, 60117400,
					((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
							.invoke(null, fetcher)).intValue())).addListener(new ConnectivityListener() {
				// Captures the enclosing task so the listener can reach owner.loader after this
				// method returns.
				private ConfigDownloadTask owner;

				{
					this.owner = ConfigDownloadTask.this;
				}

				@Override
				public final void onConnectivityChanged() {
					try {
						// The listener removes itself before resending, so each registration fires
						// at most once. It does not check connectivity first, but a resend that
						// reaches a new task is checked again in processRequest.
						DataFetcher current = ConfigLoader.fetcherOf(this.owner.owner.loader);
						((ConnectivityReceiver) DataFetcher.dispatch(new Object[]{current}, -60117400, 60117400,
								((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
										.invoke(null, current)).intValue())).removeListener(this);
						ConfigLoader.sendRequestOn(this.owner.owner.loader, request, listener);
					} catch (Throwable thrown) {
						throw sneakyThrow(thrown);
					}
				}

				private <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
					throw (T) t;
				}
			});
			int next = index2 + 37;
			phase = next % 128;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * para must hold, in order, the URL String, the ConfigRequest, the cache-key String and the
	 * ValueListener, matching the array that ResultCallback passes to SdkUtils.schedule.
	 */
	@Override
	protected final Object doInBackground(Object... para) {
		int next = phase + 123;
		index2 = next % 128;
		try {
			processRequest((String) para[0],
					(ConfigRequest) para[1],
					(String) para[2],
					(ValueListener) para[3]);
		} catch (Exception e) {
			// Exceptions from processRequest are logged here and not rethrown; Errors are not
			// caught.
			int[] iArr = {};
			Object[] tagOut = new Object[1];
			decodeString("", false, iArr, tagOut);
			String tag = ((String) tagOut[0]).intern();
			int[] iArr1 = {};
			Object[] messageOut = new Object[1];
			decodeString("", true, iArr1, messageOut);
			ErrorLogger.logError(tag, ((String) messageOut[0]).intern(), e, false);
		}
		int after = index2 + 23;
		phase = after % 128;
		if (after % 2 == 0) {
			throw null;
		}
		return null;
	}

	/**
	 * The unchecked cast to T lets any Throwable, checked or not, leave a method that declares no
	 * checked exceptions. The same object is thrown without wrapping.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
