// Stand-in: the shrunk name of androidx.core's HtmlCompat, handing on to the real one.
package c.g.i;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

public final class b {

    private b() {
    }

    /** fromHtml */
    public static Spanned a(String source, int flags) {
        return HtmlCompat.fromHtml(source, flags);
    }
}
