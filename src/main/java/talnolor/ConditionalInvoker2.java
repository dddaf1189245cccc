/*
 * Composable lambda that calls a fragment's Content again with stored state. The kind field picks
 * the fragment type: 0 means the fare overview, any other value means the component demo.
 */
package talnolor;

public final class ConditionalInvoker2 implements TwoArgFunction {
    public final BaseComposeFragment target;
    public final ComposeState argument;
    public final int kind;

    public ConditionalInvoker2(BaseComposeFragment obj, ComposeState o, int arg, int kind) {
        this.kind = kind;
        this.target = obj;
        this.argument = o;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composition = (Composer) arg0;
        ((Integer) arg1).getClass();
        switch (this.kind) {
            default:
                ((ComponentDemoFragment) this.target).Content(this.argument, composition, RecomposeFlags.update(1));
                return Unit.a;
            case 0:
                ((FareOverviewFragment) this.target).Content(this.argument, composition, RecomposeFlags.update(1));
                return Unit.a;
        }
    }
}
