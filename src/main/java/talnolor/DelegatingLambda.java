/*
 * No-argument callback whose kind picks the action: 0 invokes the stored t36 with null, and any
 * other value calls navigate on a stored ViewNavigation.
 */
package talnolor;

public final class DelegatingLambda implements r36 {
    public final int kind;
    public final Object context;

    /**
     * obj must match kind, or the cast in invoke throws ClassCastException.
     */
    public DelegatingLambda(int i, Object obj) {
        this.kind = i;
        this.context = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((t36) this.context).invoke(null);
                return ghi.a;
            default:
                ((ViewNavigation) this.context).navigate();
                return ghi.a;
        }
    }
}
