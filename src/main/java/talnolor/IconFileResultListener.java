/*
 * Handles the result of the initials editor. Returned initials are reported as an icon that
 * carries only the initials string. onClose runs in every case, including when the editor returned
 * no initials.
 */
package talnolor;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public final class IconFileResultListener implements FragmentResultListener {
    public final IconCallbackHolder holder;

    public IconFileResultListener(IconCallbackHolder iconCallbackHolder) {
        holder = iconCallbackHolder;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        String string = bundle.getString("TakeMeThereInitialsEditScreen.initials");
        IconSelector.IconSelectorCallback callback = holder.listener;
        if (string != null) {
            callback.onIconChosen(new IconSelector.IconWrapper(null, null, string));
        }
        // Runs whether or not initials were chosen, so the selector always closes.
        callback.onClose();
    }
}
