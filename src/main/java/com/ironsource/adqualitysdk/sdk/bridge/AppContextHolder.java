/*
 * Holds the application context of whatever context the constructor is given, so an instance does
 * not keep an activity alive. Its static block fills an int table and sets a counter kept modulo
 * 128, neither of which this class reads.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

@SuppressWarnings({"unused", "cast", "UnusedReturnValue"})
public final class AppContextHolder {
    private static int[] lookupTable;
    private static int seedIndex;
    private static int state;
    private Context context;

    static {
        state = 1;
        initIntTable();
        ExpandableListView.getPackedPositionForGroup(0);
        ViewConfiguration.getPressedStateDuration();
        int step = seedIndex + 3;
        state = step % 128;
    }

    public AppContextHolder(Context context) {
        // getApplicationContext means passing a null context fails here with a
        // NullPointerException.
        this.context = context.getApplicationContext();
    }

    static void initIntTable() {
        lookupTable = new int[]{-568190984, 728818856, -551617199, 1209237382, 1180412364, 1276788376, -2019420082, -903358966,
                -331435704, 1526877371, -356820449, 1346571877, 1682821223, 328473182, 1711411480, -912387383,
                124157630, -1391845104};
    }
}
