/*
 * One click listener shared by two fragments and chosen by kind: 0 dismisses a
 * ContactPermissionInfoDialog, and any other value forwards the click to
 * LoyaltyRedeemFragment.onDoneClick.
 */
package talnolor;

import android.view.View;

import com.siemens.sdk.flow.loyalty.presentation.standard.redeem.LoyaltyRedeemFragment;

public final class ClickDispatcher2 implements View.OnClickListener {
    public final int kind;
    public final androidx.fragment.app.e fragment;

    public ClickDispatcher2(androidx.fragment.app.e fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment must match the kind, or the cast throws ClassCastException on click.
        switch (this.kind) {
            case 0:
                ((ContactPermissionInfoDialog) this.fragment).dismiss();
                return;
            default:
                LoyaltyRedeemFragment.onDoneClick((LoyaltyRedeemFragment) this.fragment, view);
                return;
        }
    }
}
