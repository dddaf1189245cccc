/*
 * No-argument action that dismisses the stored u1d target through SheetUtils.dismiss and returns
 * ghi.a.
 */
package talnolor;

public final class DismissAction2 implements r36 {
    public final u1d target;

    public DismissAction2(u1d target) {
        this.target = target;
    }

    @Override
    public final Object invoke() {
        SheetUtils.dismiss(this.target);
        return ghi.a;
    }
}
