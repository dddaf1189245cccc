/*
 * Stores a MyTripsNotificationSettingsScreen, a box scope and change flags so that the screen's
 * settings groups can be rendered later with a Composer.
 */
package talnolor;

public final class ScreenContentLambda7 implements TwoArgFunction {
    public final MyTripsNotificationSettingsScreen screen;
    public final BoxScope boxScope;
    public final int changed;

    public ScreenContentLambda7(MyTripsNotificationSettingsScreen myTripsNotificationSettingsScreen, BoxScope boxScope, int i) {
        this.screen = myTripsNotificationSettingsScreen;
        this.boxScope = boxScope;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int iMixBits = BitMixer.mixBits(this.changed | 1);
        BoxScope boxScope = this.boxScope;
        this.screen.renderSettingsGroups(boxScope, composer, iMixBits);
        return Unit.INSTANCE;
    }
}
