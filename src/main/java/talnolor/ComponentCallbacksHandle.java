/*
 * A disposable handle that unregisters the stored callbacks when disposed.
 */
package talnolor;

import android.content.Context;

public final class ComponentCallbacksHandle implements Disposable2 {
    public final ComponentMemoryListener callbacks;
    public final Context context;

    public ComponentCallbacksHandle(Context context2, ComponentMemoryListener callbacksImpl) {
        this.context = context2;
        this.callbacks = callbacksImpl;
    }

    @Override
    public final void dispose() {
        // Unregisters from the application context, not from the context that was passed in.
        this.context.getApplicationContext().unregisterComponentCallbacks(this.callbacks);
    }
}
