/*
 * Pushes a React Native safe-area view's insets to UIManagerModule as padding for that view,
 * running as a GuardedRunnable built on the given React context.
 */
package talnolor;

import com.facebook.react.bridge.GuardedRunnable;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.views.safeareaview.ReactSafeAreaView;

public final class SafeAreaInsetsUpdater extends GuardedRunnable {
    public final ReactSafeAreaView safeAreaView;
    public final Insets2 insets;

    public SafeAreaInsetsUpdater(ReactSafeAreaView reactSafeAreaView, Insets2 insets2, ReactContext2 reactContext2) {
        super(reactContext2);
        this.safeAreaView = reactSafeAreaView;
        this.insets = insets2;
    }

    @Override // com.facebook.react.bridge.GuardedRunnable
    public void runGuarded() {
        ReactSafeAreaView reactSafeAreaView = this.safeAreaView;
        UIManagerModule nativeModule = reactSafeAreaView.reactContext.reactApplicationContext.getNativeModule(UIManagerModule.class);
        // Without a UIManagerModule in the application context the update is skipped, and nothing
        // here retries it.
        if (nativeModule != null) {
            Insets2 insets = this.insets;
            // The view is identified by its id, and the insets go in top, left, bottom, right
            // order.
            nativeModule.updateInsetsPadding(reactSafeAreaView.getId(), insets.top, insets.left, insets.bottom, insets.right);
        }
    }
}
