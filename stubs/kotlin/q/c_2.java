// Stand-in: the shrunk name of kotlin-stdlib's StringsKt string equality, handing on to the real one.
package kotlin.q;

import kotlin.text.StringsKt;

public final class c_2 {

    private c_2() {
    }

    /** equals(other, ignoreCase) */
    public static boolean a(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    /** equals(other, ignoreCase), under its second shrunk name */
    public static boolean c(String first, String second, boolean ignoreCase) {
        return a(first, second, ignoreCase);
    }
}
