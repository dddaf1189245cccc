/*
 * Recomposition callback whose classId selects which composable to run again with its three
 * captured arguments. Id 0 redraws the commuter overview connections, and any other id renders a
 * text list. Both branches return Unit.
 */
package talnolor;

import java.util.List;

public final class ComposeLambda4 implements Function2 {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final int $changed;

    public ComposeLambda4(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                // The captured flags get bit 0 set before updateChangedFlags. For example, a
                // captured value of 6 is passed in as 7.
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ((CommuterOverviewScreen) this.f$0).showConnections((BoxScope) this.f$1, (ConnectionResults) this.f$2, composer, i2);
                return Unit.INSTANCE;
            default:
                int i3 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ComposeState composeState = (ComposeState) this.f$2;
                TextComposables.render((List) this.f$0, (String) this.f$1, composeState, composer, i3);
                return Unit.INSTANCE;
        }
    }
}
