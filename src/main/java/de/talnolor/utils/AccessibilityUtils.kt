/*
 * Sends spoken announcements through the system accessibility service. The resource-id overload
 * resolves its text and passes it to the CharSequence overload. That overload posts a
 * TYPE_ANNOUNCEMENT event only when accessibility and touch exploration are both enabled, and does
 * nothing otherwise.
 */
@file:JvmName("AccessibilityUtils")

package de.talnolor.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.annotation.StringRes

fun Context.announceForAccessibility(@StringRes resId: Int) {
    val text = getText(resId)
    announceForAccessibility(text)
}

@SuppressLint("WrongConstant")
fun Context.announceForAccessibility(message: CharSequence) {
    val accessibilityService = getSystemService(AccessibilityManager::class.java)
    if (accessibilityService != null && accessibilityService.isEnabled && accessibilityService.isTouchExplorationEnabled) {
        val accessibilityEvent = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        accessibilityEvent.text.add(message)
        accessibilityService.sendAccessibilityEvent(accessibilityEvent)
    }
}
