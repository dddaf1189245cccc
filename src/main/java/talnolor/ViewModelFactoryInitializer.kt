/*
 * Factory lambda that builds a SavedStateViewModel with a SavedStateHandle created from the given
 * creation extras.
 */
package talnolor

import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactoryInitializer : (CreationExtras) -> Any {

    override fun invoke(extras: CreationExtras): Any {
        return SavedStateScreen.SavedStateViewModel(extras.createSavedStateHandle())
    }
}
