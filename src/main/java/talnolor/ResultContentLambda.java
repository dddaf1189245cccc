/*
 * Composable callback that renders ButtonContent with the modifier, top bar, bottom bar, content
 * and sheet state captured at construction. The incoming int argument is cast to Number but its
 * value is not used. The flags passed on are the stored flags with bit 0 set, run through
 * BitMixer.mixBits.
 */
package talnolor;

import androidx.compose.ui.Modifier;

public final class ResultContentLambda implements TwoArgFunction {
    public final IconContent $bottomBar;
    public final IconContent $content;
    public final int $flags;
    public final Modifier $modifier;
    public final ComposableLambda $sheetState;
    public final IconContent $topBar;

    public ResultContentLambda(Modifier modifier, IconContent topBar, IconContent bottomBar, IconContent content, ComposableLambda sheetState, int flags) {
        this.$modifier = modifier;
        this.$topBar = topBar;
        this.$bottomBar = bottomBar;
        this.$content = content;
        this.$sheetState = sheetState;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        ResultContentKt.ButtonContent(this.$modifier, this.$topBar, this.$bottomBar, this.$content, this.$sheetState, (Composer) p1, BitMixer.mixBits(this.$flags | 1));
        return Unit.INSTANCE;
    }
}
