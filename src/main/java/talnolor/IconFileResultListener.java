package talnolor;

import android.os.Bundle;

public final class IconFileResultListener implements ResultListener {
    public final ListenerHolder2 holder;

    public IconFileResultListener(ListenerHolder2 listenerHolder2) {
        holder = listenerHolder2;
    }

    @Override
    public final void onResult(Bundle bundle, String str) {
        String string = bundle.getString("TakeMeThereInitialsEditScreen.initials");
        IconSelector.IconSelectorCallback callback = holder.listener;
        // An icon is reported only when the initials are present, but onClose is called either
        // way.
        if (string != null) {
            callback.onIconChosen(new IconSelector.IconWrapper(null, null, string, 3));
        }
        callback.onClose();
    }
}
