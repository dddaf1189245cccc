package de.talnolor.utils.viewmodel

import android.app.Application
import android.os.Bundle
import talnolor.ArrayUtils
import talnolor.Context2
import talnolor.ViewModel
import talnolor.ViewModelErrors
import talnolor.ViewModelProvider
import java.lang.reflect.InvocationTargetException

/**
 * Creates [BundledAndroidViewModel]s.
 * @see [bundledViewModels]
 */
class BundledAndroidViewModelFactory(private val application: Application, private val bundle: Bundle, private val activity: Context2?) : ViewModelProvider.AndroidViewModelFactory(application) {
    constructor(application: Application, bundle: Bundle) : this(application, bundle, null)

    constructor(activity: Context2, bundle: Bundle) : this(activity.getApplication(), bundle, activity)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (BundledAndroidViewModel::class.java.isAssignableFrom(modelClass)) {
            try {
                // Picks the first public constructor whose first parameter accepts a Context2.
                val constructor = modelClass.constructors.firstOrNull { constructor ->
                    ArrayUtils.first(constructor.parameterTypes).isAssignableFrom(Context2::class.java)
                }

                // The activity-based constructor wins; otherwise an (Application, Bundle)
                // constructor must exist.
                constructor?.let { it.newInstance(activity, bundle) as T } ?: modelClass.getConstructor(Application::class.java, Bundle::class.java).newInstance(application, bundle)
            } catch (e: Throwable) {
                // Reflection failures are wrapped with a message naming the class; any other
                // throwable propagates unchanged.
                if (e is NoSuchMethodException || e is IllegalAccessException || e is InstantiationException || e is InvocationTargetException) {
                    throw RuntimeException(ViewModelErrors.messageFor(modelClass, "Cannot create an instance of "), e)
                } else {
                    throw e
                }
            }
        } else {
            // Types that are not BundledAndroidViewModel use the default Android factory.
            super.create(modelClass)
        }
    }
}
