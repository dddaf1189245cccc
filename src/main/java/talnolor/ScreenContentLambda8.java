/*
 * Two-argument callback that replays ConnectionCardComposables.TransferSection with the captured
 * receiver, the section config, two texts, a boolean and two no-argument functions, using the
 * composer it is given.
 */
package talnolor;

import de.talnolor.utils.UiText;

public final class ScreenContentLambda8 implements h46 {

    public final int changed;
    public final uea context;
    public final UiText enabled;
    public final boolean onConfirm;
    public final r36 onDismiss;
    public final r36 onCancel;
    public final IVConSectionConfig scope;
    public final UiText subtitle;

    /**
     * The constructor stores uiText in enabled, uiText2 in subtitle, z in onConfirm, and the two
     * functions in onDismiss and then onCancel, which is the order TransferSection takes them.
     */
    public ScreenContentLambda8(uea receiver, IVConSectionConfig iVConSectionConfig, UiText uiText, UiText uiText2, boolean z, r36 noArgFunction, r36 noArgFunction2, int i) {
        this.context = receiver;
        this.scope = iVConSectionConfig;
        this.enabled = uiText;
        this.subtitle = uiText2;
        this.onConfirm = z;
        this.onDismiss = noArgFunction;
        this.onCancel = noArgFunction2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        uy1 composer = (uy1) obj;
        ((Integer) obj2).getClass();
        // The low bit of changed is set before the value goes through wce.a; for example, 6
        // becomes 7 and 7 stays 7.
        int mixBits = wce.a(this.changed | 1);
        r36 noArgFunction = this.onDismiss;
        r36 noArgFunction2 = this.onCancel;
        ConnectionCardComposables.TransferSection(this.context, this.scope, this.enabled, this.subtitle, this.onConfirm, noArgFunction, noArgFunction2, composer, mixBits);
        return ghi.a;
    }
}
