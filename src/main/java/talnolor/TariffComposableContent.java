/*
 * Lambda adapter that renders TarifeinfoScreen with the stored modifier and state. It is invoked
 * with a Composer and an Integer.
 */
package talnolor;

public final class TariffComposableContent implements TwoArgFunction {
    public final androidx.compose.ui.d modifier;
    public final TariffInfoState uiState;

    public TariffComposableContent(androidx.compose.ui.d modifier, TariffInfoState uiState, int i) {
        this.modifier = modifier;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming Integer is not forwarded. The flags passed on are always
        // BitMixer.mixBits(1).
        TarifeinfoKt.TarifeinfoScreen(this.modifier, this.uiState, composer, BitMixer.mixBits(1));
        return Unit.a;
    }
}
