/*
 * Composable content lambda that draws the confirm button bar for the via-stops screen. The bar is
 * enabled or disabled from the view model's confirmEnabled state, and its click sends a connection
 * request through the holder.
 */
package talnolor;

public final class ConfirmButtonContent implements TwoArgFunction {
    public final ViaStopsFragment viewModel;

    public ConfirmButtonContent(ViaStopsFragment viewModelHolder) {
        this.viewModel = viewModelHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        uy1 composer = (uy1) obj;
        // When the low two bits of the change flags equal 2 and composer.h() holds, drawing is
        // skipped through composer.D(); for example, flags 6 give 6 & 3 = 2.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.h()) {
            composer.D();
        } else {
            ViaStopsFragment viewModelHolder = this.viewModel;
            // confirmEnabled is observed with false as its starting value, so the button shows as
            // DISABLED until the state reports true.
            czf isSendButtonValid$delegate = StateUtils.asState(viewModelHolder.getViewModel().confirmEnabled, Boolean.FALSE, composer, 48);
            androidx.compose.ui.d modifier = androidx.compose.foundation.layout.f.g(androidx.compose.ui.d.a.b, 16, 12);
            SectionState sectionState = ((Boolean) isSendButtonValid$delegate.getValue()).booleanValue() ? SectionState.DEFAULT : SectionState.DISABLED;
            IconPainter icon = IconResolver.load(composer, de.talnolor.android.R.drawable.nxt_checkmark);
            String label = StringResources2.getString(composer, de.talnolor.android.R.string.nxt_button_confirm);
            composer.L(5004770);
            // The click lambda is cached in the composer and rebuilt only when the holder changed
            // or nothing was stored yet, so recompositions reuse one instance.
            boolean changed = composer.y(viewModelHolder);
            Object rememberedSendClick = composer.w();
            if (changed || rememberedSendClick == uy1.a.a) {
                rememberedSendClick = new ViaConnectionRequestLambda(viewModelHolder);
                composer.q(rememberedSendClick);
            }
            NoArgFunction onClick = (NoArgFunction) rememberedSendClick;
            composer.F();
            PrimaryButtonBar.showPrimaryButtonBar(modifier, new IconContent(sectionState, icon, null, label, onClick, 20), null, composer, 70, 4);
        }
        return ghi.a;
    }
}
