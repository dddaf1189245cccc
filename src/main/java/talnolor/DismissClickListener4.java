/*
 * Whatever button is clicked, clears the fragment back stack via the router of the DialogHandler's
 * outer host, unless that router's state is already saved.
 */
package talnolor;

import android.content.DialogInterface;

public final class DismissClickListener4 implements DialogInterface.OnClickListener {
    public final DialogHandler dialogHandler;

    public DismissClickListener4(DialogHandler dialogHandler) {
        this.dialogHandler = dialogHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogHandler taskListener = this.dialogHandler;
        taskListener.getClass();
        String str = LinkExternalEntitlementFragment.EXTERNAL_ENTITLEMENT_KEY;
        FragmentRouter router = taskListener.outer.host.getRouter();
        // FragmentManager rejects back-stack pops after state is saved with an
        // IllegalStateException, so the pop is skipped then.
        if (!router.stateSaved) {
            // Flag 1 is POP_BACK_STACK_INCLUSIVE; with a null name this pops every entry, clearing
            // the back stack.
            router.fragmentManager.popBackStack(null, 1);
        }
    }
}
