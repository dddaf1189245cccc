/*
 * Forwards a composition call to SubscriptionContentKt.ClickableButton, passing the stored click
 * handler, modifier, icon flag and enabled flag, with flags from RecomposeFlags.update(24625).
 */
package talnolor;

public final class SubscriptionContent implements TwoArgFunction {
    public final NoArgFunction onClick;
    public final androidx.compose.ui.d modifier;
    public final boolean showIcon;
    public final boolean enabled;

    public SubscriptionContent(NoArgFunction onClick, androidx.compose.ui.d modifier, boolean showIcon, boolean enabled, int i) {
        ComposableLambda2 label = de.rendavia.mobility.subscription.ui.PrimaryButtonComposables.primaryButtonLambda;
        this.onClick = onClick;
        this.modifier = modifier;
        this.showIcon = showIcon;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int flags = RecomposeFlags.update(24625);
        ComposableLambda2 label = de.rendavia.mobility.subscription.ui.PrimaryButtonComposables.primaryButtonLambda;
        SubscriptionContentKt.ClickableButton(this.onClick, this.modifier, this.showIcon, this.enabled, composer, flags);
        return Unit.INSTANCE;
    }
}
