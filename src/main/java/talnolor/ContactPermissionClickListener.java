/*
 * Click listener that records that the user closed the contact-permission info, then shows a new
 * ContactPermissionInfoDialog without a tag through the owning fragment's parent fragment manager.
 */
package talnolor;

import android.view.View;

import de.talnolor.utils.ContactPermissionUtils;

public final class ContactPermissionClickListener implements View.OnClickListener {
    public final LocationSearchFragment owner;

    public ContactPermissionClickListener(LocationSearchFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        ContactPermissionUtils.Companion.setUserClosedPermissionInfo(true);
        new ContactPermissionInfoDialog().show(this.owner.getParentFragmentManager(), null);
    }
}
