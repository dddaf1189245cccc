package de.talnolor.utils.viewmodel

import android.app.Application
import android.os.Bundle
import talnolor.AppViewModel
import android.app.Activity

/**
 * Baseclass for ViewModels that depend on the data in [bundle] to operate correctly.
 */
open class BundledAndroidViewModel(application: Application, @Suppress("UNUSED_PARAMETER") bundle: Bundle) : AppViewModel(application) {
    // the bundle is currently not used here

    constructor(activity: Activity, bundle: Bundle) : this(activity.application, bundle)
}
