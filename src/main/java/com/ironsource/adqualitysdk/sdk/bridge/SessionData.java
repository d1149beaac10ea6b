/*
 * Holds one ad session's data: a page URL, a state, a name, a label, a list of tags and a separate
 * JSON payload, and exposes them to a scripting layer through a single string-keyed entry point. A
 * call enters through invoke, which goes through dispatch to dispatchCall. There the method name
 * is matched against strings built at run time by decodeString or decodeTable, and the match
 * becomes a numeric index that selects the private getter, setter or serializer. Several members
 * are reached only through dispatch, which picks a helper from the sum of two integer keys. Four
 * static counters are changed on almost every call, and their parity steers branches throughout.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionData extends ArgReader implements Invoker {
  /**
   * Passed as the second integer argument to the per-character transform in decodeString;
   * initTables sets it before any decoding can run.
   */
  private static int decodeSeed;
  /**
   * Source characters that decodeTable maps and slices; initTables sets it, and decoding maps a
   * fresh copy, so this array itself is never rewritten.
   */
  private static char[] keyTable;
  /**
   * indexA through indexD are static counters that almost every method updates as (another counter
   * + constant) % 128, which keeps each in 0..127; their parity picks between branches. They are
   * shared by all instances and updated without synchronization, so concurrent calls interleave
   * their values.
   */
  private static int indexA = 1;
  private static int indexB;
  private static int indexC = 1;
  private static int indexD;
  /**
   * Written by setUrl and read by getPageUrl; toJson emits it only when state is also non-null.
   */
  private String pageUrl;
  /**
   * Written by setState from an integer through StateRecord.fromValue; dispatchCall reads it back
   * through readState and returns its getValue(), or null when unset.
   */
  private StateRecord state;
  /**
   * toJson writes this value under JsonKeys.SESSION_ID; it is separate from the session id kept
   * inside payload.
   */
  private String name;
  private String label;
  /**
   * A second, independent store of url, session id, label and tags as plain strings, filled by the
   * putPayload methods; getPayload hands out this same object, so outside changes show up here.
   */
  private final JSONObject payload = new JSONObject();
  /**
   * Kept free of empty strings and duplicates by addTag and ordered by insertion; getTags returns
   * this live list rather than a copy.
   */
  private final List<String> tags = new ArrayList();

  static {
      // Must run first: decodeString and decodeTable read decodeSeed and keyTable, which are set
      // only here.
      initTables();
      // The results of these platform calls are discarded, and none of them touch this class's
      // fields.
      TextUtils.lastIndexOf("", '0', 0, 0);
      ViewConfiguration.getTouchSlop();
      View.getDefaultSize(0, 0);
      KeyEvent.normalizeMetaState(0);
      ViewConfiguration.getTapTimeout();
      android.os.Process.getGidForName("");
      ExpandableListView.getPackedPositionGroup(0L);
      TextUtils.lastIndexOf("", '0', 0, 0);
      ExpandableListView.getPackedPositionGroup(0L);
      ViewConfiguration.getScrollBarSize();
      TextUtils.lastIndexOf("", '0', 0);
      TypedValue.complexToFloat(0);
      TextUtils.indexOf("", "");
      ViewConfiguration.getLongPressTimeout();
      View.combineMeasuredStates(0, 0);
      TextUtils.lastIndexOf("", '0', 0);
      View.MeasureSpec.getSize(0);
      TextUtils.getTrimmedLength("");
      TextUtils.getCapsMode("", 0, 0);
      ExpandableListView.getPackedPositionGroup(0L);
      android.os.Process.getGidForName("");
      View.combineMeasuredStates(0, 0);
      KeyEvent.normalizeMetaState(0);
      ViewConfiguration.getLongPressTimeout();
      // indexA starts at 1, so i is 32 and indexD becomes 32; since 32 is even, class loading
      // continues past the check below.
      int i = indexA + 31;
      indexD = i % 128;
      if (i % 2 != 0) {
          throw null;
      }
  }

  // Builds a string by shifting each source char, mapping it through reflected helpers,
  // then optionally rotating and reversing the result.
  private static void decodeString(int length, boolean reverse, String source, int rotation, int offset, Object[] out) {
      try {
          // A null source is accepted only when length is 0; for any positive length the first
          // read of sourceChars throws NullPointerException.
          char[] sourceChars = source != null ? source.toCharArray() : null;
          // The cursor carries position, leftChar and offset, and it is handed as an argument to
          // the reflective helpers so they can read and move it.
          CipherState cursor = new CipherState();
          char[] result = new char[length];
          cursor.position = 0;
          Throwable error;
          // Labeled so that a failing reflective call anywhere inside, including in the reverse
          // pass, can jump straight to the error handling after the loop.
          decode: while (true) {
              int index = cursor.position;
              // Every position has been filled, so the post-processing runs: first rotation, then
              // reversal, then publication through out.
              if (index >= length) {
                  // Left rotation by rotation places: the first shift characters move to the end.
                  // For example, length 5 with rotation 2 turns abcde into cdeab. rotation must
                  // not exceed length, or the copies go out of range.
                  if (rotation > 0) {
                      int i4 = indexB + 29;
                      indexC = i4 % 128;
                      cursor.offset = rotation;
                      char[] copy = new char[length];
                      System.arraycopy(result, 0, copy, 0, length);
                      int shift = cursor.offset;
                      System.arraycopy(copy, 0, result, length - shift, shift);
                      int shift2 = cursor.offset;
                      System.arraycopy(copy, shift2, result, 0, length - shift2);
                      int i8 = indexC + 5;
                      indexB = i8 % 128;
                  }
                  // Reversal happens after rotation, so with both set, abcde and rotation 2 give
                  // cdeab and then baedc.
                  if (reverse) {
                      char[] reversed = new char[length];
                      cursor.position = 0;
                      while (true) {
                          int index2 = cursor.position;
                          if (index2 >= length) {
                              result = reversed;
                              break;
                          }
                          int i5 = indexC + 35;
                          indexB = i5 % 128;
                          if (i5 % 2 != 0) {
                              reversed[index2] = result[length + index2 >>> 1];
                              try {
                                  Object[] invokeArgs = new Object[2];
                                  invokeArgs[1] = cursor;
                                  invokeArgs[0] = cursor;
                                  // The helper Method is resolved only once, through
                                  // ReflectionCache.loadClass, and stored in
                                  // ReflectionCache.methods under this fixed integer key; all
                                  // later calls and the main loop reuse the cached entry.
                                  Map map = ReflectionCache.methods;
                                  Object method = map.get(-67213287);
                                  if (method == null) {
                                      int i6 = -1 - TextUtils.indexOf("", '0', 0);
                                      long elapsedRealtime = SystemClock.elapsedRealtime();
                                      method = ((Class) ReflectionCache.loadClass(i6,
                                              (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                              TextUtils.indexOf("", '0') + 42))
                                              .getMethod("", Object.class, Object.class);
                                      map.put(-67213287, method);
                                  }
                                  ((Method) method).invoke(null, invokeArgs);
                              } catch (Throwable e1) {
                                  error = e1;
                                  break decode;
                              }
                          } else {
                              // Mirrors positions: index 0 takes the last character and index
                              // length-1 takes the first.
                              reversed[index2] = result[length - index2 - 1];
                              try {
                                  Object[] invokeArgs = new Object[2];
                                  invokeArgs[1] = cursor;
                                  invokeArgs[0] = cursor;
                                  Map map = ReflectionCache.methods;
                                  Object method = map.get(-67213287);
                                  if (method == null) {
                                      method = ((Class) ReflectionCache.loadClass(View.combineMeasuredStates(0, 0),
                                              (char) View.combineMeasuredStates(0, 0),
                                              (ViewConfiguration.getDoubleTapTimeout() >> 16) + 41))
                                              .getMethod("", Object.class, Object.class);
                                      map.put(-67213287, method);
                                  }
                                  ((Method) method).invoke(null, invokeArgs);
                              } catch (Throwable e1) {
                                  error = e1;
                                  break decode;
                              }
                          }
                      }
                  }
                  // The method returns void, so the caller reads the decoded string from out[0].
                  out[0] = new String(result);
                  return;
              }
              // Adds offset to the source character, and also records that source character in
              // cursor.leftChar for the helpers. For example, offset 2 and source char 65 give 67
              // before the transform below.
              result[index] = (char) (offset + (cursor.leftChar = sourceChars[index]));
              char c = result[index];
              int seed = decodeSeed;
              Map map;
              char charValue;
              try {
                  Object[] invokeArgs = new Object[2];
                  // The transform receives the shifted character first and decodeSeed second, both
                  // boxed as Integer to match its two int parameters.
                  invokeArgs[1] = seed;
                  invokeArgs[0] = (int) c;
                  map = ReflectionCache.methods;
                  Object method = map.get(1402987162);
                  if (method == null) {
                      int i4 = TextUtils.lastIndexOf("", '0') + 1;
                      float length2 = PointF.length(0.0F, 0.0F);
                      Class type = (Class) ReflectionCache.loadClass(i4, (char) (length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1),
                              TextUtils.indexOf("", "", 0) + 41);
                      Class[] types = new Class[2];
                      types[1] = types[0] = int.class;
                      method = type.getMethod("", types);
                      map.put(1402987162, method);
                  }
                  // The helper's returned Character replaces the shifted value at this position.
                  charValue = (Character) ((Method) method).invoke(null, invokeArgs);
              } catch (Throwable e1) {
                  error = e1;
                  break;
              }
              result[index] = charValue;
              try {
                  Object[] invokeArgs = new Object[2];
                  invokeArgs[1] = cursor;
                  invokeArgs[0] = cursor;
                  // This is the same cache key the reverse pass uses, so both phases share a
                  // single resolved advance method.
                  Object method = map.get(-67213287);
                  if (method == null) {
                      int i4 = ViewConfiguration.getPressedStateDuration() >> 16;
                      char c1 = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                      long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                      method = ((Class) ReflectionCache.loadClass(i4, c1,
                              (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 41))
                              .getMethod("", Object.class, Object.class);
                      map.put(-67213287, method);
                  }
                  ((Method) method).invoke(null, invokeArgs);
              } catch (Throwable e1) {
                  error = e1;
                  break;
              }
          }
          // Reflective calls wrap exceptions from the target in InvocationTargetException; the
          // wrapped cause is rethrown when present so callers see the original failure.
          Throwable cause = error.getCause();
          if (cause != null) {
              throw cause;
          }
          throw error;
      } catch (Throwable thrown) {
          // Any Throwable, checked or not, leaves through sneakyThrow, so this method never
          // declares checked exceptions.
          throw sneakyThrow(thrown);
      }
  }

  // Builds a string from a slice of the key table, chaining each char with the previous one
  // as selected by the mask, then optionally rotating, reversing and shifting it.
  private static void decodeTable(String mask, boolean reverse, int[] params, Object[] out) {
      try {
          byte[] maskBytes = null;
          // ISO-8859-1 turns each char of mask into exactly one byte, so mask byte i lines up with
          // output character i.
          if (mask != null) {
              int i = indexB + 67;
              indexC = i % 128;
              maskBytes = mask.getBytes("ISO-8859-1");
          }
          IndexHolder cursor = new IndexHolder();
          // The params layout is [start, length, offset, rotation]. Indexes 0 through 3 must
          // exist, or ArrayIndexOutOfBoundsException is thrown.
          int start = params[0];
          int length = params[1];
          int offset = params[2];
          int rotation = params[3];
          char[] table = keyTable;
          Throwable error;
          decode: {
              // Each table character passes through a one-argument reflective transform into a new
              // array, and the slice below is then taken from that mapped copy.
              if (table != null) {
                  int i4 = indexC + 87;
                  indexB = i4 % 128;
                  int tableLength = table.length;
                  char[] mapped = new char[tableLength];
                  for (int i5 = 0; i5 < tableLength; i5++) {
                      char c = table[i5];
                      char charValue;
                      try {
                          Object[] invokeArgs = {(int) c};
                          Map map = ReflectionCache.methods;
                          Object method = map.get(-881337764);
                          if (method == null) {
                              method = ((Class) ReflectionCache.loadClass(TextUtils.getOffsetAfter("", 0),
                                      (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                      TextUtils.indexOf("", "", 0) + 41)).getMethod("", int.class);
                              map.put(-881337764, method);
                          }
                          charValue = (Character) ((Method) method).invoke(null, invokeArgs);
                      } catch (Throwable e1) {
                          error = e1;
                          break decode;
                      }
                      mapped[i5] = charValue;
                  }
                  table = mapped;
              }
              char[] chars = new char[length];
              // start + length must fit inside the table, and a null keyTable fails here with
              // NullPointerException.
              System.arraycopy(table, start, chars, 0, length);
              // Masking chains characters: each output character is computed from the current
              // sliced character and the previously produced output character, which begins as
              // '\0'.
              if (maskBytes != null) {
                  int i4 = indexC + 57;
                  indexB = i4 % 128;
                  char[] masked = new char[length];
                  cursor.index = i4 % 2 != 0 ? 0 : 1;
                  char previous = '\0';
                  while (true) {
                      int index = cursor.index;
                      if (index >= length) {
                          chars = masked;
                          break;
                      }
                      int i7 = indexB + 79;
                      indexC = i7 % 128;
                      // The mask byte chooses between two transforms cached under different keys,
                      // and the counter's parity flips which byte value picks the first one.
                      if (i7 % 2 != 0 ? maskBytes[index] == 1 : maskBytes[index] == 0) {
                          char current = chars[index];
                          char charValue;
                          try {
                              Object[] invokeArgs = new Object[2];
                              invokeArgs[1] = (int) previous;
                              invokeArgs[0] = (int) current;
                              Map map = ReflectionCache.methods;
                              Object method = map.get(1862837516);
                              if (method == null) {
                                  Class type = (Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionGroup(0L),
                                          (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                          40 - (byte) KeyEvent.getModifierMetaStateMask());
                                  Class[] types = new Class[2];
                                  types[1] = types[0] = int.class;
                                  method = type.getMethod("", types);
                                  map.put(1862837516, method);
                              }
                              charValue = (Character) ((Method) method).invoke(null, invokeArgs);
                          } catch (Throwable e1) {
                              error = e1;
                              break decode;
                          }
                          masked[index] = charValue;
                      } else {
                          char current = chars[index];
                          char charValue;
                          try {
                              Object[] invokeArgs = new Object[2];
                              invokeArgs[1] = (int) previous;
                              invokeArgs[0] = (int) current;
                              Map map = ReflectionCache.methods;
                              Object method = map.get(230381263);
                              if (method == null) {
                                  float minVolume = AudioTrack.getMinVolume();
                                  Class type = (Class) ReflectionCache.loadClass(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1,
                                          (char) (TextUtils.indexOf("", '0', 0) + 1), Color.rgb(0, 0, 0) + 16777257);
                                  Class[] types = new Class[2];
                                  types[1] = types[0] = int.class;
                                  method = type.getMethod("", types);
                                  map.put(230381263, method);
                              }
                              charValue = (Character) ((Method) method).invoke(null, invokeArgs);
                          } catch (Throwable e1) {
                              error = e1;
                              break decode;
                          }
                          masked[index] = charValue;
                      }
                      // Feeds this output character into the next step, which makes every masked
                      // character depend on all earlier ones.
                      previous = masked[cursor.index];
                      try {
                          Object[] invokeArgs = new Object[2];
                          invokeArgs[1] = cursor;
                          invokeArgs[0] = cursor;
                          Map map = ReflectionCache.methods;
                          Object method = map.get(-249786610);
                          if (method == null) {
                              method = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionType(0L),
                                      (char) KeyEvent.normalizeMetaState(0),
                                      TextUtils.lastIndexOf("", '0', 0, 0) + 42))
                                      .getMethod("", Object.class, Object.class);
                              map.put(-249786610, method);
                          }
                          ((Method) method).invoke(null, invokeArgs);
                      } catch (Throwable e1) {
                          error = e1;
                          break decode;
                      }
                  }
              }
              int index = 0;
              // Left rotation, as in decodeString: length 5 with rotation 2 turns abcde into
              // cdeab.
              if (rotation > 0) {
                  char[] copy = new char[length];
                  System.arraycopy(chars, 0, copy, 0, length);
                  int split = length - rotation;
                  System.arraycopy(copy, 0, chars, split, rotation);
                  System.arraycopy(copy, rotation, chars, 0, split);
              }
              // The index is written back into the cursor on each pass, so the cursor always
              // reflects the reversal progress.
              if (reverse) {
                  char[] reversed = new char[length];
                  while (true) {
                      cursor.index = index;
                      index = cursor.index;
                      if (index >= length) {
                          break;
                      }
                      int i5 = indexC + 39;
                      indexB = i5 % 128;
                      if (i5 % 2 != 0) {
                          reversed[index] = chars[length - index >> 1];
                          index *= 1;
                          continue;
                      }
                      reversed[index] = chars[length - index - 1];
                      index++;
                  }
                  chars = reversed;
              }
              // Subtracts params[2], which equals offset, from every character. For example,
              // offset 3 turns 'd' into 'a'. A zero or negative offset leaves the characters
              // unchanged.
              if (offset > 0) {
                  int i5 = indexB + 97;
                  indexC = i5 % 128;
                  int i7 = 0;
                  while (true) {
                      cursor.index = i7;
                      i7 = cursor.index;
                      if (i7 >= length) {
                          break;
                      }
                      chars[i7] -= params[2];
                      i7++;
                  }
              }
              // The result leaves through out[0] because the method returns void.
              out[0] = new String(chars);
              return;
          }
          // Unwraps an InvocationTargetException cause the same way decodeString does, before
          // rethrowing through sneakyThrow.
          Throwable cause = error.getCause();
          if (cause != null) {
              throw cause;
          }
          throw error;
      } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
      }
  }

  /**
   * Returns the live payload object itself, so callers can mutate it directly; it is reached from
   * dispatchCall index 19.
   */
  private JSONObject getPayload() {
      int i = indexD;
      int i2 = (i + 45) % 128;
      indexA = i2;
      int parseInt = i + 45;
      indexA = i2;
      if (parseInt % 2 != 0) {
          return this.payload;
      }
      throw null;
  }

  /**
   * Returns a Boolean as Object: true when pageUrl, name or label is non-empty or at least one tag
   * exists, and false only when all are empty. For example, all null fields with no tags give
   * false, while a single tag x gives true.
   */
  private Object hasContent() {
      boolean urlEmpty = TextUtils.isEmpty(this.pageUrl);
      boolean result = true;
      int i;
      if (urlEmpty && TextUtils.isEmpty(this.name)) {
          int i1 = indexA + 53;
          indexD = i1 % 128;
          if (i1 % 2 != 0) {
              boolean labelEmpty = TextUtils.isEmpty(this.label);
              int i2 = 71 / 0;
              if (!labelEmpty) {
                  i = indexA + 63;
                  indexD = i % 128;
                  return result;
              }
          } else if (!TextUtils.isEmpty(this.label)) {
              i = indexA + 63;
              indexD = i % 128;
              return result;
          }
          if (this.tags.size() <= 0) {
              result = false;
          } else {
              i = indexA + 63;
              indexD = i % 128;
          }
      } else {
          i = indexA + 63;
          indexD = i % 128;
      }
      return result;
  }

  /**
   * Serializes the session into a fresh JSONObject on each call; the fields are read, never
   * modified.
   */
  private JSONObject toJson() {
      JSONObject jSONObject = new JSONObject();
      try {
          String url = this.pageUrl;
          if (url != null) {
              int counter = indexA;
              int i1 = counter + 21;
              indexD = i1 % 128;
              // URL and state go out together or not at all, so a URL set without a state is left
              // out.
              if (state != null) {
                  counter += 73;
                  indexD = counter % 128;
                  if (counter % 2 == 0) {
                      // putOpt does nothing when the value is null, so null fields simply produce
                      // no key.
                      jSONObject.putOpt(JsonKeys.URL, url);
                      jSONObject.putOpt(JsonKeys.STATE, state.getValue());
                  } else {
                      jSONObject.putOpt(JsonKeys.URL, url);
                      jSONObject.putOpt(JsonKeys.STATE, state.getValue());
                      int i4 = 63 / 0;
                  }
              }
          }
          // name and label go out whenever they are non-null, independently of the URL and state.
          jSONObject.putOpt(JsonKeys.SESSION_ID, this.name);
          jSONObject.putOpt(JsonKeys.LABEL, this.label);
          if (this.tags.size() > 0) {
              // The tag list is copied into a new JSONArray; the key is omitted entirely when
              // there are no tags.
              jSONObject.putOpt(JsonKeys.TAGS, new JSONArray(this.tags));
          }
          if (this.payload.length() > 0) {
              // The payload is embedded as its JSON text in a string value, not as a nested
              // object, so readers must parse it again.
              jSONObject.putOpt(JsonKeys.PAYLOAD, this.payload.toString());
          }
      } catch (JSONException unused) {
      }
      int i5 = indexA + 7;
      indexD = i5 % 128;
      return jSONObject;
  }

  /**
   * Stores the session id in payload only; name is not touched. JSONObject.put removes the key
   * when str is null and throws JSONException for a null key, which is ignored here.
   */
  private void putPayloadSessionId(String str) {
      int i = indexA + 123;
      indexD = i % 128;
      try {
          this.payload.put(JsonKeys.SESSION_ID, str);
      } catch (JSONException unused) {
          return;
      }
      int i2 = indexA + 81;
      indexD = i2 % 128;
      if (i2 % 2 == 0) {
          return;
      }
      int i3 = 57 / 0;
  }

  /**
   * Reads the tags string stored in payload, not the tags list; optString returns an empty string
   * when the key is missing.
   */
  private String getPayloadTags() {
      int i = indexD + 63;
      indexA = i % 128;
      if (i % 2 != 0) {
          return this.payload.optString(JsonKeys.TAGS);
      }
      this.payload.optString(JsonKeys.TAGS);
      throw null;
  }

  /**
   * Declared to return Object but always yields the String from optString, which is empty when the
   * key is missing.
   */
  private Object getPayloadLabel() {
      int i = indexA + 17;
      indexD = i % 128;
      String optString = this.payload.optString(JsonKeys.LABEL);
      int i2 = indexD + 9;
      indexA = i2 % 128;
      return optString;
  }

  /**
   * Writes the label into payload only; the label field that toJson emits keeps its own value.
   */
  private void putPayloadLabel(String str) {
      int i = indexD + 117;
      indexA = i % 128;
      try {
          if (i % 2 != 0) {
              this.payload.put(JsonKeys.LABEL, str);
          } else {
              this.payload.put(JsonKeys.LABEL, str);
              throw null;
          }
      } catch (JSONException unused) {
          return;
      }
      int i2 = indexA + 29;
      indexD = i2 % 128;
      if (i2 % 2 != 0) {
          throw null;
      }
  }

  /**
   * Stores tags as a single string in payload; it does not split the string into the tags list and
   * does not read that list.
   */
  private void putPayloadTags(String str) {
      int i = indexD + 95;
      indexA = i % 128;
      try {
          this.payload.put(JsonKeys.TAGS, str);
      } catch (JSONException unused) {
          return;
      }
      int i2 = indexD + 35;
      indexA = i2 % 128;
      if (i2 % 2 != 0) {
          return;
      }
      throw null;
  }

  /**
   * Returns an empty string, not null, when payload has no session id.
   */
  private String getPayloadSessionId() {
      int i = indexD + 99;
      indexA = i % 128;
      String optString = this.payload.optString(JsonKeys.SESSION_ID);
      int i2 = indexA + 47;
      indexD = i2 % 128;
      if (i2 % 2 != 0) {
          int i3 = 27 / 0;
          return optString;
      }
      return optString;
  }

  /**
   * Returns the label field, which may be null; it is reached from dispatchCall index 6.
   */
  private String getLabel() {
      int i = indexA + 83;
      indexD = i % 128;
      String str = this.label;
      if (i % 2 != 0) {
          int i3 = 3 / 0;
      }
      return str;
  }

  /**
   * Only replaces the field. toJson then emits the URL only if a state has also been set.
   */
  private void setUrl(String str) {
      int counter = indexD;
      int i = counter + 15;
      indexA = i % 128;
      this.pageUrl = str;
      if (i % 2 != 0) {
          counter += 73;
          indexA = counter % 128;
          if (counter % 2 != 0) {
              return;
          }
          throw null;
      }
      throw null;
  }

  /**
   * Static so dispatch can route to it, with the instance in args[0]; it is reached when callId
   * and callKey sum to 0.
   */
  private static Object getPageUrl(Object[] args) {
      SessionData sessionData = (SessionData) args[0];
      int i = indexA + 27;
      int i1 = indexD = i % 128;
      String str = sessionData.pageUrl;
      int i2 = i1 + 79;
      indexA = i2 % 128;
      if (i2 % 2 != 0) {
          return str;
      }
      throw null;
  }

  /**
   * Returns the raw name field, which may be null, unlike the payload readers, which return an
   * empty string.
   */
  private String getName() {
      int i = indexD + 115;
      int i1 = i % 128;
      indexA = i1;
      String str = this.name;
      if (i % 2 == 0) {
          int i3 = 64 / 0;
      }
      i1 += 21;
      indexD = i1 % 128;
      return str;
  }

  /**
   * Replaces the label field without touching payload.
   */
  private void setLabel(String str) {
      int i = indexA + 85;
      int i1 = indexD = i % 128;
      this.label = str;
      int i2 = i1 + 21;
      indexA = i2 % 128;
      if (i2 % 2 != 0) {
          return;
      }
      throw null;
  }

  /**
   * Static, with the instance in args[0], and reached through dispatch when the keys sum to 3; it
   * returns null when no state was set.
   */
  private static Object readState(Object[] args) {
      SessionData sessionData = (SessionData) args[0];
      int i = indexD + 37;
      indexA = i % 128;
      StateRecord sessionState = sessionData.state;
      if (i % 2 == 0) {
          int i2 = 84 / 0;
      }
      return sessionState;
  }

  /**
   * Sets the two decoding inputs that decodeString and decodeTable read; the static initializer
   * calls it before anything else.
   */
  static void initTables() {
      decodeSeed = -388451075;
      keyTable = new char[]{};
  }

  /**
   * Stores the value that toJson writes under JsonKeys.SESSION_ID.
   */
  private void setName(String str) {
      int i = indexD + 75;
      int i1 = indexA = i % 128;
      this.name = str;
      int i2 = i1 + 91;
      indexD = i2 % 128;
      if (i2 % 2 == 0) {
          return;
      }
      throw null;
  }

  /**
   * Each element goes through addTag, so empty and duplicate entries are dropped the same way; a
   * null list throws NullPointerException when the iterator is requested.
   */
  private void addTags(List<String> list) {
      int i = indexA + 77;
      indexD = i % 128;
      if (i % 2 == 0) {
          Iterator<String> iterator = list.iterator();
          while (iterator.hasNext()) {
              int i1 = indexA + 3;
              indexD = i1 % 128;
              addTag(iterator.next());
          }
          return;
      }
      list.iterator();
      throw null;
  }

  /**
   * Static, with the instance in args[0] and the URL in args[1]; it is reached when the dispatch
   * keys sum to 2 and always returns null. It writes to payload only, not to pageUrl.
   */
  private static Object putPayloadUrl(Object[] args) {
      SessionData sessionData = (SessionData) args[0];
      String str = (String) args[1];
      int i = indexA + 125;
      indexD = i % 128;
      try {
          if (i % 2 == 0) {
              sessionData.payload.put(JsonKeys.URL, str);
          } else {
              sessionData.payload.put(JsonKeys.URL, str);
              throw null;
          }
      } catch (JSONException unused) {
          return null;
      }
      int i2 = indexD + 49;
      indexA = i2 % 128;
      if (i2 % 2 != 0) {
          return null;
      }
      throw null;
  }

  /**
   * Accepts null, which makes toJson leave out both the URL and the state.
   */
  private void setState(StateRecord sessionState) {
      int counter = indexD;
      int i = counter + 81;
      indexA = i % 128;
      this.state = sessionState;
      int i2 = counter + 95;
      indexA = i2 % 128;
      if (i2 % 2 != 0) {
          return;
      }
      int i3 = 89 / 0;
  }

  /**
   * Works in two stages: the method name becomes an index through its hashCode and a
   * run-time-built string, and the index then selects the member. callArgs holds the instance, the
   * name, the argument list and the variable scope, in that order.
   */
  private static Object dispatchCall(Object[] callArgs) {
      try {
          SessionData sessionData = (SessionData) callArgs[0];
          String methodName = (String) callArgs[1];
          List<Object> args = (List<Object>) callArgs[2];
          VariableScope context = (VariableScope) callArgs[3];
          int i = indexA + 83;
          indexD = i % 128;
          // Starts at 12 because case 205499235 leaves it unchanged on a match, which routes that
          // name to putPayloadUrl through dispatch.
          int methodIndex = 12;
          // hashCode only narrows the candidates; the equals check against the decoded string
          // rejects names that merely collide, and a rejected name gets -1.
          switch (methodName.hashCode()) {
              case -2118395364: {
                  int length = TextUtils.getTrimmedLength("") + 15;
                  int rotation = 15 - TextUtils.indexOf("", "", 0);
                  int offset = Color.green(0) + 141;
                  Object[] decoded = new Object[1];
                  decodeString(length, false, "", rotation, offset, decoded);
                  if (methodName.equals(((String) decoded[0]).intern())) {
                      methodIndex = 0;
                      break;
                  }
                  methodIndex = -1;
                  break;
              }
              case -1836320845: {
                  Object[] decoded = new Object[1];
                  decodeTable("", true, new int[]{}, decoded);
                  if (methodName.equals(((String) decoded[0]).intern())) {
                      methodIndex = 9;
                      int i3 = indexD + 95;
                      indexA = i3 % 128;
                      break;
                  }
                  methodIndex = -1;
                  break;
              }
              case -1700761801: {
                  Object[] decoded = new Object[1];
                  decodeTable("", false, new int[]{}, decoded);
                  if (methodName.equals(((String) decoded[0]).intern())) {
                      methodIndex = 4;
                      break;
                  }
                  methodIndex = -1;
                  break;
              }
              case -1409157227: {
                  Object[] decoded = new Object[1];
                  decodeTable("", false, new int[]{}, decoded);
                  if (methodName.equals(((String) decoded[0]).intern())) {
                      methodIndex = 8;
                      break;
                  }
                  methodIndex = -1;
                  break;
              }
              case -1296571754: {
                  Object[] decoded = new Object[1];
                  decodeTable("", false, new int[]{}, decoded);
                  if (methodName.equals(((String) decoded[0]).intern())) {
                      methodIndex = 16;
                      break;
                  }
                  methodIndex = -1;
                  break;
              }
              case -1247838300: {
                  int length = (ViewConfiguration.getTapTimeout() >> 16) + 23;
                  int rotation = (ViewConfiguration.getPressedStateDuration() >> 16) + 1;
                  int offset = View.MeasureSpec.getMode(0) + 143;
                  Object[] decoded = new Object[1];
                  decodeString(length, true, "", rotation, offset, decoded);
                  if (methodName.equals(((String) decoded[0]).intern())) {
                      methodIndex = 19;
                      break;
                  }
                  methodIndex = -1;
                  break;
              }
              case -1207642840: {
                  int length = 15 - Drawable.resolveOpacity(0, 0);
                  int rotation = TextUtils.lastIndexOf("", '0') + 9;
                  long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                  int offset = 143 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                  Object[] decoded = new Object[1];
                  decodeString(length, false, "", rotation, offset, decoded);
                  if (!methodName.equals(((String) decoded[0]).intern())) {
                      methodIndex = -1;
                      break;
                  }
                  int i6 = indexA + 55;
                  indexD = i6 % 128;
                  methodIndex = 1;
                  break;
              }
              case -1091371232: {
                  Object[] decoded = new Object[1];
                  decodeTable(null, true, new int[]{}, decoded);
                  if (methodName.equals(((String) decoded[0]).intern())) {
                      int i3 = indexD + 111;
                      indexA = i3 % 128;
                      methodIndex = 10;
                      break;
                  }
                  methodIndex = -1;
                  break;
              }
              case -869156349: {
                  Object[] decoded = new Object[1];
                  decodeTable("", false, new int[]{}, decoded);
                  if (methodName.equals(((String) decoded[0]).intern())) {
                      methodIndex = 21;
                      break;
                  }
                  methodIndex = -1;
                  break;
              }
              case -772930430: {
                  int length = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 19;
                  int rotation = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 13;
                  int offset = (ViewConfiguration.getScrollBarSize() >> 8) + 142;
                  Object[] decoded = new Object[1];
                  decodeString(length, true, "", rotation, offset, decoded);
                  if (!methodName.equals(((String) decoded[0]).intern())) {
                      methodIndex = -1;
                      break;
                  }
                  methodIndex = 3;
                  break;
              }
              case -407028174: {
                  int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 16;
                  int rotation = 3 - TextUtils.getOffsetBefore("", 0);
                  int offset = MotionEvent.axisFromString("") + 143;
                  Object[] decoded = new Object[1];
                  decodeString(length, true, "", rotation, offset, decoded);
                  if (methodName.equals(((String) decoded[0]).intern())) {
                      methodIndex = 13;
                      break;
                  }
                  methodIndex = -1;
                  break;
              }
              case -356418934: {
                  Object[] decoded = new Object[1];
                  decodeTable("", true, new int[]{}, decoded);
                  if (methodName.equals(((String) decoded[0]).intern())) {
                      methodIndex = 15;
                      break;
                  }
                  methodIndex = -1;
                  break;
              }
              case -140869031: {
                  Object[] decoded = new Object[1];
                  decodeTable("", true, new int[]{}, decoded);
                  if (methodName.equals(((String) decoded[0]).intern())) {
                      int i3 = indexA + 81;
                      indexD = i3 % 128;
                      if (i3 % 2 != 0) {
                          break;
                      }
                      methodIndex = 17;
                      break;
                  }
                  methodIndex = -1;
                  break;
              }
              case 205499235: {
                  Object[] decoded = new Object[1];
                  decodeTable("", true, new int[]{}, decoded);
                  if (methodName.equals(((String) decoded[0]).intern())) {
                      break;
                  }
                  methodIndex = -1;
                  break;
              }
              case 236043435: {
                  Object[] decoded = new Object[1];
                  decodeTable("", false, new int[]{}, decoded);
                  if (methodName.equals(((String) decoded[0]).intern())) {
                      methodIndex = 5;
                      break;
                  }
                  methodIndex = -1;
                  break;
              }
              case 770797430: {
                  Object[] decoded = new Object[1];
                  decodeTable("", false, new int[]{}, decoded);
                  if (methodName.equals(((String) decoded[0]).intern())) {
                      methodIndex = 2;
                      break;
                  }
                  methodIndex = -1;
                  break;
              }
              case 779164621: {
                  long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                  int length = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 18;
                  int rotation = TextUtils.lastIndexOf("", '0', 0, 0) + 8;
                  int offset = 143 - View.MeasureSpec.getSize(0);
                  Object[] decoded = new Object[1];
                  decodeString(length, true, "", rotation, offset, decoded);
                  if (methodName.equals(((String) decoded[0]).intern())) {
                      methodIndex = 18;
                      break;
                  }
                  methodIndex = -1;
                  break;
              }
              case 1308044955: {
                  Object[] decoded = new Object[1];
                  decodeTable("", false, new int[]{}, decoded);
                  if (methodName.equals(((String) decoded[0]).intern())) {
                      int i3 = indexD + 23;
                      indexA = i3 % 128;
                      methodIndex = 7;
                      break;
                  }
                  methodIndex = -1;
                  break;
              }
              case 1396624783: {
                  int length = TextUtils.indexOf("", '0') + 12;
                  int rotation = 4 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                  int offset = 140 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                  Object[] decoded = new Object[1];
                  decodeString(length, false, "", rotation, offset, decoded);
                  if (methodName.equals(((String) decoded[0]).intern())) {
                      int i6 = indexD + 39;
                      indexA = i6 % 128;
                      methodIndex = 6;
                      break;
                  }
                  methodIndex = -1;
                  break;
              }
              case 1924460979: {
                  Object[] decoded = new Object[1];
                  decodeTable("", false, new int[]{}, decoded);
                  if (methodName.equals(((String) decoded[0]).intern())) {
                      methodIndex = 20;
                      break;
                  }
                  methodIndex = -1;
                  break;
              }
              case 1964255575: {
                  int length = 21 - TextUtils.indexOf("", "", 0);
                  int rotation = TextUtils.lastIndexOf("", '0') + 10;
                  int offset = TextUtils.getOffsetAfter("", 0) + 142;
                  Object[] decoded = new Object[1];
                  decodeString(length, true, "", rotation, offset, decoded);
                  if (methodName.equals(((String) decoded[0]).intern())) {
                      methodIndex = 11;
                      break;
                  }
                  methodIndex = -1;
                  break;
              }
              case 2056496294: {
                  Object[] decoded = new Object[1];
                  decodeTable("", false, new int[]{}, decoded);
                  if (methodName.equals(((String) decoded[0]).intern())) {
                      int i3 = indexD + 59;
                      indexA = i3 % 128;
                      methodIndex = 14;
                      break;
                  }
                  methodIndex = -1;
                  break;
              }
              // Names with an unknown hash get -1, which falls through the second switch and
              // returns null.
              default:
                  methodIndex = -1;
                  break;
          }
          // Indexes 0, 2 and 12 go back through dispatch to the static helpers, and the rest call
          // instance members directly. Setters return null after the break.
          switch (methodIndex) {
              case 0:
                  // callId plus callKey is 0, so dispatch takes its default branch and calls
                  // getPageUrl.
                  return (String) dispatch(new Object[]{sessionData}, -1443623732, 1443623732,
                          (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                          .invoke(null, sessionData));
              case 1:
                  sessionData.setUrl(getArg(args, 0, String.class));
                  break;
              case 2:
                  // The keys sum to 3, which selects readState; the state's getValue() is returned
                  // only when a state exists, and null otherwise.
                  if ((StateRecord) dispatch(new Object[]{sessionData}, -691750800, 691750803,
                          (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                          .invoke(null, sessionData)) != null) {
                      int i3 = indexD + 89;
                      indexA = i3 % 128;
                      if (i3 % 2 != 0) {
                          return ((StateRecord) dispatch(new Object[]{sessionData}, -691750800, 691750803,
                                  (Integer) Class.forName("java.lang.System")
                                  .getMethod("identityHashCode", Object.class).invoke(null, sessionData))).getValue();
                      }
                      ((StateRecord) dispatch(new Object[]{sessionData}, -691750800, 691750803,
                              (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                              .invoke(null, sessionData))).getValue();
                      throw null;
                  }
                  return null;
              case 3:
                  // Reads the first argument as an Integer and converts it with
                  // StateRecord.fromValue before storing it.
                  sessionData.setState(StateRecord.fromValue(getArg(args, 0, Integer.class).intValue()));
                  break;
              case 4:
                  return sessionData.getName();
              case 5:
                  sessionData.setName(getArg(args, 0, String.class));
                  break;
              case 6:
                  return sessionData.getLabel();
              case 7:
                  sessionData.setLabel(getArg(args, 0, String.class));
                  break;
              case 8: {
                  // Returns the live tags list, so the caller can alter the session's tags without
                  // going through addTag.
                  List<String> list = sessionData.getTags();
                  int i3 = indexA + 105;
                  indexD = i3 % 128;
                  if (i3 % 2 == 0) {
                      return list;
                  }
                  throw null;
              }
              case 9:
                  sessionData.addTag(getArg(args, 0, String.class));
                  break;
              case 10:
                  // The list arrives raw; a non-String element fails with ClassCastException when
                  // addTags passes it to addTag.
                  sessionData.addTags(getArg(args, 0, List.class));
                  break;
              case 11:
                  return sessionData.getPayloadUrl();
              case 12:
                  // The keys sum to 2, so dispatch calls putPayloadUrl with the instance and the
                  // first argument.
                  dispatch(new Object[]{sessionData, getArg(args, 0, String.class)}, -896637401, 896637403,
                          (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                          .invoke(null, sessionData));
                  break;
              case 13:
                  return sessionData.getPayloadSessionId();
              case 14:
                  sessionData.putPayloadSessionId(getArg(args, 0, String.class));
                  break;
              case 15:
                  return sessionData.getPayloadLabel();
              case 16:
                  sessionData.putPayloadLabel(getArg(args, 0, String.class));
                  break;
              case 17:
                  return sessionData.getPayloadTags();
              case 18:
                  sessionData.putPayloadTags(getArg(args, 0, String.class));
                  break;
              case 19:
                  return sessionData.getPayload();
              case 20:
                  return sessionData.hasContent();
              case 21:
                  return sessionData.toJson();
              // Returns null for -1 and for every setter.
              default:
                  break;
          }
          return null;
      } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
      }
  }

  /**
   * Returns an empty string when payload has no URL; it is independent of the pageUrl field.
   */
  private String getPayloadUrl() {
      int i = indexD + 113;
      indexA = i % 128;
      if (i % 2 != 0) {
          return this.payload.optString(JsonKeys.URL);
      }
      this.payload.optString(JsonKeys.URL);
      throw null;
  }

  /**
   * Hands out the backing list itself, not a copy.
   */
  private List<String> getTags() {
      int counter = indexA;
      int i = counter + 99;
      indexD = i % 128;
      if (i % 2 == 0) {
          List<String> list = this.tags;
          counter += 41;
          indexD = counter % 128;
          return list;
      }
      throw null;
  }

  // Routes to one of the static helpers by the value computed from the three keys.
  public static Object dispatch(Object[] args, int callId, int callKey, int systemHash) {
      // systemHash does not affect the outcome: working through all eight bit combinations of
      // callId, callKey and systemHash, each bit position contributes callId's bit plus callKey's
      // bit, so the switch value is always callId + callKey in int arithmetic.
      int inverted = ~systemHash;
      // Worked sums: invoke passes 109399945 and -109399944, giving 1 and dispatchCall. Then
      // -896637401 + 896637403 = 2 gives putPayloadUrl, -691750800 + 691750803 = 3 gives
      // readState, and -1443623732 + 1443623732 = 0 falls to the default, getPageUrl.
      switch (callId * -559 + callKey * 561 + ~(inverted | callId) * -560
              + ~(systemHash | (~callKey | callId)) * -560
              + (~(~callId | callKey) | ~(callKey | inverted)) * 560) {
          case 1:
              return dispatchCall(args);
          case 2:
              return putPayloadUrl(args);
          case 3:
              return readState(args);
          default:
              return getPageUrl(args);
      }
  }

  /**
   * Ignores null and empty strings and any tag already present, using the list's equals-based
   * contains, so each tag is stored once in the order it first arrived.
   */
  private void addTag(String str) {
      if (!TextUtils.isEmpty(str) && !this.tags.contains(str)) {
          this.tags.add(str);
          int i = indexD + 67;
          indexA = i % 128;
      }
      int i2 = indexD + 69;
      indexA = i2 % 128;
      if (i2 % 2 != 0) {
          return;
      }
      throw null;
  }

  /**
   * Entry point of the Invoker interface: it packs this instance, the method name, the arguments
   * and the scope, and calls dispatch with keys that sum to 1 so the call reaches dispatchCall.
   * The identityHashCode passed as the third key does not change the route.
   */
  @Override
  public final Object invoke(String methodName, List<Object> args, VariableScope context) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      return dispatch(new Object[]{this, methodName, args, context}, 109399945, -109399944,
              (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
              .invoke(null, this));
  }

  /**
   * The unchecked cast to T lets a checked Throwable escape without a throws clause. The
   * RuntimeException return type exists only so that callers can write throw sneakyThrow(x); the
   * method always throws and never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
  }
}
