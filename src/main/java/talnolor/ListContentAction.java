/*
 * Deferred call that re-runs ToastUtils.ToastList with the captured items, passing the Composer
 * and the captured flags after setting their low bit and running them through BitMixer.mixBits.
 * The Integer argument is unboxed but not used.
 */
package talnolor;

import java.util.List;

public final class ListContentAction implements TwoArgFunction {
    public final List items;
    public final int changed;

    public ListContentAction(int changed, List items) {
        this.items = items;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        Composer composer2 = (Composer) composer;
        ((Integer) integer).intValue();
        ToastUtils.ToastList(items, composer2, BitMixer.mixBits(changed | 1));
        return Unit.INSTANCE;
    }

}
