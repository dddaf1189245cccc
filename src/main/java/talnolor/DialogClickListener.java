/*
 * Dialog listener that forwards every click to the owning fragment's onConfirm, whichever button
 * was pressed; the dialog and which arguments are never read.
 */
package talnolor;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final LinkExternalEntitlementFragment owner;

    public DialogClickListener(LinkExternalEntitlementFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String key = LinkExternalEntitlementFragment.EXTERNAL_ENTITLEMENT_KEY;
        LinkExternalEntitlementFragment linkExternalEntitlementFragment = owner;
        linkExternalEntitlementFragment.onConfirm();
    }
}
