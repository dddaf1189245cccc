/*
 * Lifecycle observer whose only behavior is to throw a NullPointerException each time its owner
 * reaches onResume.
 */
package de.rendavia.mobility.core.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class SafeNavigationHelper : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        throw NullPointerException()
    }

}
