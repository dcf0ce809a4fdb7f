// Stand-in: the shrunk name of kotlin-stdlib's Intrinsics, handing on to the real one.
package kotlin.o.b;

import kotlin.jvm.internal.Intrinsics;

public final class c_2 {

    private c_2() {
    }

    /** areEqual */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** checkNotNullExpressionValue */
    public static void b(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter */
    public static void c(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
