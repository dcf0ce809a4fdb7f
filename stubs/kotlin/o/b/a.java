// Stand-in: the shrunk name of kotlin-stdlib's DefaultConstructorMarker, the marker that the
// default-arguments constructors take; it is always passed as null.
package kotlin.o.b;

public final class a {

    private a() {
    }
}
