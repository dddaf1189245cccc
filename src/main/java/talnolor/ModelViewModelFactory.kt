/*
 * ViewModel factory that ignores the creation extras, delegates to ViewModelUtils with the Java
 * class and casts the result unchecked to T.
 */
package talnolor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

internal object ModelViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return ViewModelUtils.createViewModel(modelClass.java) as T
    }
}
