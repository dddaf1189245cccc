/*
 * Adapts the card list composable to a two-argument callback. invoke casts its first argument to
 * Composer and renders the card list with the captured modifier, items and content. It passes
 * changedFlags with bit 0 set through BitMixer.mixBits, then returns Unit.
 */
package talnolor;

import java.util.List;

public final class ContentUpdater implements TwoArgFunction {
    public final androidx.compose.ui.d modifier;
    public final List items;
    public final Function0 content;
    public final int changedFlags;

    public ContentUpdater(
            final androidx.compose.ui.d modifier,
            final List items,
            final Function0 content,
            final int changedFlags
    ) {
        this.modifier = modifier;
        this.items = items;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        final List items = this.items;
        final androidx.compose.ui.d modifier = this.modifier;
        final Function0 content = this.content;
        ComposableCardList.cardList(
                modifier,
                items,
                content,
                (Composer) composer,
                BitMixer.mixBits(changedFlags | 1)
        );
        return Unit.INSTANCE;
    }
}
