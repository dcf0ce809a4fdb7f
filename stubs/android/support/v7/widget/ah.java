// Stand-in: the shrunk name of the support library's AppCompatTextView, handing on to androidx's.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ah extends AppCompatTextView {

    public ah(Context context) {
        super(context);
    }

    public ah(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ah(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
