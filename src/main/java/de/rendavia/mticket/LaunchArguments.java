/*
 * Collects launch options into an extras Bundle and wraps it in an Intent that starts
 * TickeosActivity. The bundle is copy-on-write: createIntent marks it as shared, and the next
 * setter works on a fresh copy. Because of this, changes made after an intent is built never touch
 * the bundle already given to that intent.
 */
package de.rendavia.mticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import talnolor.ProductParams;
import talnolor.SimpleProduct;

public final class LaunchArguments {
    public Bundle extras = null;
    public boolean extrasShared = false;

    /**
     * Creates the bundle lazily on first write. After createIntent it copies the bundle once and
     * clears the flag, so later writes in the same setter reuse that copy.
     */
    public final Bundle ensureExtras() {
        if (extras == null) {
            extras = new Bundle();
        } else if (extrasShared) {
            extras = new Bundle(extras);
            extrasShared = false;
        }
        return extras;
    }

    public final void setLibraryAction(TickeosLibrary.LibraryAction libraryAction) {
        if (libraryAction != null) {
            ensureExtras().putSerializable("de.rendavia.mticket.TickeosLibrary.ACTION", libraryAction);
        } else {
            ensureExtras().remove("de.rendavia.mticket.TickeosLibrary.ACTION");
        }
    }

    /**
     * Stores the product, tags the origin as "timetable" and sets the action. Only the first
     * ensureExtras call here can copy the bundle; the others return the same object.
     */
    public final void setRelationProduct(ProductParams productParams) {
        ensureExtras().putParcelable("de.rendavia.mticket.TickeosLibrary.RELATION_PRODUCT", productParams);
        ensureExtras().putString("origin", "timetable");
        setLibraryAction(TickeosLibrary.LibraryAction.SHOW_PRODUCT_SCREEN);
    }

    public final void setSimpleProduct(SimpleProduct simpleProduct) {
        ensureExtras().putParcelable("de.rendavia.mticket.TickeosLibrary.SIMPLE_PRODUCT", simpleProduct);
        ensureExtras().putString("origin", "timetable");
        setLibraryAction(TickeosLibrary.LibraryAction.SHOW_PRODUCT_SCREEN);
    }

    public final void setTabEnterAction(TickeosLibrary.LibraryAction libraryAction) {
        if (libraryAction != null) {
            ensureExtras().putSerializable("de.rendavia.mticket.TickeosLibrary.TAB_ENTER_ACTION", libraryAction);
        } else {
            ensureExtras().remove("de.rendavia.mticket.TickeosLibrary.TAB_ENTER_ACTION");
        }
    }

    public final Intent createIntent(Context context) {
        Intent intent = new Intent(context, TickeosActivity.class);
        // The shared flag is set only when a bundle exists. With no extras, the intent carries no
        // DATA extra at all.
        this.extrasShared = this.extras != null;
        if (this.extras != null) {
            intent.putExtra("de.rendavia.mticket.TickeosLibrary.DATA", this.extras);
        }
        return intent;
    }
}
