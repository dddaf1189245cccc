/*
 * Click listener with two modes chosen by constructor: for an overlay host it reads the host's
 * controller and touches its listener only when a controller exists, and for a map view-model
 * owner it calls dismiss.
 */
package talnolor;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DismissClickListener2(OverlayScreen.Host target, int i) {
        this.kind = 0;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 comes from the host constructor; any other value takes the dismiss path.
        switch (this.kind) {
            case 0: {
                OverlayController controller = ((OverlayScreen.Host) this.target).this$0.controller;
                if (controller != null) {
                    controller.listener.getClass();
                }
                return;
            }
            default:
                ((MapViewModelOwner) this.target).dismiss();
                return;
        }
    }

    public DismissClickListener2(MapViewModelOwner target) {
        this.kind = 1;
        this.target = target;
    }
}
