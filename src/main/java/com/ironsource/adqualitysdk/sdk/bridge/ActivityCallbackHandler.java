/*
 * Adapts the untyped JsCallbackHandler events to Activity-based hooks. Each interface method casts
 * its view argument to View and its activity argument to Activity, then calls the matching
 * onActivity... hook with the JSON and any data passed through unchanged. Every hook is empty, so
 * subclasses override only the events they care about.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

public class ActivityCallbackHandler implements JsCallbackHandler {
    /**
     * The hooks do nothing by default, so an event whose hook is not overridden is simply dropped.
     */
    public void onActivityViewReady(JSONObject jsonObject, View view, Activity activity) {
    }

    public void onActivityViewAttached(JSONObject jsonObject, View view, Activity activity) {
    }

    public void onActivityDataReceived(JSONObject jsonObject, View view, Object data, Activity activity) {
    }

    public void onActivityDataSent(JSONObject jsonObject, View view, Object data, Activity activity) {
    }

    public void onActivityViewClicked(JSONObject jsonObject, View view, Activity activity) {
    }

    public void onActivityViewScrolled(JSONObject jsonObject, View view, Activity activity) {
    }

    public void onActivityEventWithData(JSONObject jsonObject, View view, Object data, Activity activity) {
    }

    public void onActivityViewDetached(JSONObject jsonObject, View view, Activity activity) {
    }

    @Override
    public void viewDetached(JSONObject json, Object view, Object activity) {
        // A null view or activity passes the cast and reaches the hook as null. An object of the
        // wrong type throws ClassCastException here, before the hook runs. The other seven
        // forwarders cast the same way.
        onActivityViewDetached(json, (View) view, (Activity) activity);
    }

    @Override
    public void viewAttached(JSONObject json, Object view, Object activity) {
        onActivityViewAttached(json, (View) view, (Activity) activity);
    }

    @Override
    public void viewReady(JSONObject json, Object view, Object activity) {
        onActivityViewReady(json, (View) view, (Activity) activity);
    }

    @Override
    public void viewClicked(JSONObject json, Object view, Object activity) {
        onActivityViewClicked(json, (View) view, (Activity) activity);
    }

    @Override
    public void viewScrolled(JSONObject json, Object view, Object activity) {
        onActivityViewScrolled(json, (View) view, (Activity) activity);
    }

    @Override
    public void eventWithData(JSONObject json, Object view, Object data, Object activity) {
        onActivityEventWithData(json, (View) view, data, (Activity) activity);
    }

    @Override
    public void dataReceived(JSONObject json, Object view, Object data, Object activity) {
        onActivityDataReceived(json, (View) view, data, (Activity) activity);
    }

    @Override
    public void dataSent(JSONObject json, Object view, Object data, Object activity) {
        onActivityDataSent(json, (View) view, data, (Activity) activity);
    }
}
