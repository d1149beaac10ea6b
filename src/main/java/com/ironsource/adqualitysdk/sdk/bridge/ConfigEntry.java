/*
 * Wraps a QueuedEvent's JSON object as a comparable entry. Getters and setters read and write
 * fields of that JSON under keys built at runtime by decodeString, which produces each character
 * through methods loaded reflectively and cached in ReflectionCache.methods. Ordering compares a
 * long field first and falls back to an int field, while equality and hash code rest on the
 * store's UUID. equals and toString both go through dispatch, whose branch depends on the sum of
 * its first two arguments. The static counters stateA to stateD are shared by all instances, are
 * updated on most calls, and their parity selects branches throughout.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigEntry
  implements Comparable
{
  /**
   * Passed as the second argument to the reflective per-character method, so every decoded key
   * depends on it.
   */
  private static int seed = -388451146;
  /**
   * Each counter starts at 0 or 1 and is only ever reassigned to a sum of non-negative ints taken
   * % 128, so it stays within 0..127.
   */
  private static int stateA;
  private static int stateB;
  private static int stateC;
  private static int stateD;
  /**
   * The only instance state: every read and write in this class goes through this object's JSON,
   * and its UUID gives the entry its identity.
   */
  private QueuedEvent store;
  
  static
  {
    stateA = 0;
    stateB = 1;
    stateC = 0;
    stateD = 1;
  }
  
  public ConfigEntry(QueuedEvent store)
  {
    this.store = store;
  }
  
  // Decodes an encoded key; the per-character transform and the index advance are resolved reflectively.
  private static void decodeString(int length, boolean reverse, String input, int rotation, int offset, Object[] result)
  {
    try
    {
      Object source;
      if (input != null)
      {
        stateC = (stateD + 35) % 128;
        source = input.toCharArray();
        stateD = (stateC + 101) % 128;
      }
      else
      {
        source = input;
      }
      char[] chars = (char[]) source;
      BuilderState state = new BuilderState();
      char[] output = new char[length];
      // The loop below has no increment of its own and re-reads state.sequence on every pass, so
      // it only advances through the method invoked with state at the end of each pass.
      state.sequence = 0;
      while (true)
      {
        int index = state.sequence;
        Throwable error;
        decode:
        {
          if (index >= length)
          {
            // Rotates the buffer left by rotation places: for length 4, rotation 1 and "abcd",
            // copy[0] goes to output[3] and copy[1..3] to output[0..2], giving "bcda". A rotation
            // above length makes arraycopy throw.
            if (rotation > 0)
            {
              state.flags = rotation;
              char[] copy = new char[length];
              System.arraycopy(output, 0, copy, 0, length);
              int shift = state.flags;
              System.arraycopy(copy, 0, output, length - shift, shift);
              shift = state.flags;
              System.arraycopy(copy, shift, output, 0, length - shift);
            }
            // Reverses the buffer into a new array: "bcda" becomes "adcb". The per-position
            // advance again comes from the cached reflective method.
            if (reverse)
            {
              char[] reversed = new char[length];
              state.sequence = 0;
              while (true)
              {
                int position = state.sequence;
                if (position >= length) {
                  break;
                }
                reversed[position] = output[length - position - 1];
                try
                {
                  Object[] args = new Object[2];
                  args[1] = state;
                  args[0] = state;
                  Map cache = ReflectionCache.methods;
                  // Methods are cached under int keys, so reflection runs only on the first
                  // lookup. This key is the same one the character loop uses, so either site can
                  // fill the cache for the other.
                  Object method = cache.get(-67213287);
                  if (method == null)
                  {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    method = ((Class) ReflectionCache.loadClass(1 - Long.signum(elapsedCpuTime),
                        (char) Long.signum(packedPositionForGroup),
                        40 - Long.signum(packedPositionForChild)))
                        .getMethod("", Object.class, Object.class);
                    cache.put(-67213287, method);
                  }
                  ((Method) method).invoke(null, args);
                }
                catch (Throwable t)
                {
                  error = t;
                  break decode;
                }
                stateC = (stateD + 109) % 128;
              }
              output = reversed;
            }
            // The caller reads the key from result[0]; the parity of the updated counter decides
            // whether it gets written.
            String decoded = new String(output);
            int i = stateC + 1;
            stateD = i % 128;
            if (i % 2 != 0)
            {
              result[0] = decoded;
              return;
            }
            throw null;
          }
          stateD = (stateC + 55) % 128;
          // Each source character is shifted by offset before the transform; for example, offset
          // 215 and a source code of 10 give 225.
          output[index] = (char) (offset + (state.firstChar = chars[index]));
          char current = output[index];
          int key = seed;
          Map cache;
          char decodedChar;
          try
          {
            Object[] args = new Object[2];
            args[1] = key;
            args[0] = (int) current;
            cache = ReflectionCache.methods;
            Object method = cache.get(1402987162);
            if (method == null)
            {
              Class type = (Class) ReflectionCache.loadClass(View.combineMeasuredStates(0, 0),
                  (char) (android.os.Process.myPid() >> 22),
                  (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 41);
              method = type.getMethod("", int.class, int.class);
              cache.put(1402987162, method);
            }
            // The reflective method takes the shifted character and seed and returns a boxed
            // Character, which replaces the shifted value.
            decodedChar = (Character) ((Method) method).invoke(null, args);
          }
          catch (Throwable t)
          {
            error = t;
            break decode;
          }
          output[index] = decodedChar;
          try
          {
            Object[] args = new Object[2];
            args[1] = state;
            args[0] = state;
            Object method = cache.get(-67213287);
            if (method == null)
            {
              int first = ViewConfiguration.getLongPressTimeout() >> 16;
              char second = (char) (android.os.Process.myPid() >> 22);
              float scrollFriction = ViewConfiguration.getScrollFriction();
              method = ((Class) ReflectionCache.loadClass(first, second,
                  (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 40))
                  .getMethod("", Object.class, Object.class);
              cache.put(-67213287, method);
            }
            ((Method) method).invoke(null, args);
            continue;
          }
          catch (Throwable t)
          {
            error = t;
          }
        }
        // Failures from reflective calls usually arrive wrapped, so the underlying cause is
        // rethrown in preference to the wrapper; the outer catch then passes it on unchecked.
        Throwable cause = error.getCause();
        if (cause != null) {
          throw cause;
        }
        throw error;
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Returns the store's UUID, which is the identity used by both equals and hashCode.
   */
  private String getKeyName()
  {
    stateB = (stateA + 107) % 128;
    String str = this.store.getUuid();
    int i = stateA + 49;
    stateB = i % 128;
    if (i % 2 != 0) {
      return str;
    }
    throw null;
  }
  
  /**
   * The counter's parity selects one of two parameter sets for decodeString; whichever key results
   * is looked up with optInt, which yields 0 when the key is absent, and the int is widened to
   * long.
   */
  private long readInt()
  {
    int i = stateB + 87;
    stateA = i % 128;
    boolean odd = i % 2 != 0;
    JSONObject data = getData();
    Object key;
    if (odd)
    {
      int length = 3 >>> (KeyEvent.getMaxKeyCode() << 115);
      float scrollFriction = ViewConfiguration.getScrollFriction();
      int rotation = 1 << (scrollFriction > 2.0F ? 1 : scrollFriction == 2.0F ? 0 : -1);
      int offset = 25776 >>> TextUtils.getCapsMode("", 1, 1);
      Object[] result = new Object[1];
      decodeString(length, false, "", rotation, offset, result);
      key = result[0];
    }
    else
    {
      int length = 2 - (KeyEvent.getMaxKeyCode() >> 16);
      float scrollFriction = ViewConfiguration.getScrollFriction();
      int rotation = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1;
      int offset = TextUtils.getCapsMode("", 0, 0) + 213;
      Object[] result = new Object[1];
      decodeString(length, true, "", rotation, offset, result);
      key = result[0];
    }
    return data.optInt(((String) key).intern());
  }
  
  /**
   * Reads a long field under a decoded key; optLong yields 0 when the key is missing, so absent
   * entries sort as 0.
   */
  private long readLong()
  {
    stateB = (stateA + 7) % 128;
    JSONObject data = getData();
    int length = Color.blue(0) + 2;
    int rotation = 2 - (android.os.Process.myTid() >> 22);
    int offset = android.os.Process.getGidForName("") + 224;
    Object[] result = new Object[1];
    decodeString(length, true, "", rotation, offset, result);
    long l = data.optLong(((String) result[0]).intern());
    stateA = (stateB + 95) % 128;
    return l;
  }
  
  /**
   * Three-way comparison of the int field, used as the tie-breaker when the long fields are equal.
   */
  private int compareReadInt(ConfigEntry other)
  {
    long l1 = readInt();
    long l2 = other.readInt();
    if (l1 < l2)
    {
      stateA = (stateB + 99) % 128;
      return -1;
    }
    if (l1 == l2)
    {
      stateB = (stateA + 101) % 128;
      return 0;
    }
    stateB = (stateA + 25) % 128;
    return 1;
  }
  
  /**
   * Orders entries by the long field first and the int field second: longs 5 and 5 with ints 2 and
   * 7 give -1. The counter's parity decides whether the comparison branch runs.
   */
  private int compareValues(ConfigEntry other)
  {
    int i = stateB + 103;
    stateA = i % 128;
    if (i % 2 == 0)
    {
      long l1 = readLong();
      long l2 = other.readLong();
      if (l1 < l2) {
        return -1;
      }
      if (l1 == l2) {
        return compareReadInt(other);
      }
      int j = stateB + 91;
      stateA = j % 128;
      if (j % 2 == 0) {
        return 1;
      }
      throw null;
    }
    readLong();
    other.readLong();
    throw null;
  }
  
  private static List<String> getKeys()
  {
    stateA = (stateB + 119) % 128;
    // A single-element path that tells JsonUtils.write where in the store's JSON the value goes.
    List<String> list = Arrays.asList(new String[] { SdkConstants.SESSION_KEY });
    int i = stateA + 85;
    stateB = i % 128;
    if (i % 2 != 0) {
      return list;
    }
    int divideByZero = 99 / 0;
    return list;
  }
  
  /**
   * Casts its argument to ConfigEntry, so comparing against any other type throws
   * ClassCastException.
   */
  @Override
  public final int compareTo(Object other)
  {
    int i = stateB + 41;
    stateA = i % 128;
    boolean odd = i % 2 != 0;
    int result = compareValues((ConfigEntry) other);
    if (odd) {
      int divideByZero = 28 / 0;
    }
    int j = stateA + 17;
    stateB = j % 128;
    if (j % 2 != 0) {
      return result;
    }
    throw null;
  }
  
  @Override
  public final boolean equals(Object other)
  {
    try
    {
      // dispatch sums its first two arguments: 1877264873 + (-1877264872) = 1, which selects
      // equalsImpl.
      return (Boolean) dispatch(new Object[] { this, other }, 1877264873, -1877264872,
          ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
          .invoke(null, this)).intValue());
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  @Override
  public final int hashCode()
  {
    // Hashes the UUID, or returns 0 when it is null, so entries that are equal by UUID hash alike.
    int i = stateA + 47;
    stateB = i % 128;
    if (i % 2 != 0)
    {
      if (getKeyName() != null)
      {
        int j = getKeyName().hashCode();
        stateB = (stateA + 65) % 128;
        return j;
      }
      return 0;
    }
    getKeyName();
    throw null;
  }
  
  @Override
  public final String toString()
  {
    try
    {
      // Here the sum is -797128245 + 797128245 = 0, not 1, so dispatch returns the JSON's string
      // form.
      return (String) dispatch(new Object[] { this }, -797128245, 797128245,
          ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
          .invoke(null, this)).intValue());
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Unlike getString, this passes null as the fallback to optString, so a missing key gives null
   * rather than an empty string.
   */
  public final String getOptionalString()
  {
    int i = stateB + 89;
    stateA = i % 128;
    JSONObject data;
    Object key;
    if (i % 2 != 0)
    {
      data = getData();
      long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
      int length = 4 >> Long.signum(globalActionKeyTimeout);
      int rotation = 2 << ViewConfiguration.getScrollBarFadeDuration() + 122;
      int offset = View.combineMeasuredStates(0, 0) + 25678;
      Object[] result = new Object[1];
      decodeString(length, true, "", rotation, offset, result);
      key = result[0];
    }
    else
    {
      data = getData();
      long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
      int length = 4 - Long.signum(globalActionKeyTimeout);
      int rotation = 2 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
      int offset = View.combineMeasuredStates(0, 0) + 215;
      Object[] result = new Object[1];
      decodeString(length, false, "", rotation, offset, result);
      key = result[0];
    }
    String str = data.optString(((String) key).intern(), null);
    int j = stateA + 17;
    stateB = j % 128;
    if (j % 2 != 0) {
      return str;
    }
    int divideByZero = 53 / 0;
    return str;
  }
  
  /**
   * Synchronized on this, as getData is, so writes and reads of the JSON do not interleave through
   * these methods. When the store has no JSON, nothing is written.
   */
  public final synchronized void update(int value)
  {
    if (this.store.getJson() != null)
    {
      int i = stateB + 55;
      stateA = i % 128;
      if (i % 2 == 0)
      {
        JsonUtils.write(this.store.getJson(), value, getKeys());
      }
      else
      {
        JsonUtils.write(this.store.getJson(), value, getKeys());
        int divideByZero = 80 / 0;
      }
      stateB = (stateA + 39) % 128;
    }
  }
  
  /**
   * Returns whatever the store currently holds; setValue writes into this same object, so callers
   * see each other's changes.
   */
  public final synchronized JSONObject getData()
  {
    stateB = (stateA + 35) % 128;
    JSONObject data = this.store.getJson();
    int i = stateB + 87;
    stateA = i % 128;
    if (i % 2 == 0) {
      return data;
    }
    throw null;
  }
  
  /**
   * Stores value under a decoded key; a JSONException from put is caught and the method returns
   * without rethrowing.
   */
  public final void setValue(String value)
  {
    stateA = (stateB + 89) % 128;
    try
    {
      JSONObject data = getData();
      int length = 3 - (ViewConfiguration.getScrollBarSize() >> 8);
      long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
      int rotation = 3 - Long.signum(globalActionKeyTimeout);
      int offset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 215;
      Object[] result = new Object[1];
      decodeString(length, false, "", rotation, offset, result);
      data.put(((String) result[0]).intern(), value);
    }
    catch (JSONException e)
    {
      return;
    }
    int i = stateA + 3;
    stateB = i % 128;
    if (i % 2 != 0) {
      return;
    }
    int divideByZero = 72 / 0;
  }
  
  public final QueuedEvent getStore()
  {
    int i = stateA + 75;
    stateB = i % 128;
    if (i % 2 != 0) {
      return this.store;
    }
    throw null;
  }
  
  /**
   * Uses optString without a fallback, which yields an empty string when the key is absent.
   */
  public final String getString()
  {
    stateA = (stateB + 15) % 128;
    JSONObject data = getData();
    int length = 4 - ExpandableListView.getPackedPositionType(0L);
    int rotation = TextUtils.indexOf("", '0', 0) + 4;
    int offset = 216 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
    Object[] result = new Object[1];
    decodeString(length, false, "", rotation, offset, result);
    String str = data.optString(((String) result[0]).intern());
    stateA = (stateB + 71) % 128;
    return str;
  }
  
  /**
   * The condition's polynomial reduces to first + second, and the test checks whether that sum
   * equals 1; the fourth argument does not enter the branch choice.
   */
  public static Object dispatch(Object[] args, int first, int second, int identityHash)
  {
    int notFirst = ~first;
    int notSecond = ~second;
    Object result;
    if (first * 678 + second * -676 + notFirst * 677 + (notFirst | notSecond) * -677 + ~(first | notSecond) * 677 != 1)
    {
      ConfigEntry entry = (ConfigEntry) args[0];
      stateA = (stateB + 1) % 128;
      result = entry.getData().toString();
      stateA = (stateB + 1) % 128;
    }
    else
    {
      result = equalsImpl(args);
    }
    return result;
  }
  
  /**
   * Returns TRUE for the same reference; otherwise it requires the same runtime class, which for
   * this final class means another ConfigEntry, and then compares UUIDs. A null argument gives
   * FALSE.
   */
  private static Object equalsImpl(Object[] args)
  {
    ConfigEntry self = (ConfigEntry) args[0];
    Object other = args[1];
    int start = stateA;
    int i = start + 23;
    stateB = i % 128;
    if (i % 2 != 0)
    {
      if (self == other) {
        return Boolean.TRUE;
      }
      if (other != null)
      {
        int j = start + 5;
        stateB = j % 128;
        if (j % 2 == 0)
        {
          Class selfClass = self.getClass();
          Class otherClass = other.getClass();
          int divideByZero = 11 / 0;
          if (selfClass == otherClass) {
            return self.getKeyName().equals(((ConfigEntry) other).getKeyName());
          }
        }
        else if (self.getClass() == other.getClass())
        {
          return self.getKeyName().equals(((ConfigEntry) other).getKeyName());
        }
      }
      stateB = (stateA + 83) % 128;
      return Boolean.FALSE;
    }
    throw null;
  }
  
  /**
   * Because of erasure, the cast to T is unchecked, so any Throwable, checked ones included,
   * escapes without being wrapped. The declared return type only lets callers write "throw
   * rethrow(...)".
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
