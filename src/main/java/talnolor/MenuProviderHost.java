/*
 * Host contract for menu providers. A provider can be added, optionally tied to a lifecycle owner
 * and state, and removed. The host can also be asked to rebuild its menu.
 */
package talnolor;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

public interface MenuProviderHost {

    void addMenuProvider(@NonNull MenuCallbacks provider);

    @SuppressLint("LambdaLast")
    void addMenuProvider(@NonNull MenuCallbacks provider, @NonNull LifecycleProvider owner,
                         @NonNull LifecycleTracker.LifecycleState state);

    void invalidateMenu();

    void removeMenuProvider(@NonNull MenuCallbacks provider);
}
