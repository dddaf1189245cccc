/*
 * Lifecycle observer that, on resume, posts EmojiCompat loading to the main looper with a 500 ms
 * delay and then unregisters itself.
 */
package talnolor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

public final class EmojiInitObserver implements LifecycleCallbacks4 {
    public final Lifecycle lifecycleOwner;

    public EmojiInitObserver(EmojiCompatInitializer emojiCompatInitializer, Lifecycle lifecycle) {
        this.lifecycleOwner = lifecycle;
    }

    /**
     * From API 28 the handler comes from HandlerFactory.createAsyncHandler; below that a plain
     * main-looper Handler is used.
     */
    @Override
    public final void onResume(LifecycleProvider lifecycleProvider) {
        (Build.VERSION.SDK_INT >= 28 ? HandlerFactory.createAsyncHandler(Looper.getMainLooper()) : new Handler(Looper.getMainLooper())).postDelayed(new EmojiCompatInitializer.LoadEmojiCompatRunnable(), 500L);
        // Removing the observer after posting keeps later resumes from scheduling another load.
        this.lifecycleOwner.removeObserver(this);
    }
}
