// Stand-in for the rating-dialog library, which is not served here: a dialog with the app icon,
// the message and three buttons, which answers the callback with the button picked.
package lib.rating.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RatingDialog {

    private RatingDialog() {
    }

    public static AlertDialog show(Activity activity, int icon, String message, int noThanks, int askLater,
                                   int rateNow, Function1<RatingAction, Unit> callback) {
        return new AlertDialog.Builder(activity)
                .setIcon(icon)
                .setMessage(message)
                .setNegativeButton(noThanks, (dialog, which) -> callback.invoke(RatingAction.NO_THANKS))
                .setNeutralButton(askLater, (dialog, which) -> callback.invoke(RatingAction.ASK_LATER))
                .setPositiveButton(rateNow, (dialog, which) -> callback.invoke(RatingAction.RATE_NOW))
                .show();
    }
}
