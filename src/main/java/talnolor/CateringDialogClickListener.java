/*
 * Dialog click listener that forwards each click, with its dialog and button index, to a static
 * handler on CateringFragment.
 */
package talnolor;

import android.content.DialogInterface;

import com.siemens.sdk.flow.amenity.presentation.CateringFragment;

public final class CateringDialogClickListener implements DialogInterface.OnClickListener {
    
    public CateringDialogClickListener() { }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CateringFragment.n0(dialog, which);
    }
}
