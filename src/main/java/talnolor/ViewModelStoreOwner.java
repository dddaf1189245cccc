/*
 * Contract for objects that expose a ViewModelStore through a single getter.
 */
package talnolor;

import androidx.lifecycle.ViewModelStore;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
