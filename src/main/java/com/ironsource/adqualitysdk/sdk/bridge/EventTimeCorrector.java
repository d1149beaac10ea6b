/*
 * Keeps offsets between a reference time supplied by the SDK settings and the snapshot's
 * wall-clock and uptime values, and applies them to the time fields of event JSON objects. The
 * constructor registers a settings listener; when it runs, it sets the enabled flag and both
 * offsets. Until then enabled stays null, so applyTimeCorrection does nothing and returns false.
 * applyTimeCorrection goes through dispatch to applyTiming, which picks the wall-clock or uptime
 * offset by session id and a timing-window check, writes the corrected time, then lets storeTotals
 * and updateStoredTotal adjust further fields. JSON keys and log texts come from decodeString,
 * decodeBlock and the listener's decodeText, which read static tables filled by initTables and
 * call helpers found by reflection and cached in ReflectionCache.methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is tied to one session id, while the static tables and stepping counters below are
 * shared by every instance, as static fields are.
 */
final class EventTimeCorrector {

  /**
   * Encoded source characters that decodeString reads at offset plus or minus the loop position;
   * filled by initTables.
   */
  private static char[] encodedChars;
  /**
   * Long key passed to the reflected mixing helper in decodeString, together with the position and
   * the caller's char key.
   */
  private static long decodeKey;
  /**
   * Character table that decodeBlock unpacks through a reflected helper and then indexes as a
   * grid, row times width plus column.
   */
  private static char[] alphabet;
  /**
   * Packed value that decodeBlock passes through the same helper to get the grid width.
   */
  private static char alphabetKey;
  /**
   * flowSeed and flowState are stepping counters; each update takes its sum modulo 128, so they
   * stay in 0..127, and some branch choices depend on their parity.
   */
  private static int flowSeed = 1;
  /**
   * decodeState and decodeSeed play the same role for the decode routines, also kept in 0..127 by
   * the modulo.
   */
  private static int decodeState;
  private static int decodeSeed = 1;
  private static int flowState;
  /**
   * Wall-clock value from the settings snapshot, stored when the listener runs; wallClockOffset is
   * derived from it.
   */
  private long settingsWallClock;
  /**
   * Uptime value from the same snapshot; readSettingsUptime returns it and isWithinWindow
   * subtracts settingsWallClock from it.
   */
  private long settingsUptime;
  /**
   * Reference time minus settingsWallClock; added to an event's time when the event has this
   * session id or passes isWithinWindow.
   */
  private long wallClockOffset;
  /**
   * Reference time minus settingsUptime; added to an event's time when neither the session id
   * matches nor the window check passes.
   */
  private long uptimeOffset;
  /**
   * Null until onSettingsReady runs; then TRUE when a non-zero reference time was supplied, FALSE
   * when it was zero and the snapshot uptime was used instead.
   */
  private Boolean enabled = null;
  /**
   * Compared with the session id read from each event to choose the wall-clock offset path.
   */
  private int sessionId;

  static {
    // Fills the tables before decodeString or decodeBlock can read them.
    initTables();
    // Platform calls whose results are discarded, followed by one step of the flow counter.
    android.os.Process.getElapsedCpuTime();
    Drawable.resolveOpacity(0, 0);
    AndroidCharacter.getMirror('0');
    int next = flowSeed + 55;
    flowState = next % 128;
    int parity = next % 2;
  }

  /**
   * Only stores the session id and registers a listener; the offsets keep their zero defaults and
   * enabled stays null until the listener runs.
   */
  EventTimeCorrector(final int sessionId) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    this.sessionId = sessionId;
    // The anonymous listener writes to this instance through the static setters, reaching it
    // through this local.
    EventTimeCorrector timer = this;
    SdkSettings.getInstance().register(new SettingsListener() {
      // Key combined with a constant before the permutation and passed unchanged to the
      // per-character helper.
      private static long cipherKey = -939301596692848792L;
      // Counters for the listener's own branch stepping, kept in 0..127 by the modulo.
      private static int tickState;
      private static int tickSeed = 1;
      private static int textState;
      private static int textSeed = 1;

      // Decodes text into out[0]. The characters are first permuted by DecodeStateM.permuteChars;
      // then each character from index 4 on is combined with one of the first four and rewritten
      // through a reflected helper. The first four characters are dropped, so n input characters
      // yield n minus 4 output characters.
      private static void decodeText(String text, int key, Object[] out) {
        try {
          Object source;
          // A non-null text is turned into a char array; a null text is passed on unchanged.
          if ((text != null ? 76 : 27) != 27) {
            int next = textSeed + 51;
            textState = next % 128;
            if (next % 2 != 0) {
              source = text.toCharArray();
              try {
                int unused = 39 / 0;
              } catch (Throwable e1) {
                throw e1;
              }
            } else {
              source = text.toCharArray();
            }
          } else {
            source = text;
          }
          char[] chars = (char[]) source;
          DecodeStateM cursor = new DecodeStateM();
          char[] decoded = DecodeStateM.permuteChars(cipherKey ^ 0xd9054af8bfb68abL, chars, key);
          // Position 4 is the first rewritten character; positions 0 to 3 only serve as the mixing
          // prefix.
          cursor.index = 4;
          while (true) {
            int position = cursor.index;
            if ((position < decoded.length ? 0 : 1) == 1) {
              break;
            }
            // outLength records the output index, four less than the input position; for example,
            // position 7 maps to output index 3.
            int offset = cursor.outLength = position - 4;
            // Each character is XORed with the prefix character at position mod 4, so positions 4,
            // 8 and 12 all use prefix character 0.
            long mixed = decoded[position] ^ decoded[position % 4];
            long offsetValue = offset;
            long keyValue = cipherKey;
            Throwable failure;
            invoke: {
              Map map;
              char charValue;
              try {
                Object[] args = new Object[3];
                args[2] = keyValue;
                args[1] = offsetValue;
                args[0] = mixed;
                map = ReflectionCache.methods;
                // The helper Method is resolved on first use and cached under this key, so later
                // characters skip the class lookup.
                Object method = map.get(-95847284);
                if (method == null) {
                  int keyCodeShift = KeyEvent.getMaxKeyCode() >> 16;
                  long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                  Class owner = (Class) ReflectionCache.loadClass(keyCodeShift,
                      (char) (1
                      - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                      TextUtils.getCapsMode("", 0, 0) + 41);
                  Class[] types = new Class[3];
                  Class<Long> longType = long.class;
                  types[0] = longType;
                  types[1] = longType;
                  types[2] = longType;
                  method = owner.getMethod("", types);
                  map.put(-95847284, method);
                }
                // The helper takes the mixed value, the output index and the key as longs and
                // returns the decoded character, which replaces the one at this position.
                charValue = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable e2) {
                failure = e2;
                break invoke;
              }
              decoded[position] = charValue;
              try {
                Object[] args = new Object[2];
                args[1] = cursor;
                args[0] = cursor;
                // This second helper receives the cursor twice and is relied on to move
                // cursor.index forward; the loop ends only when the index reaches the array
                // length.
                Object method = map.get(-490860009);
                if (method == null) {
                  method = ((Class) ReflectionCache.loadClass(AndroidCharacter.getMirror('0') - 48,
                      (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                      (ViewConfiguration.getTapTimeout() >> 16) + 41))
                      .getMethod("", Object.class, Object.class);
                  map.put(-490860009, method);
                }
                ((Method) method).invoke(null, args);
                // Only the success path continues the loop; any exception falls through to the
                // unwrap below.
                continue;
              } catch (Throwable e2) {
                failure = e2;
              }
            }
            // Reflection wraps a helper's failure in InvocationTargetException, so the cause is
            // thrown when present, surfacing the helper's own exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
              throw cause;
            }
            throw failure;
          }
          // Skips the four prefix characters.
          String result = new String(decoded, 4, decoded.length - 4);
          int next = textSeed + 13;
          textState = next % 128;
          int parity = next % 2;
          out[0] = result;
        } catch (Throwable undeclared) {
          // rethrow lets a checked Throwable leave this method without a throws clause.
          throw EventTimeCorrector.rethrow(undeclared);
        }
      }

      @Override
      public final void onSettingsReady() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int next = tickSeed + 73;
        tickState = next % 128;
        int parity = next % 2;
        // One snapshot supplies the reference time, the wall clock and the uptime, so all three
        // come from the same state.
        SettingsSnapshot settingsSnapshot = SdkSettings.getInstance().getSettingsSnapshot();
        // The reference time comes from SettingsSnapshot.dispatch, with the snapshot's identity
        // hash as the last selector argument, and is unboxed as a long.
        long referenceTime = ((Long) SettingsSnapshot.dispatch(new Object[]{settingsSnapshot}, -747325007, 747325008,
            ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
            .invoke(null, settingsSnapshot)).intValue())).longValue();
        // A non-zero reference time enables correction.
        if ((referenceTime == 0L ? 11 : 87) != 11) {
          EventTimeCorrector.setEnabled(timer, Boolean.TRUE);
        } else {
          // With a zero reference time the snapshot uptime takes its place, so uptimeOffset works
          // out to 0 and wallClockOffset to uptime minus wall clock; for example, uptime 8000 and
          // wall clock 5000 give offsets 0 and 3000.
          EventTimeCorrector.setEnabled(timer, Boolean.FALSE);
          referenceTime = settingsSnapshot.uptime();
          long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
          int tagKey = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
          Object[] tagOut = new Object[1];
          decodeText("",
              tagKey, tagOut);
          String tag = ((String) tagOut[0]).intern();
          int messageKey = 1 - (KeyEvent.getMaxKeyCode() >> 16);
          Object[] messageOut = new Object[1];
          decodeText("",
              messageKey, messageOut);
          // Reports the zero reference time through ErrorLogger with a decoded tag and message and
          // no throwable.
          ErrorLogger.logError(tag, ((String) messageOut[0]).intern(), null, false);
          int after = tickState + 19;
          tickSeed = after % 128;
          int afterParity = after % 2;
        }
        // Both snapshot values are stored before the offsets are computed, because the offset
        // lines read them back from the instance.
        EventTimeCorrector.setSettingsWallClock(timer, settingsSnapshot.wallClock());
        EventTimeCorrector.setSettingsUptime(timer, settingsSnapshot.uptime());
        // For example, a reference time of 1,000,500 and a wall clock of 1,000,000 give a
        // wallClockOffset of 500.
        EventTimeCorrector.setWallClockOffset(timer, referenceTime - EventTimeCorrector.getSettingsWallClock(timer));
        EventTimeCorrector usageTimer2 = timer;
        // The dispatch result is unboxed as a long, which only the readSettingsUptime branch can
        // supply (applyTiming returns null); that branch returns the uptime stored just above.
        EventTimeCorrector.setUptimeOffset(usageTimer2,
            referenceTime - ((Long) EventTimeCorrector.dispatch(new Object[]{usageTimer2}, 1408312191, -1408312191,
            (int) System.currentTimeMillis())).longValue());
      }
    });
  }

  // Decodes `count` characters of the encoded table starting at `offset`.
  private static void decodeString(char key, int count, int offset, Object[] out) {
    try {
      // The cursor index is shared with the reflected advance helper, which is relied on to step
      // it; both loops exit only when it reaches count.
      IndexHolder cursor = new IndexHolder();
      // The first pass fills values with one mixed long per output character; the second pass
      // narrows each one to a char.
      long[] values = new long[count];
      cursor.index = 0;
      Throwable failure;
      while (true) {
        int position = cursor.index;
        // Once the first pass reaches count, the index is reset to 0 for the second pass.
        if ((position < count ? 61 : 37) == 37) {
          char[] chars = new char[count];
          cursor.index = 0;
          while (true) {
            int current = cursor.index;
            if (current >= count) {
              String result = new String(chars);
              int next = decodeSeed + 69;
              decodeState = next % 128;
              int parity = next % 2;
              out[0] = result;
              return;
            }
            int next = decodeState + 65;
            decodeSeed = next % 128;
            int parity = next % 2;
            // The narrowing cast keeps the low 16 bits of each long.
            chars[current] = (char) (int) values[current];
            try {
              Object[] args = new Object[2];
              args[1] = cursor;
              args[0] = cursor;
              Map map = ReflectionCache.methods;
              Object method = map.get(-1520726776);
              if (method == null) {
                int flingShift = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                method = ((Class) ReflectionCache.loadClass(flingShift,
                    (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                    41 - (ViewConfiguration.getWindowTouchSlop() >> 8)))
                    .getMethod("", Object.class, Object.class);
                map.put(-1520726776, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable e1) {
              failure = e1;
              break;
            }
          }
          break;
        }
        int next = decodeSeed + 39;
        decodeState = next % 128;
        // The parity of the stepped counter picks the read direction for this character: this
        // branch reads encodedChars at offset plus position, the other at offset minus position.
        if ((next % 2 != 0 ? 1 : 0) != 1) {
          char encoded = encodedChars[offset + position];
          Map map;
          long value;
          try {
            Object[] args = {(int) encoded};
            map = ReflectionCache.methods;
            Object method = map.get(-881456928);
            if (method == null) {
              int flingShift = ViewConfiguration.getMaximumFlingVelocity() >> 16;
              char keyCodeChar = (char) (KeyEvent.getMaxKeyCode() >> 16);
              long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
              method = ((Class) ReflectionCache.loadClass(flingShift, keyCodeChar, 42 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                  .getMethod("", int.class);
              map.put(-881456928, method);
            }
            // The first helper maps the raw encoded character to a long.
            value = (Long) ((Method) method).invoke(null, args);
          } catch (Throwable e1) {
            failure = e1;
            break;
          }
          long index = cursor.index;
          long keyValue = decodeKey;
          long mixed;
          try {
            Object[] args = new Object[4];
            args[3] = (int) key;
            args[2] = keyValue;
            args[1] = index;
            args[0] = value;
            Object method = map.get(1751674375);
            if (method == null) {
              Class owner = (Class) ReflectionCache.loadClass(ViewConfiguration.getKeyRepeatDelay() >> 16,
                  (char) (ViewConfiguration.getEdgeSlop() >> 16), View.getDefaultSize(0, 0) + 41);
              Class[] types = new Class[4];
              Class<Long> longType = long.class;
              types[0] = longType;
              types[1] = longType;
              types[2] = longType;
              types[3] = int.class;
              method = owner.getMethod("", types);
              map.put(1751674375, method);
            }
            // The mixing helper combines that long with the position, decodeKey and the caller's
            // key; the result is stored at the current position for the second pass.
            mixed = (Long) ((Method) method).invoke(null, args);
          } catch (Throwable e1) {
            failure = e1;
            break;
          }
          values[position] = mixed;
          try {
            Object[] args = new Object[2];
            args[1] = cursor;
            args[0] = cursor;
            Object method = map.get(-1520726776);
            if (method == null) {
              method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getScrollBarSize() >> 8,
                  (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                  40 - TextUtils.indexOf("", '0', 0))).getMethod("", Object.class, Object.class);
              map.put(-1520726776, method);
            }
            ((Method) method).invoke(null, args);
            continue;
          } catch (Throwable e1) {
            failure = e1;
          }
        } else {
          // Reads backwards from offset; for example, offset 5 at position 2 reads index 3.
          char encoded = encodedChars[offset - position];
          Map map;
          long value;
          try {
            Object[] args = {(int) encoded};
            map = ReflectionCache.methods;
            Object method = map.get(-881456928);
            if (method == null) {
              method = ((Class) ReflectionCache.loadClass(Color.rgb(0, 0, 0) + 16777216, (char) View.resolveSize(0, 0),
                  (ViewConfiguration.getScrollBarSize() >> 8) + 41)).getMethod("", int.class);
              map.put(-881456928, method);
            }
            value = (Long) ((Method) method).invoke(null, args);
          } catch (Throwable e1) {
            failure = e1;
            break;
          }
          long index = cursor.index;
          long keyValue = decodeKey;
          long mixed;
          try {
            Object[] args = new Object[4];
            args[3] = (int) key;
            args[2] = keyValue;
            args[1] = index;
            args[0] = value;
            Object method = map.get(1751674375);
            if (method == null) {
              Class owner = (Class) ReflectionCache.loadClass(-1 - (byte) KeyEvent.getModifierMetaStateMask(),
                  (char) (-1 - TextUtils.indexOf("", '0', 0, 0)),
                  41 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
              Class[] types = new Class[4];
              Class<Long> longType = long.class;
              types[0] = longType;
              types[1] = longType;
              types[2] = longType;
              types[3] = int.class;
              method = owner.getMethod("", types);
              map.put(1751674375, method);
            }
            mixed = (Long) ((Method) method).invoke(null, args);
          } catch (Throwable e1) {
            failure = e1;
            break;
          }
          values[position] = mixed;
          try {
            Object[] args = new Object[2];
            args[1] = cursor;
            args[0] = cursor;
            Object method = map.get(-1520726776);
            if (method == null) {
              int start = -1 - TextUtils.lastIndexOf("", '0');
              char slopChar = (char) (ViewConfiguration.getEdgeSlop() >> 16);
              long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
              method = ((Class) ReflectionCache.loadClass(start, slopChar,
                  42 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                  .getMethod("", Object.class, Object.class);
              map.put(-1520726776, method);
            }
            ((Method) method).invoke(null, args);
            continue;
          } catch (Throwable e1) {
            failure = e1;
          }
        }
        break;
      }
      // Every helper failure in either pass ends here; the reflection wrapper is removed so the
      // helper's own exception propagates.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Decodes the text two characters at a time against the alphabet table.
  private static void decodeBlock(int count, byte shift, String text, Object[] out) {
    try {
      Object source;
      // A null text is kept as it is; any other text is converted to a char array.
      if ((text != null ? 31 : 62) != 31) {
        source = text;
      } else {
        int next = decodeSeed + 113;
        decodeState = next % 128;
        int parity = next % 2;
        source = text.toCharArray();
      }
      char[] chars = (char[]) source;
      CipherState state = new CipherState();
      // Works on a local reference to the table; the unpacked copy replaces it only locally and
      // the static alphabet is left as it was.
      char[] table = EventTimeCorrector.alphabet;
      Throwable failure;
      decode: {
        if (table != null) {
          int tableLength = table.length;
          char[] unpacked = new char[tableLength];
          int index = 0;
          // Each table entry is passed through the same reflected char helper to build the
          // unpacked grid.
          while (index < tableLength) {
            int next = decodeSeed + 19;
            decodeState = next % 128;
            if ((next % 2 != 0 ? 88 : 60) != 88) {
              char packed = table[index];
              char charValue;
              try {
                Object[] args = {(int) packed};
                Map map = ReflectionCache.methods;
                Object method = map.get(-881546301);
                if (method == null) {
                  long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                  method = ((Class) ReflectionCache.loadClass((currentThreadTimeMillis < -1L ? -1
                      : currentThreadTimeMillis == -1L ? 0 : 1) - 1,
                      (char) (android.os.Process.myPid() >> 22),
                      41 - TextUtils.getOffsetAfter("", 0))).getMethod("", int.class);
                  map.put(-881546301, method);
                }
                charValue = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable e1) {
                failure = e1;
                break decode;
              }
              unpacked[index] = charValue;
              index++;
              continue;
            }
            char packed = table[index];
            char charValue;
            try {
              Object[] args = {(int) packed};
              Map map = ReflectionCache.methods;
              Object method = map.get(-881546301);
              if (method == null) {
                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getWindowTouchSlop() >> 8,
                    (char) KeyEvent.keyCodeFromString(""), TextUtils.getCapsMode("", 0, 0) + 41))
                    .getMethod("", int.class);
                map.put(-881546301, method);
              }
              charValue = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable e1) {
              failure = e1;
              break decode;
            }
            unpacked[index] = charValue;
            index /= 0;
          }
          table = unpacked;
        }
        // The grid width also comes from that helper, applied to alphabetKey; every index below is
        // row times width plus column.
        char tableKey = EventTimeCorrector.alphabetKey;
        char width;
        try {
          Object[] args = {(int) tableKey};
          Map map = ReflectionCache.methods;
          Object method = map.get(-881546301);
          if (method == null) {
            int packedChild = ExpandableListView.getPackedPositionChild(0L) + 1;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            method = ((Class) ReflectionCache.loadClass(packedChild,
                (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 41)).getMethod("", int.class);
            map.put(-881546301, method);
          }
          width = (Character) ((Method) method).invoke(null, args);
        } catch (Throwable e1) {
          failure = e1;
          break decode;
        }
        char[] result = new char[count];
        int pairedLength;
        // With an odd count the last character has no partner and is only shifted down; for
        // example, count 5 decodes pairs at 0 to 3 and handles position 4 alone.
        if ((count % 2 != 0 ? 1 : 0) != 0) {
          int next = decodeSeed + 77;
          decodeState = next % 128;
          int parity = next % 2;
          pairedLength = count - 1;
          result[pairedLength] = (char) (chars[pairedLength] - shift);
        } else {
          pairedLength = count;
        }
        // Pairs are decoded only when at least two characters are paired; count 1 skips straight
        // to the XOR step.
        if ((pairedLength > 1 ? 0 : 1) != 1) {
          int next = decodeSeed + 65;
          int currentState = decodeState = next % 128;
          int parity = next % 2;
          // state.mode is the start of the current pair and is advanced by 2 after each pair.
          state.mode = 0;
          int after = currentState + 57;
          decodeSeed = after % 128;
          int afterParity = after % 2;
          while (true) {
            int position = state.mode;
            if (position >= pairedLength) {
              break;
            }
            char first = chars[position];
            state.leftChar = first;
            char second = chars[position + 1];
            state.rightChar = second;
            // A doubled character is not looked up in the grid; both copies are only shifted down.
            if (first == second) {
              result[position] = (char) (first - shift);
              position++;
              result[position] = (char) (second - shift);
            } else {
              Map map;
              int firstColumnResult;
              try {
                // Before the reads below, this method itself sets none of state.length,
                // state.position, state.offset or state.counter, so the helper given the state and
                // width is relied on to fill them; its return value is compared with
                // state.counter.
                Object[] args = new Object[13];
                args[12] = state;
                args[11] = (int) width;
                args[10] = state;
                args[9] = state;
                args[8] = (int) width;
                args[7] = state;
                args[6] = state;
                args[5] = (int) width;
                args[4] = state;
                args[3] = state;
                args[2] = (int) width;
                args[1] = state;
                args[0] = state;
                map = ReflectionCache.methods;
                Object method = map.get(-1705462189);
                if (method == null) {
                  float length = PointF.length(0.0F, 0.0F);
                  Class owner = (Class) ReflectionCache.loadClass(length > 0.0F ? 1 : length == 0.0F ? 0 : -1,
                      (char) KeyEvent.getDeadChar(0, 0),
                      (ViewConfiguration.getTouchSlop() >> 8) + 41);
                  Class[] types = new Class[13];
                  types[0] = Object.class;
                  types[1] = Object.class;
                  Class<Integer> intType = int.class;
                  types[2] = intType;
                  types[3] = Object.class;
                  types[4] = Object.class;
                  types[5] = intType;
                  types[6] = Object.class;
                  types[7] = Object.class;
                  types[8] = intType;
                  types[9] = Object.class;
                  types[10] = Object.class;
                  types[11] = intType;
                  types[12] = Object.class;
                  method = owner.getMethod("", types);
                  map.put(-1705462189, method);
                }
                firstColumnResult = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable e1) {
                failure = e1;
                break decode;
              }
              int secondColumn = state.counter;
              // Equal values select the same-column case: the first index comes from another
              // helper, and the second is state.position times width plus state.counter.
              if ((firstColumnResult == secondColumn ? 1 : 0) != 0) {
                int firstIndex;
                try {
                  Object[] args = new Object[11];
                  args[10] = state;
                  args[9] = (int) width;
                  args[8] = state;
                  args[7] = (int) width;
                  args[6] = (int) width;
                  args[5] = state;
                  args[4] = state;
                  args[3] = (int) width;
                  args[2] = (int) width;
                  args[1] = state;
                  args[0] = state;
                  Object method = map.get(1445588609);
                  if (method == null) {
                    int delayShift = ViewConfiguration.getScrollDefaultDelay() >> 16;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    Class owner = (Class) ReflectionCache.loadClass(delayShift,
                        (char) ((currentThreadTimeMillis < -1L ? -1
                        : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                        41 - (ViewConfiguration.getTapTimeout() >> 16));
                    Class[] types = new Class[11];
                    types[0] = Object.class;
                    types[1] = Object.class;
                    Class<Integer> intType = int.class;
                    types[2] = intType;
                    types[3] = intType;
                    types[4] = Object.class;
                    types[5] = Object.class;
                    types[6] = intType;
                    types[7] = intType;
                    types[8] = Object.class;
                    types[9] = intType;
                    types[10] = Object.class;
                    method = owner.getMethod("", types);
                    map.put(1445588609, method);
                  }
                  firstIndex = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                  failure = e1;
                  break decode;
                }
                // For example, width 5, state.position 3 and state.counter 2 give index 17.
                int secondIndex = state.position * width + state.counter;
                int target = state.mode;
                result[target] = table[firstIndex];
                result[target + 1] = table[secondIndex];
              } else {
                int firstRow = state.length;
                int secondRow = state.position;
                // Same row: both columns move one step left with wrap-around; with width 5,
                // columns 0 and 3 become 4 and 2, so row 2 reads indices 14 and 12.
                if (firstRow == secondRow) {
                  // Adding width minus 1 before the modulo keeps the column non-negative: (0 + 5 -
                  // 1) % 5 is 4.
                  int shiftedFirstColumn = state.offset = (state.offset + width - 1) % width;
                  int shiftedSecondColumn = state.counter = (secondColumn + width - 1) % width;
                  int target = state.mode;
                  result[target] = table[firstRow * width + shiftedFirstColumn];
                  result[target + 1] = table[secondRow * width + shiftedSecondColumn];
                } else {
                  // Different row and column: each character takes the other's column; with width
                  // 5, (row 1, column 2) and (row 3, column 4) read indices 9 and 17.
                  int secondIndex = secondRow * width + state.offset;
                  int target = state.mode;
                  result[target] = table[firstRow * width + secondColumn];
                  result[target + 1] = table[secondIndex];
                }
              }
            }
            state.mode += 2;
          }
        }
        // Every output character, including shifted and unpaired ones, is finally XORed with
        // 0x359a.
        for (int position = 0; position < count; position++) {
          int next = decodeSeed + 105;
          decodeState = next % 128;
          int parity = next % 2;
          result[position] ^= 0x359a;
        }
        out[0] = new String(result);
        return;
      }
      // Helper failures from any stage arrive here and are unwrapped as in decodeString.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Stores the wall clock on the instance and returns it; the listener calls it before computing
   * wallClockOffset, which reads the value back.
   */
  static long setSettingsWallClock(EventTimeCorrector timeCorrector, long settingsWallClock) {
    int next = flowState + 45;
    flowSeed = next % 128;
    int odd = next % 2 == 0 ? 0 : 1;
    timeCorrector.settingsWallClock = settingsWallClock;
    if (odd != 1) {
      try {
        int unused = 34 / 0;
      } catch (Throwable e) {
        throw e;
      }
    }
    return settingsWallClock;
  }

  /**
   * Adjusts a total inside a nested object of the event and writes the sum under a third key, only
   * when the stored value is positive. When sameSession is false, the value under one key gets
   * uptimeOffset; otherwise the value under another key gets wallClockOffset. For example, 1200
   * with an uptimeOffset of 300 becomes 1500.
   */
  private void updateStoredTotal(JSONObject jSONObject, boolean sameSession) {
    stored: {
      JSONObject totals;
      JSONException e;
      try {
        if (false) {
          throw (JSONException) null;
        }
        char key = (char) TextUtils.getTrimmedLength("");
        int count = 8 - TextUtils.indexOf("", '0', 0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int offset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 37;
        Object[] out = new Object[1];
        decodeString(key, count, offset, out);
        // optJSONObject returns null for a missing or non-object entry, and the method then
        // changes nothing.
        totals = jSONObject.optJSONObject(((String) out[0]).intern());
        if ((totals != null ? 85 : 49) != 85) {
          break stored;
        }
      } catch (JSONException e1) {
        // A JSONException ends the method without writing anything.
        e = e1;
        return;
      }
      int next = flowSeed + 101;
      flowState = next % 128;
      int parity = next % 2;
      Long total;
      computed: {
        positive: {
          long optLong;
          try {
            if (false) {
              throw (JSONException) null;
            }
            total = null;
            if ((sameSession ? 0 : 1) != 0) {
              char key = (char) (-1 - ImageFormat.getBitsPerPixel(0));
              int count = (ViewConfiguration.getTapTimeout() >> 16) + 1;
              int offset = 48 - TextUtils.getOffsetBefore("", 0);
              Object[] out = new Object[1];
              decodeString(key, count, offset, out);
              long storedValue = totals.optLong(((String) out[0]).intern());
              // A stored value of 0 or less leaves total null, so nothing is written back.
              if ((storedValue > 0L ? 78 : 0) != 78) {
                break computed;
              }
              total = storedValue + this.uptimeOffset;
              break positive;
            }
            char key = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int count = 1 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            int offset = 47 - (ViewConfiguration.getTapTimeout() >> 16);
            Object[] out = new Object[1];
            decodeString(key, count, offset, out);
            optLong = totals.optLong(((String) out[0]).intern());
            if ((optLong > 0L ? 25 : 35) == 35) {
              break computed;
            }
          } catch (JSONException e1) {
            e = e1;
            return;
          }
          int after = flowState + 17;
          flowSeed = after % 128;
          int afterParity = after % 2;
          try {
            if (false) {
              throw (JSONException) null;
            }
            total = optLong + wallClockOffset;
            break computed;
          } catch (JSONException e1) {
            e = e1;
            return;
          }
        }
        int after = flowSeed + 101;
        flowState = after % 128;
        int afterParity = after % 2;
      }
      try {
        // Only a computed total is written into the nested object.
        if ((total != null ? 4 : 6) != 6) {
          char key = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
          long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
          int count = -(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
          long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
          int offset = (packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1) + 49;
          Object[] out = new Object[1];
          decodeString(key, count, offset, out);
          totals.put(((String) out[0]).intern(), total);
        }
      } catch (JSONException e1) {
        e = e1;
        return;
      }
    }
    int next = flowSeed + 81;
    flowState = next % 128;
    int parity = next % 2;
  }

  /**
   * Stores the snapshot uptime; in the listener it runs before the argument of setUptimeOffset is
   * computed, because readSettingsUptime reads this field.
   */
  static long setSettingsUptime(EventTimeCorrector timeCorrector, long settingsUptime) {
    int next = flowState + 5;
    flowSeed = next % 128;
    int odd = next % 2 == 0 ? 0 : 1;
    timeCorrector.settingsUptime = settingsUptime;
    if (odd == 1) {
      return settingsUptime;
    }
    try {
      throw null;
    } catch (Throwable e) {
      throw e;
    }
  }

  /**
   * Returns the stored wall clock; the listener reads it right after setting it to compute
   * wallClockOffset.
   */
  static long getSettingsWallClock(EventTimeCorrector timeCorrector) {
    int seed = flowSeed;
    int next = seed + 85;
    flowState = next % 128;
    if ((next % 2 != 0 ? 96 : 11) != 96) {
      long settingsWallClock = timeCorrector.settingsWallClock;
      seed += 39;
      flowState = seed % 128;
      int parity = seed % 2;
      return settingsWallClock;
    }
    long settingsWallClock = timeCorrector.settingsWallClock;
    try {
      throw null;
    } catch (Throwable e) {
      throw e;
    }
  }

  /**
   * Stores the wall-clock offset that applyTiming, storeTotals and updateStoredTotal add to event
   * times.
   */
  static long setWallClockOffset(EventTimeCorrector timeCorrector, long wallClockOffset) {
    int next = flowSeed + 125;
    int state = next % 128;
    flowState = state;
    int marker = next % 2 != 0 ? 22 : 20;
    timeCorrector.wallClockOffset = wallClockOffset;
    if (marker != 22) {
      state += 45;
      flowSeed = state % 128;
      int parity = state % 2;
      return wallClockOffset;
    }
    try {
      throw null;
    } catch (Throwable e) {
      throw e;
    }
  }

  /**
   * Stores the tri-state flag; once it is set, applyTimeCorrection no longer returns false early
   * and applyTiming can unbox it.
   */
  static Boolean setEnabled(EventTimeCorrector timeCorrector, Boolean enabled) {
    int next = flowState + 99;
    flowSeed = next % 128;
    int marker = next % 2 == 0 ? 43 : 33;
    timeCorrector.enabled = enabled;
    if (marker == 33) {
      return enabled;
    }
    try {
      throw null;
    } catch (Throwable e) {
      throw e;
    }
  }

  /**
   * Corrects the event's time in place and returns null; it expects args[0] to be the corrector
   * and args[1] the event.
   */
  private static Object applyTiming(Object[] args) {
    EventTimeCorrector timeCorrector = (EventTimeCorrector) args[0];
    JSONObject jSONObject = (JSONObject) args[1];
    int next = flowSeed + 95;
    flowState = next % 128;
    int fallbackMarker = 2;
    int parity = next % 2;
    long total;
    boolean sameSession;
    JSONException e;
    resolved: {
      try {
        matched: {
          // Counter parity picks one of two decodes of the session-id key, with a default of 0 or
          // 1 when the key is missing.
          if ((parity != 0 ? 36 : 76) != 76) {
            char key = (char) View.resolveSize(1, 1);
            int count = TextUtils.getTrimmedLength("") + 4;
            int offset = View.getDefaultSize(1, 1) + 17;
            Object[] out = new Object[1];
            decodeString(key, count, offset, out);
            // A matching session id skips the window check and takes the wall-clock path.
            if (jSONObject.optInt(((String) out[0]).intern(), 0) == timeCorrector.sessionId) {
              break matched;
            }
          } else {
            char key = (char) View.resolveSize(0, 0);
            int count = TextUtils.getTrimmedLength("") + 3;
            int offset = View.getDefaultSize(0, 0) + 21;
            Object[] out = new Object[1];
            decodeString(key, count, offset, out);
            if (jSONObject.optInt(((String) out[0]).intern(), 1) == timeCorrector.sessionId) {
              break matched;
            }
          }
          // An event from another session that fails isWithinWindow is corrected with uptimeOffset
          // and marked sameSession false.
          if (!timeCorrector.isWithinWindow(jSONObject)) {
            char key = (char) Color.argb(0, 0, 0, 0);
            int count = View.getDefaultSize(0, 0) + 3;
            int offset = 29 - (ViewConfiguration.getEdgeSlop() >> 16);
            Object[] out = new Object[1];
            decodeString(key, count, offset, out);
            // For example, a stored 9000 with an uptimeOffset of 400 gives 9400.
            total = jSONObject.optLong(((String) out[0]).intern()) + timeCorrector.uptimeOffset;
            int blockCount = 3 - TextUtils.getOffsetAfter("", 0);
            float length = PointF.length(0.0F, 0.0F);
            byte shift = (byte) (51 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
            Object[] blockOut = new Object[1];
            decodeBlock(blockCount, shift, "", blockOut);
            // The offset used is also written into the event under a decoded key.
            jSONObject.put(((String) blockOut[0]).intern(), timeCorrector.uptimeOffset);
            sameSession = false;
            break resolved;
          }
        }
        // Wall-clock path, reached on a session match or a passing window check; for example,
        // 10000 plus a wallClockOffset of 250 gives 10250.
        char key = (char) (ViewConfiguration.getTouchSlop() >> 8);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int count = 3 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        int offset = ExpandableListView.getPackedPositionType(0L) + 24;
        Object[] out = new Object[1];
        decodeString(key, count, offset, out);
        total = jSONObject.optLong(((String) out[0]).intern()) + timeCorrector.wallClockOffset;
        char storeKey = (char) (62023 - (ViewConfiguration.getFadingEdgeLength() >> 16));
        int storeCount = 3 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        int storeOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 26;
        Object[] storeOut = new Object[1];
        decodeString(storeKey, storeCount, storeOffset, storeOut);
        // Records wallClockOffset in the event, in parallel with the uptime path.
        jSONObject.put(((String) storeOut[0]).intern(), timeCorrector.wallClockOffset);
      } catch (JSONException e1) {
        e = e1;
        // A JSONException stops the correction before the corrected time is written.
        return null;
      }
      int after = flowSeed + 125;
      flowState = after % 128;
      int afterParity = after % 2;
      try {
        if (false) {
          throw (JSONException) null;
        }
        sameSession = true;
      } catch (JSONException e1) {
        e = e1;
        return null;
      }
    }
    flagged: {
      try {
        // The corrected total is stored under JsonKeys.TIME on either path.
        jSONObject.put(JsonKeys.TIME, total);
        // enabled is unboxed here, and applyTimeCorrection dispatches only once it is non-null;
        // when it is FALSE, a decoded flag key is set to false in the event.
        if ((!timeCorrector.enabled.booleanValue() ? 0 : 1) == 1) {
          break flagged;
        }
      } catch (JSONException e1) {
        e = e1;
        return null;
      }
      int after = flowState + 59;
      flowSeed = after % 128;
      int afterParity = after % 2;
      try {
        String flagKey;
        if ((afterParity == 0 ? 97 : fallbackMarker) != 97) {
          char key = (char) (KeyEvent.getMaxKeyCode() >> 16);
          int count = 3 - (ViewConfiguration.getTouchSlop() >> 8);
          long uptimeMillis = SystemClock.uptimeMillis();
          int offset = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 31;
          Object[] out = new Object[1];
          decodeString(key, count, offset, out);
          flagKey = (String) out[0];
        } else {
          char key = (char) (KeyEvent.getMaxKeyCode() - 0);
          int count = (ViewConfiguration.getTouchSlop() >>> 72) + 5;
          long uptimeMillis = SystemClock.uptimeMillis();
          int offset = 103 << (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
          Object[] out = new Object[1];
          decodeString(key, count, offset, out);
          flagKey = (String) out[0];
        }
        jSONObject.put(flagKey.intern(), false);
      } catch (JSONException e1) {
        e = e1;
        return null;
      }
    }
    try {
      if (false) {
        throw (JSONException) null;
      }
      // storeTotals and updateStoredTotal run last, on the event that already carries the new
      // time, and receive the path taken as sameSession.
      timeCorrector.storeTotals(jSONObject, sameSession);
      timeCorrector.updateStoredTotal(jSONObject, sameSession);
    } catch (JSONException e1) {
      e = e1;
    }
    return null;
  }

  /**
   * Compares settings uptime minus settings wall clock with the difference of two event longs and
   * accepts a gap of up to 10. For example, settings 5000 and 2000 (3000) against event values
   * 9005 and 6000 (3005) differ by 5 and pass.
   */
  private boolean isWithinWindow(JSONObject jSONObject) {
    int seed = flowSeed;
    int marker = 25;
    int next = seed + 25;
    flowState = next % 128;
    int parity = next % 2;
    long elapsed = this.settingsUptime - settingsWallClock;
    long uptimeMillis = SystemClock.uptimeMillis();
    char key = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
    int count = TextUtils.getCapsMode("", 0, 0) + 3;
    int offset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 29;
    Object[] out = new Object[1];
    decodeString(key, count, offset, out);
    // A missing event key reads as 0 through optLong.
    long optLong = jSONObject.optLong(((String) out[0]).intern());
    char startKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
    int startCount = (KeyEvent.getMaxKeyCode() >> 16) + 2;
    int startOffsetIndex = android.os.Process.getGidForName("") + 25;
    Object[] startOut = new Object[1];
    decodeString(startKey, startCount, startOffsetIndex, startOut);
    // The bound is inclusive: a difference of exactly 10 still returns true.
    if ((Math.abs(elapsed - (optLong - jSONObject.optLong(((String) startOut[0]).intern()))) <= 10L ? 52 : marker) != 52) {
      int after = flowState + 23;
      flowSeed = after % 128;
      int afterParity = after % 2;
      return false;
    }
    return true;
  }

  /**
   * Stores the uptime offset used for events outside this session that fail the window check.
   */
  static long setUptimeOffset(EventTimeCorrector timeCorrector, long uptimeOffset) {
    int next = flowSeed + 7;
    flowState = next % 128;
    int marker = next % 2 != 0 ? 0 : 1;
    timeCorrector.uptimeOffset = uptimeOffset;
    if (marker != 0) {
      return uptimeOffset;
    }
    try {
      throw null;
    } catch (Throwable e1) {
      throw e1;
    }
  }

  /**
   * Returns the stored settings uptime boxed as a Long; the listener's offset calculation unboxes
   * the dispatch result, which only this branch supplies as a Long.
   */
  private static Object readSettingsUptime(Object[] args) {
    EventTimeCorrector timeCorrector = (EventTimeCorrector) args[0];
    int next = flowSeed + 33;
    flowState = next % 128;
    if ((next % 2 != 0 ? 78 : 18) != 78) {
      return timeCorrector.settingsUptime;
    }
    long settingsUptime = timeCorrector.settingsUptime;
    try {
      throw null;
    } catch (Throwable e) {
      throw e;
    }
  }

  /**
   * Returns false only when the event has neither of two decoded keys; if the first key is
   * present, the second is not checked.
   */
  private static boolean hasTimingKeys(JSONObject jSONObject) {
    char key = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 62023);
    long uptimeMillis = SystemClock.uptimeMillis();
    int count = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 2;
    int offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 26;
    Object[] out = new Object[1];
    decodeString(key, count, offset, out);
    if ((!jSONObject.has(((String) out[0]).intern()) ? 64 : 26) != 26) {
      int next = flowSeed + 73;
      flowState = next % 128;
      int parity = next % 2;
      int blockCount = 3 - View.MeasureSpec.getSize(0);
      byte shift = (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 51);
      Object[] blockOut = new Object[1];
      decodeBlock(blockCount, shift, "", blockOut);
      if ((jSONObject.has(((String) blockOut[0]).intern()) ? 0 : 1) != 0) {
        return false;
      }
    }
    int next = flowSeed + 21;
    flowState = next % 128;
    int parity = next % 2;
    return true;
  }

  /**
   * Called from the static initializer; decodeString and decodeBlock index into these arrays, so
   * the offsets and counts they receive must fit within them.
   */
  static void initTables() {
    encodedChars = new char[]{};
    decodeKey = -7824825654712254671L;
    alphabetKey = '\u8ec9';
    alphabet = new char[]{};
  }

  /**
   * Acts only when the event has a decoded key. On the same session it takes the value under one
   * key plus wallClockOffset, otherwise the value under another key plus uptimeOffset, and writes
   * the sum under a third key; for example, 700 plus 250 gives 950.
   */
  private void storeTotals(JSONObject jSONObject, boolean sameSession) {
    char key = (char) (Color.red(0) + 23221);
    long uptimeMillis = SystemClock.uptimeMillis();
    int count = 4 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
    int offset = 35 - (ViewConfiguration.getFadingEdgeLength() >> 16);
    Object[] out = new Object[1];
    decodeString(key, count, offset, out);
    if ((jSONObject.has(((String) out[0]).intern()) ? 61 : 21) != 21) {
      int next = flowState + 9;
      flowSeed = next % 128;
      int parity = next % 2;
      long total;
      if ((sameSession ? 0 : 69) != 69) {
        int blockCount = TextUtils.indexOf("", "", 0, 0) + 3;
        float maxVolume = AudioTrack.getMaxVolume();
        byte shift = (byte) (56 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
        Object[] blockOut = new Object[1];
        decodeBlock(blockCount, shift, "", blockOut);
        total = jSONObject.optLong(((String) blockOut[0]).intern()) + wallClockOffset;
      } else {
        float scrollFriction = ViewConfiguration.getScrollFriction();
        char readKey = (char) (23222 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
        int readCount = TextUtils.lastIndexOf("", '0', 0, 0) + 4;
        int readOffset = 35 - (KeyEvent.getMaxKeyCode() >> 16);
        Object[] readOut = new Object[1];
        decodeString(readKey, readCount, readOffset, readOut);
        total = jSONObject.optLong(((String) readOut[0]).intern()) + this.uptimeOffset;
        int after = flowState + 67;
        flowSeed = after % 128;
        int afterParity = after % 2;
      }
      try {
        char storeKey = (char) (23221 - (android.os.Process.myTid() >> 22));
        int storeCount = View.resolveSizeAndState(0, 0, 0) + 3;
        int storeOffset = 35 - View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] storeOut = new Object[1];
        decodeString(storeKey, storeCount, storeOffset, storeOut);
        jSONObject.put(((String) storeOut[0]).intern(), total);
      } catch (JSONException e) {}
    }
  }

  // Picks applyTiming or readSettingsUptime from the combined selector arguments.
  public static Object dispatch(Object[] args, int first, int second, int third) {
    // All four arguments fold into one number; applyTiming runs only when it is exactly 1,
    // otherwise readSettingsUptime runs. applyTiming returns null and readSettingsUptime a Long,
    // so how each caller can use the result depends on which branch its selector values reach.
    int notSecond = ~second;
    int notThird = ~third;
    int mixed = ~(notThird | second);
    int notFirst = ~first;
    return first * -515 + second * 517 + (~(notSecond | third) | ~(notThird | first) | mixed) * -516 + (~(third | (notSecond | notFirst)) | ~(notFirst | notThird | second)) * 516
        + (~(notFirst | second) | mixed) * 516 != 1 ? readSettingsUptime(args) : applyTiming(args);
  }

  /**
   * Runs the correction only after settings are ready and when the event lacks both keys checked
   * by hasTimingKeys; returns true when the dispatch completes and false otherwise.
   */
  final boolean applyTimeCorrection(JSONObject jSONObject) {
    int next = flowSeed + 111;
    flowState = next % 128;
    int parity = next % 2;
    if ((!hasTimingKeys(jSONObject) ? 45 : 86) == 45 && (enabled != null ? 1 : 0) == 1) {
      try {
        // The dispatch result is ignored; the identity hash of this instance is the last selector
        // argument.
        dispatch(new Object[]{this, jSONObject}, -1999410474, 1999410475,
            (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
            .invoke(null, this));
        return true;
      } catch (Exception e) {
        // Any Exception raised during the correction is logged through ErrorLogger with the
        // exception attached, and the method then returns false.
        char key = (char) (Color.argb(0, 0, 0, 0) + 61322);
        int count = TextUtils.lastIndexOf("", '0', 0, 0) + 22;
        int blue = Color.blue(0);
        Object[] tagOut = new Object[1];
        decodeString(key, count, blue, tagOut);
        String tag = ((String) tagOut[0]).intern();
        int blockCount = 25 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        byte shift = (byte) (Drawable.resolveOpacity(0, 0) + 29);
        Object[] messageOut = new Object[1];
        decodeBlock(blockCount, shift, "",
            messageOut);
        ErrorLogger.logError(tag, ((String) messageOut[0]).intern(), e, false);
      }
    }
    int after = flowSeed + 93;
    flowState = after % 128;
    int afterParity = after % 2;
    return false;
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable is thrown unchanged; the
    // RuntimeException return type only lets callers write throw rethrow(x).
    throw (T) thrown;
  }

}
