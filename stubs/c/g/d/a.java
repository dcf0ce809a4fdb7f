// Stand-in: the shrunk name of androidx.core's ContextCompat, handing on to the real one.
package c.g.d;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public class a {

    /** startForegroundService */
    public static void j(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}
