package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

public final class Assignment extends Expression {

    private Identifier target;
    private Expression expression;

    public Assignment(Identifier target, Expression expression, Token token) {
        super(token);
        this.target = target;
        this.expression = expression;
    }

    @Override
    public final Variant evaluate(VariableScope scope, ScriptRuntime runtime) {
        int next = counterB + 43;
        spareIndex = next % 128;
        int parity = next % 2;
        Variant value = expression.resolve(scope, runtime);
        scope.store(target.getName(), value.getValue());
        int after = counterB + 73;
        spareIndex = after % 128;
        if ((after % 2 == 0 ? 53 : 87) == 87) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder().append(target);
        long uptimeMillis = SystemClock.uptimeMillis();
        int length = 4 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        byte shift = (byte) (MotionEvent.axisFromString("") + 124);
        Object[] result = new Object[1];
        decodeString(length, shift, "\u0001\0\u3635", result);
        String s = builder.append(((String) result[0]).intern()).append(expression).toString();
        int next = spareIndex + 83;
        counterB = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            return s;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final Identifier getTarget() {
        int next = spareIndex + 121;
        int index = counterB = next % 128;
        int parity = next % 2;
        Identifier target = this.target;
        int after = index + 105;
        spareIndex = after % 128;
        int afterParity = after % 2;
        return target;
    }



    private static int counterB;
    private static int counterC;
    private static int counterD = 1;
    private static int spareIndex = 1;

    private static Object compareFields(Object[] objArr) {
        int zero = 0;
        Assignment self = (Assignment) objArr[0];
        Object obj = objArr[1];
        if (self == obj) {
            return Boolean.TRUE;
        }
        if (obj != null) {
            int next = spareIndex + 63;
            counterB = next % 128;
            if ((next % 2 != 0 ? 37 : 26) != 37) {
                if (self.getClass() != obj.getClass()) {
                    return Boolean.FALSE;
                }
            } else {
                Class<?> cls = self.getClass();
                Class<?> otherClass = obj.getClass();
                int marker;
                try {
                    int unused = 93 / 0;
                    marker = cls != otherClass ? 85 : 48;
                } catch (Throwable e) {
                    throw e;
                }
                if (marker == 85) {
                    return Boolean.FALSE;
                }
            }
            Assignment that = (Assignment) obj;
            Identifier target = self.target;
            if ((target != null ? 1 : zero) != 1 ? that.target != null : !target.equals(that.target)) {
                return Boolean.FALSE;
            }
            Expression expression = self.expression;
            if ((expression != null ? 65 : 70) != 70) {
                int after = spareIndex + 113;
                counterB = after % 128;
                int parity = after % 2;
                Expression otherExpression = that.expression;
                if (parity == 0) {
                    return expression.equals(otherExpression);
                }
                expression.equals(otherExpression);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if (that.expression == null) {
                return Boolean.TRUE;
            }
            int after = spareIndex + 107;
            counterB = after % 128;
            int parity = after % 2;
            return Boolean.FALSE;
        }
        return Boolean.FALSE;
    }

    // Entry point for equals; the extra arguments are not used.
    public static Object dispatch(Object[] args, int magic, int magic2, int magic3) {
        return compareFields(args);
    }

    @Override
    public final boolean equals(Object obj) {
        try {
            return (Boolean) dispatch(new Object[]{this, obj}, -1137572411, 1137572411,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final int hashCode() {
        Identifier target = this.target;
        int expressionHash = 0;
        int hashCode;
        if (target != null) {
            hashCode = target.hashCode();
        } else {
            int i = spareIndex + 45;
            counterB = i % 128;
            int i2 = i % 2;
            hashCode = 0;
        }
        int result = hashCode * 31;
        if (expression != null) {
            int i5 = counterB + 9;
            spareIndex = i5 % 128;
            int parity = i5 % 2;
            expressionHash = expression.hashCode();
            int i6 = counterB + 81;
            spareIndex = i6 % 128;
            int i7 = i6 % 2;
        }
        return result + expressionHash;
    }

    // Decodes an obfuscated string: pairs of chars are looked up in a square table of side keyChar,
    // an odd trailing char is shifted by b, and every char is finally xored with 0x359a.
    private static void decodeString(int n, byte b, String str, Object[] objArr) {
        try {
            int next = counterC + 75;
            counterD = next % 128;
            if ((next % 2 == 0 ? 16 : 22) != 16) {
                char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
                CipherState wordState = new CipherState();

                char[] table = charTable;
                Throwable error;
                decode: {
                    if (table != null) {
                        int tableLength = table.length;
                        char[] decodedTable = new char[tableLength];
                        for (int i = 0; i < tableLength; i++) {
                            char c = table[i];
                            char decodedChar;
                            try {
                                Object[] args = {(int) c};
                                Map map = ReflectionCache.methods;
                                Object method = map.get(-881546301);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(Gravity.getAbsoluteGravity(0, 0),
                                            (char) (android.os.Process.myTid() >> 22),
                                            41 - (ViewConfiguration.getLongPressTimeout() >> 16)))
                                            .getMethod("a", int.class);
                                    map.put(-881546301, method);
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break decode;
                            }
                            decodedTable[i] = decodedChar;
                        }
                        table = decodedTable;
                    }
                    char key = keyChar;
                    char fillchar;
                    try {
                        Object[] args = {(int) key};
                        Map map = ReflectionCache.methods;
                        Object method = map.get(-881546301);
                        if (method == null) {
                            int durationShift = ViewConfiguration.getPressedStateDuration() >> 16;
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) ReflectionCache.loadClass(durationShift,
                                    (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                    + 1), View.MeasureSpec.getMode(0) + 41)).getMethod("a", int.class);
                            map.put(-881546301, method);
                        }
                        fillchar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break decode;
                    }
                    char[] cArr2 = new char[n];
                    int end;
                    if (n % 2 != 0) {
                        int saved = counterD;
                        int step = saved + 51;
                        counterC = step % 128;
                        if ((step % 2 != 0 ? 0 : 1) != 0) {
                            end = n - 1;
                            cArr2[end] = (char) (charArray[end] - b);
                        } else {
                            end = n + 75;
                            cArr2[end] = (char) (charArray[end] >>> b);
                        }
                        saved += 93;
                        counterC = saved % 128;
                        int parity = saved % 2;
                    } else {
                        end = n;
                    }
                    int marker = 5;
                    if ((end > 1 ? 0 : 1) != 1) {
                        int start = counterC + 15;
                        counterD = start % 128;
                        if (start % 2 == 0) {
                            wordState.position = 1;
                        } else {
                            wordState.position = 0;
                        }
                        while (true) {
                            int pos = wordState.position;
                            if ((pos < end ? 12 : 18) == 18) {
                                break;
                            }
                            int step = counterD + 9;
                            counterC = step % 128;
                            if (step % 2 != 0 ? (wordState.leftChar = charArray[pos]) == (wordState.rightChar = charArray[pos >>> 0])
                                    : (wordState.leftChar = charArray[pos]) == (wordState.rightChar = charArray[pos + 1])) {
                                cArr2[pos] = (char) (wordState.leftChar - b);
                                pos++;
                                cArr2[pos] = (char) (wordState.rightChar - b);
                            } else {
                                Map map;
                                int column;
                                try {
                                    Object[] args = new Object[13];
                                    args[12] = wordState;
                                    args[11] = (int) fillchar;
                                    args[10] = wordState;
                                    args[9] = wordState;
                                    args[8] = (int) fillchar;
                                    args[7] = wordState;
                                    args[6] = wordState;
                                    args[5] = (int) fillchar;
                                    args[4] = wordState;
                                    args[3] = wordState;
                                    args[2] = (int) fillchar;
                                    args[1] = wordState;
                                    args[0] = wordState;
                                    map = ReflectionCache.methods;
                                    Object method = map.get(-1705462189);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.loadClass(Color.blue(0),
                                                (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 41);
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
                                        method = owner.getMethod("b", types);
                                        map.put(-1705462189, method);
                                    }
                                    column = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    error = t;
                                    break decode;
                                }
                                int colB = wordState.offset;
                                if ((column == colB ? 99 : 98) != 99) {
                                    int rowA = wordState.counter;
                                    int rowB = wordState.length;
                                    if (rowA == rowB) {
                                        int colA = wordState.mode = (wordState.mode + fillchar - 1) % fillchar;
                                        int newColB = wordState.offset = (colB + fillchar - 1) % fillchar;
                                        int outPos = wordState.position;
                                        cArr2[outPos] = table[rowA * fillchar + colA];
                                        cArr2[outPos + 1] = table[rowB * fillchar + newColB];
                                    } else {
                                        int num3 = rowB * fillchar + wordState.mode;
                                        int outPos = wordState.position;
                                        cArr2[outPos] = table[rowA * fillchar + colB];
                                        cArr2[outPos + 1] = table[num3];
                                    }
                                } else {
                                    int next2 = counterC + 11;
                                    counterD = next2 % 128;
                                    int i3 = next2 % 2;
                                    int first;
                                    try {
                                        Object[] args = new Object[11];
                                        args[10] = wordState;
                                        args[9] = (int) fillchar;
                                        args[8] = wordState;
                                        args[7] = (int) fillchar;
                                        args[6] = (int) fillchar;
                                        args[5] = wordState;
                                        args[4] = wordState;
                                        args[3] = (int) fillchar;
                                        args[2] = (int) fillchar;
                                        args[1] = wordState;
                                        args[0] = wordState;
                                        Object method = map.get(1445588609);
                                        if (method == null) {
                                            Class owner = (Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionType(0L),
                                                    (char) (-1 - TextUtils.indexOf("", '0', 0)),
                                                    TextUtils.getCapsMode("", 0, 0) + 41);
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
                                            method = owner.getMethod("c", types);
                                            map.put(1445588609, method);
                                        }
                                        first = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable t) {
                                        error = t;
                                        break decode;
                                    }
                                    int num = wordState.length * fillchar + wordState.offset;
                                    int outPos = wordState.position;
                                    cArr2[outPos] = table[first];
                                    cArr2[outPos + 1] = table[num];
                                }
                            }
                            wordState.position += 2;
                        }
                    }
                    for (int i4 = 0; i4 < n; i4++) {
                        cArr2[i4] ^= 0x359a;
                    }
                    String decoded = new String(cArr2);
                    int i6 = counterC + 27;
                    counterD = i6 % 128;
                    if ((i6 % 2 != 0 ? 21 : marker) != 21) {
                        try {
                            int i5 = 75 / 0;
                            objArr[0] = decoded;
                            return;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    objArr[0] = decoded;
                    return;
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static char[] charTable = {'\0', '\0', '\0', '\0'};
    private static char keyChar = '\u8ecf';

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
