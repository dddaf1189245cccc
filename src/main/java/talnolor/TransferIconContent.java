/*
 * Composable lambda that renders a transfer entry as an icon with text, with weight 1 and fill
 * inside the stored box scope. The title comes from the loaded transfer state and falls back to a
 * transfer title string resource. The icon always uses the transfer drawable and its content
 * description string.
 */
package talnolor;

public final class TransferIconContent implements TwoArgFunction {
    public final BoxScope modifierFactory;
    public final TransferState transferState;

    /**
     * The constructor takes the state first, and the scope it receives is stored in
     * modifierFactory.
     */
    public TransferIconContent(TransferState transferState, BoxScope boxScope) {
        this.modifierFactory = boxScope;
        this.transferState = transferState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two flag bits equal 2 and the composer allows skipping, nothing is drawn.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.ui.d.a aVar = androidx.compose.ui.d.a.b;
            float f = 1.0f;
            BoxScope boxScope = this.modifierFactory;
            androidx.compose.ui.d modifier = boxScope.weight(aVar, f, true);
            // The state must be TransferState.Loaded here, otherwise this cast throws
            // ClassCastException.
            TransferState.Loaded loaded = (TransferState.Loaded) this.transferState;
            composer.startReplaceableGroup(275899582);
            String resolveCompose = loaded.title == null ? null : UiText2.UiTextUtils.resolveCompose(loaded.title, composer);
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(275898979);
            // A null title, or one that resolves to null, is replaced by the title_transfer
            // string.
            if (resolveCompose == null) {
                resolveCompose = StringResources2.stringResource(composer, com.siemens.live.navigation.core.R.string.title_transfer);
            }
            composer.endReplaceableGroup();
            IconTextItemKt.IconTextItem(modifier, PainterResources.painterResource(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_transfer),
                    StringResources2.stringResource(composer, com.siemens.live.navigation.ui.nxt.R.string.content_description_transfer_icon), resolveCompose, null,
                    null, null, null, null, null, false, null, null, composer, 0, 0, 16368);
        }
        return Unit.INSTANCE;
    }
}
