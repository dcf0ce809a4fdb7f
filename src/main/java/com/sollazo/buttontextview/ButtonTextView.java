/*
 * A TextView that tints one of its compound drawables with a color read from XML attributes when
 * it is constructed.
 */
package com.sollazo.buttontextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ButtonTextView extends AppCompatTextView {

  private int filterColor = Color.WHITE;
  private int iconPosition = 0;

  /**
   * Without attrs nothing is read or tinted, and the defaults white and 0 remain. The tint is
   * applied only here, so drawables set later stay untinted.
   */
  private void applyAttributes(AttributeSet attrs) {
    if (attrs != null) {
      TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ButtonTextView, 0, 0);

      filterColor = a.getColor(R.styleable.ButtonTextView_filter_color, Color.WHITE);

      iconPosition = a.getInteger(R.styleable.ButtonTextView_icon_position, 0);

      // Tint the compound drawable at the configured position
      Drawable drawable = getCompoundDrawables()[iconPosition];
      if (drawable != null) {
        // SRC_IN keeps the drawable's shape and alpha but replaces its colors with filterColor.
        drawable.setColorFilter(filterColor, PorterDuff.Mode.SRC_IN);
      }

      a.recycle();
    }
  }

  public ButtonTextView(Context context) {
    super(context);
    applyAttributes(null);
  }

  public ButtonTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyAttributes(attrs);

  }

  public ButtonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applyAttributes(attrs);
  }
}
