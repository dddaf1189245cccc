/*
 * No-argument action whose cast and behaviour depend on kind. Kind 0 sets a state to false. Kind 1
 * hides a dialog fragment's dialog if one exists. Any other kind returns the result of
 * ReadableNativeMap.f on the stored map.
 */
package talnolor;

import android.app.Dialog;

import com.facebook.react.bridge.ReadableNativeMap;

public final class SwitchAction implements NoArgFunction {
    public final int kind;
    public final Object target;

    public SwitchAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // The target must match its kind; a mismatched pair throws ClassCastException.
        switch (this.kind) {
            default:
                return ReadableNativeMap.f((ReadableNativeMap) this.target);
            case 1:
                Dialog dialog = ((FavoriteLocationDialogFragment) this.target).getDialog();
                // A fragment without a dialog is skipped, and the action still returns Unit.
                if (dialog != null) {
                    dialog.hide();
                }
                return Unit.a;
            case 0:
                ((MutableState) this.target).setValue(Boolean.FALSE);
                return Unit.a;
        }
    }
}
