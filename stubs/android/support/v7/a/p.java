// Stand-in: the shrunk name of the support library's AlertDialog.Builder, handing on to androidx's.
package android.support.v7.a;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class p {

    private final AlertDialog.Builder builder;

    public p(Context context, int theme) {
        builder = new AlertDialog.Builder(context, theme);
    }

    /** setTitle */
    public p a(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    /** setMessage */
    public p b(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    /** setPositiveButton */
    public p a(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    /** setNegativeButton */
    public p b(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** setView */
    public p b(View view) {
        builder.setView(view);
        return this;
    }

    /** show */
    public AlertDialog c() {
        return builder.show();
    }
}
