/*
 * Stores the arguments of a ListComposables.renderList call and replays it whenever it is invoked
 * with a composer. The changed word has bit 0 set and is passed through BitMixer.mixBits,
 * defaultFlags is passed on unchanged, and Unit is returned.
 */
package talnolor;

import java.util.List;

public final class ComposableWrapper2 implements TwoArgFunction {

    public final androidx.compose.ui.d modifier;
    public final ListStyle style;
    public final ListContentState state;
    public final List items;
    public final NoArgFunction onClick;
    public final int changed;
    public final int defaultFlags;

    public ComposableWrapper2(androidx.compose.ui.d modifier, ListStyle style, ListContentState state, List list, NoArgFunction onClick, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.style = style;
        this.state = state;
        this.items = list;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int i = BitMixer.mixBits(this.changed | 1);
        ListComposables.renderList(this.modifier, this.style, this.state, this.items, this.onClick, composer, i, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
