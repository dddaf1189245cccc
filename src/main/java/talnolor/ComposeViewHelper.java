/*
 * Gets the observer scope cached on a Compose node, creating and storing one on first use. It then
 * resolves the node's owner as an AndroidComposeView and passes the scope, the shared change
 * callback and the action to a member of that view.
 */
package talnolor;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeViewHelper {
    public static final <T extends androidx.compose.ui.d.c & CloseableScreen> void runOnComposeView(T component, NoArgFunction<Unit> action) {
        // the scope is created lazily and cached on the node
        ObserverOwnerScope lifecycleComposeView =
                component.g != null ? component.g
                        : (component.g = new ObserverOwnerScope((CloseableScreen) component));
        // The cast assumes the owner is an AndroidComposeView; any other owner type throws
        // ClassCastException.
        AndroidComposeView composeView = (AndroidComposeView) NodeOwners.requireOwner(component);
        composeView.H.a(lifecycleComposeView, ObserverOwnerScope.changeCallback, action);
    }
}
