/*
 * Captures the arguments of a ComposableCardList.CardList call and replays them with a given
 * Composer, returning Unit.
 */
package talnolor;

import java.util.List;

public final class ModifierContentCall implements TwoArgFunction {

    public final androidx.compose.ui.d modifier;
    public final List items;
    public final NoArgFunction content;
    public final float verticalSpace;
    public final int value;

    public ModifierContentCall(androidx.compose.ui.d modifier, List list, NoArgFunction content, float f, int i) {
        this.modifier = modifier;
        this.items = list;
        this.content = content;
        this.verticalSpace = f;
        this.value = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed and ignored. OR-ing 1 sets the lowest bit before mixing,
        // so a stored value of 6 reaches mixBits as 7, while an odd value passes unchanged.
        ComposableCardList.CardList(this.modifier, this.items, this.content, this.verticalSpace, composer, BitMixer.mixBits(this.value | 1));
        return Unit.INSTANCE;
    }
}
