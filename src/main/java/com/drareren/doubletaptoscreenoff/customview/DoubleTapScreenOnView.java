/*
 * Frame layout that passes the key code of each key event it dispatches to at most one listener,
 * then lets normal dispatch go on. The listener can be swapped or cleared with null at any time.
 */
package com.drareren.doubletaptoscreenoff.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DoubleTapScreenOnView extends FrameLayout {

  private EventKeyListener eventKey;

  public DoubleTapScreenOnView(Context context, AttributeSet attrs) {
    // Mask 4 makes the three-argument constructor get defStyle 0, while attrs passes through
    // unchanged because bit 2 is clear.
    this(context, attrs, 0, 4, null);
  }

  public DoubleTapScreenOnView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  // Arguments whose bit is set in mask fall back to their defaults
  public DoubleTapScreenOnView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
  }

  public interface EventKeyListener {
    void onKeyEvent(int keyCode);
  }

  public final void setOnEventKey(EventKeyListener eventKeyListener) {
    eventKey = eventKeyListener;
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // With no listener set, the event is only dispatched normally.
    if (eventKey != null) {
      eventKey.onKeyEvent(event.getKeyCode());
    }
    // Dispatch always continues after the listener, so the listener sees keys but cannot consume
    // them.
    return super.dispatchKeyEvent(event);
  }
}
