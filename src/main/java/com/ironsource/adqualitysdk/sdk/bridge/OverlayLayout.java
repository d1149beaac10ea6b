/*
 * A full-size RelativeLayout that passes every touch event it is asked to intercept to its
 * TouchOverlayManager.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

final class OverlayLayout
extends RelativeLayout {
    private TouchOverlayManager manager;

    OverlayLayout(TouchOverlayManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Reporting first and then returning the superclass result leaves this layout's own
        // interception decision unchanged.
        TouchOverlayManager.handleTouch(this.manager, motionEvent);
        return super.onInterceptTouchEvent(motionEvent);
    }
}
