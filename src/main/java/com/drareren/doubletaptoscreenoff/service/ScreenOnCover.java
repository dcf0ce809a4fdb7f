/*
 * Adds one opaque, full-screen window with FLAG_KEEP_SCREEN_ON and takes it away again. The view
 * field is the only state: show builds and adds a window only while the field is null, and remove
 * clears it. That lets a later show build a new cover. Touches are counted with the DoubleTapRules
 * helpers, using this class's own tapCount and lastTime, which stay separate from the overlay's
 * count.
 */
package com.drareren.doubletaptoscreenoff.service;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.drareren.doubletaptoscreenoff.customview.DoubleTapScreenOnView;

/**
 * Screen-on mode: a full-screen black window that darkens the screen while the device stays
 * awake. A run of taps on it, or any key, removes it and the screen is on again.
 */
final class ScreenOnCover implements View.OnTouchListener {

    private final Context context;
    private final int windowType;
    private final WindowManager windowManager;
    /**
     * Non-null exactly while the black window is added to the WindowManager; show and remove both
     * key off it.
     */
    private DoubleTapScreenOnView view;
    private int tapCount;
    /**
     * Event time of the last ACTION_DOWN on the cover, passed to countTap with the next one.
     */
    private long lastTime;

    ScreenOnCover(Context context, int windowType) {
        this.context = context;
        this.windowType = windowType;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    void show() {
        // Without this return, a second show while the cover is up would add a second window, and
        // remove could only take one of them away.
        if (view != null) {
            return;
        }
        view = new DoubleTapScreenOnView(context, null);
        view.setBackgroundColor(Color.BLACK);
        view.setOnTouchListener(this);
        view.setOnEventKey(keyCode -> remove());
        WindowManager.LayoutParams parameters = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, windowType,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                PixelFormat.OPAQUE);
        windowManager.addView(view, parameters);
    }

    void remove() {
        if (view != null) {
            windowManager.removeView(view);
            view = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            tapCount = DoubleTapRules.countTap(tapCount, lastTime, event.getEventTime());
            lastTime = event.getEventTime();
            if (DoubleTapRules.isRunComplete(context, tapCount)) {
                // Reset before removing, so the next cover begins a new run rather than continuing
                // this one's count.
                tapCount = 0;
                remove();
            }
        }
        // Every action is reported as handled, the moves and ups included, so the cover keeps
        // receiving each whole gesture.
        return true;
    }
}
