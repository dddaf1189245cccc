/*
 * Composable body for a sheet's confirm button. It reads the view model's UI state, resolves the
 * confirm label and the checkmark icon, and renders a TicketText whose click handler is a
 * remembered ConfirmClickAction bound to the sheet and that state.
 */
package talnolor;

import androidx.compose.ui.Modifier;

public final class ConfirmButton implements TwoArgFunction {
    public final DurationVariantsSheet sheet;

    public ConfirmButton(DurationVariantsSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        // When the changed bits read 2 and the composer reports it can skip, nothing is rebuilt
        // and the group is closed unchanged.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            DurationVariantsSheet durationVariantsSheet = this.sheet;
            ValueState state = StateUtils.collectAsState(durationVariantsSheet.getViewModel().uiState, composer);
            Modifier modifier = androidx.compose.foundation.layout.f.g(androidx.compose.foundation.layout.g.a_4, 16, 12);
            LinkColor linkColor = LinkColor.DEFAULT;
            SectionSize sectionSize = SectionSize.LARGE;
            String text = StringResources2.stringResource(composer, de.talnolor.android.R.string.nxt_button_confirm);
            IconPainter icon = IconResolver.painterResource(composer, de.talnolor.android.R.drawable.nxt_checkmark);
            composer.startReplaceGroup(-1633490746);
            // The click action is rebuilt only when the state object or the sheet instance
            // changed, or when nothing was remembered yet; otherwise the earlier action is reused,
            // so TicketText keeps receiving the same callback.
            boolean changed = composer.changed(state) | composer.changedInstance(durationVariantsSheet);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == UiComposer.Companion.EMPTY) {
                remembered = new ConfirmClickAction(durationVariantsSheet, state);
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceGroup();
            TicketTextKt.TicketText(modifier, sectionSize, linkColor, icon, null, text, null, null, null, (NoArgFunction) remembered, composer, 438, 464);
        }
        return UnitValue.INSTANCE;
    }
}
