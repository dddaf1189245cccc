/*
 * Passes each nu5 given to k1 on to the function in o, which must be assigned before k1 runs.
 */
package talnolor;

public final class et5 extends androidx.compose.ui.d.c implements dt5 {
    public t36<? super mu5, ghi> o;

    @Override
    public final void k1(nu5 properties) {
        this.o.invoke(properties);
    }

    // never usable; always throws
    public et5() {
        super();
        throw null;
    }

    public et5(int i) {}
}
