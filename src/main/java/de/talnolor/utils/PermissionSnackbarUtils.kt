/*
 * Shows a snackbar on the view asking for location permission, with an action that runs
 * PermissionSettingsAction for the given context.
 */
@file:JvmName("PermissionSnackbarUtils")

package de.talnolor.utils

import android.content.Context
import android.view.View
import de.talnolor.common.R
import de.talnolor.utils.material.showSnackbar
import talnolor.PermissionSettingsAction

/**
 * A duration of 0 is passed straight through to showSnackbar.
 */
@JvmOverloads
fun View.showLocationPermissionSnackbar(context: Context, duration: Int = 0) {
    // A new PermissionSettingsAction is built on each tap of the action; both texts come from
    // string resources.
    showSnackbar(
        context.getString(R.string.haf_permission_location_snackbar),
        duration,
        context.getString(R.string.haf_permission_location_snackbar_action),
        { PermissionSettingsAction(context).invoke() })
}
