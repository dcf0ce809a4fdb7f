// Stand-in: the shrunk name of material's MaterialAlertDialogBuilder, handing on to the real one.
package d.a.b.c.r;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class b {

    private final MaterialAlertDialogBuilder builder;

    public b(Context context) {
        builder = new MaterialAlertDialogBuilder(context);
    }

    /** setTitle */
    public b J(int title) {
        builder.setTitle(title);
        return this;
    }

    /** setMessage */
    public b A(int message) {
        builder.setMessage(message);
        return this;
    }

    /** setMessage */
    public b B(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    /** setIcon */
    public b y(int icon) {
        builder.setIcon(icon);
        return this;
    }

    /** setPositiveButton */
    public b G(int text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    /** setNegativeButton */
    public b C(int text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** setSingleChoiceItems */
    public b I(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        builder.setSingleChoiceItems(items, checkedItem, listener);
        return this;
    }

    /** setView */
    public b L(View view) {
        builder.setView(view);
        return this;
    }

    /** show */
    public AlertDialog s() {
        return builder.show();
    }
}
