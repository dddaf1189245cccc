/*
 * Builds view models for a ViewModelProvider and hands a stored Bundle to BundledAndroidViewModel
 * subclasses through reflection. When the factory holds an activity, a constructor taking an
 * Activity first is preferred; otherwise the (Application, Bundle) constructor is used. All other
 * classes go to the standard AndroidViewModelFactory.
 */
package de.talnolor.utils.viewmodel

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.InvocationTargetException

/**
 * Creates [BundledAndroidViewModel]s.
 * @see [bundledViewModels]
 */
class BundledAndroidViewModelFactory(private val application: Application, private val bundle: Bundle, private val activity: Activity?) : ViewModelProvider.AndroidViewModelFactory(application) {
    constructor(application: Application, bundle: Bundle) : this(application, bundle, null)

    constructor(activity: Activity, bundle: Bundle) : this(activity.application, bundle, activity)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts the base class itself as well as any subclass.
        return if (BundledAndroidViewModel::class.java.isAssignableFrom(modelClass)) {
            try {
                // When an activity is given, picks the first public constructor whose first
                // parameter is an Activity (of any activity class).
                val constructor = modelClass.constructors.firstOrNull { constructor ->
                    activity != null && constructor.parameterTypes.firstOrNull()?.let { Activity::class.java.isAssignableFrom(it) } == true
                }

                // With no matching Activity constructor, for example when activity is null,
                // getConstructor needs a public (Application, Bundle) constructor and throws
                // NoSuchMethodException otherwise.
                constructor?.let { it.newInstance(activity, bundle) as T } ?: modelClass.getConstructor(Application::class.java, Bundle::class.java).newInstance(application, bundle)
            } catch (e: Throwable) {
                // Reflection failures are wrapped in a RuntimeException naming the class, and
                // other throwables pass through unchanged.
                if (e is NoSuchMethodException || e is IllegalAccessException || e is InstantiationException || e is InvocationTargetException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } else {
                    throw e
                }
            }
        } else {
            super.create(modelClass)
        }
    }
}
