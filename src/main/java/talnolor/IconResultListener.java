package talnolor;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

/**
 * Receives the result of the take-me-there icon selection screen: the chosen icon key, under the
 * same key that the screen's arguments use for the preset icon.
 */
public final class IconResultListener implements FragmentResultListener {
    public final IconCallbackHolder holder;

    public IconResultListener(IconCallbackHolder iconCallbackHolder) {
        holder = iconCallbackHolder;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        String iconKey = bundle.getString("TakeMeThereIconSelectionScreen.icon");
        IconSelector.IconSelectorCallback callback = holder.listener;
        // An icon is reported only when one was chosen, but onClose is called either way.
        if (iconKey != null) {
            callback.onIconChosen(new IconSelector.IconWrapper(null, iconKey, null));
        }
        callback.onClose();
    }
}
