package talnolor;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Creates view models of type T from the saved state handle of the screen that asks for them.
 */
public interface ItemFactory<T extends ViewModel> {
    T create(SavedStateHandle handle);
}
