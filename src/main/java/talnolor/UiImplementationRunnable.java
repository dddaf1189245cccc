/*
 * Runnable that reads a static SafeAreaView field, then calls e with -1 on the React UI manager's
 * UI implementation.
 */
package talnolor;

import com.facebook.react.uimanager.UIManagerModule;
import com.th3rdwave.safeareacontext.SafeAreaView;

public final class UiImplementationRunnable implements Runnable {
    public final UIManagerModule uiManager;

    public UiImplementationRunnable(UIManagerModule uiManagerModule) {
        this.uiManager = uiManagerModule;
    }

    @Override
    public final void run() {
        int i = SafeAreaView.f;
        this.uiManager.getUIImplementation().e(-1);
    }
}
