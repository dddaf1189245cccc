/*
 * Composable callback that asks the captured IndividualTransportDetailsFragment to render its
 * details, passing the composer with the captured scale, title, item list and callback. It returns
 * Unit.INSTANCE.
 */
package talnolor;

import java.util.List;

public final class ActionHandler2 implements TwoArgFunction {
    public final float scale;
    public final String title;
    public final List items;
    public final UnaryFunction callback;
    public final IndividualTransportDetailsFragment view;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        // The mask handed to renderDetails comes from BitMixer.mixBits(433), and changedArg is not
        // read, so the caller's change bits never reach the fragment.
        int changed = BitMixer.mixBits(433);
        int fBitMask = changed;
        String singleString = this.title;
        List singleItem = this.items;
        UnaryFunction singleCallback = this.callback;
        this.view.renderDetails(this.scale, fBitMask, composer, singleCallback, singleString, singleItem);
        return Unit.INSTANCE;
    }

    public ActionHandler2(final IndividualTransportDetailsFragment view, final float scale, final String title, final List items, final UnaryFunction callback, int flags) {
        this.view = view;
        this.scale = scale;
        this.title = title;
        this.items = items;
        this.callback = callback;
    }
}
