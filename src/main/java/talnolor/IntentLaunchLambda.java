/*
 * Deferred call to LiveNavigationUi.PermissionRequests with the captured navigation state, dismiss
 * handler, two launcher callbacks, intent and context. When invoked with a composer and an int, it
 * ignores the int's value and passes the stored flags with bit 0 set, mixed by BitMixer.mixBits.
 */
package talnolor;

import android.content.Intent;

public final class IntentLaunchLambda implements TwoArgFunction {
    public final Context2 callback;
    public final LauncherCallback first;
    public final int flags;
    public final Intent intent;
    public final UnaryFunction onDismiss;
    public final LauncherCallback second;
    public final NavigationState state;

    public IntentLaunchLambda(NavigationState state, UnaryFunction onDismiss, LauncherCallback first, LauncherCallback second, Intent intent, Context2 callback, int flags) {
        this.state = state;
        this.onDismiss = onDismiss;
        this.first = first;
        this.second = second;
        this.intent = intent;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer2 composer = (Composer2) obj;
        ((Integer) obj2).getClass();
        // For example, flags 4 become 5 before mixing.
        LiveNavigationUi.PermissionRequests(this.state, this.onDismiss, this.first, this.second, this.intent, this.callback, composer, BitMixer.mixBits(this.flags | 1));
        return Unit2.INSTANCE;
    }
}
