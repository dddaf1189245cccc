/*
 * Base class for menu entries that own a navigation stack. Opening one sends an intent to
 * TalnolorApp carrying the stack tag, and populate then fills the stack with the screen the
 * subclass builds in createScreen. Subclasses only supply tag, title, icons, key and createScreen.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import de.talnolor.utils.overrideActivityTransitionToNoAnimation
import talnolor.EventHost
import talnolor.NavigationStack
import talnolor.ViewNavigation

/**
 * iconInactive defaults to icon, so entries with a single drawable pass the same one to both icon
 * slots.
 */
abstract class StackNavigationAction(
    tag: String,
    title: Int,
    icon: Int,
    iconInactive: Int = icon,
    key: String? = null
) : DefaultNavigationAction(tag, title, icon, iconInactive, key), NavigationStack {

    /**
     * Opens TalnolorApp with the stack tag instead of building the screen here, so every caller
     * passes through the same stack handling.
     */
    override fun execute(activity: Activity) {
        // CALLED_FROM_EXTERNAL_ACTIVITY is false only when the caller is TalnolorApp itself;
        // CLEAR_TOP closes activities above an existing TalnolorApp instead of stacking a new one.
        activity.startActivity(
            Intent()
                .setClassName(activity, "de.talnolor.main.TalnolorApp")
                .setAction(ACTION_SHOW_STACK)
                .putExtra(EXTRA_STACK, tag)
                .putExtra("de.talnolor.extras.CALLED_FROM_EXTERNAL_ACTIVITY", activity.javaClass.name != "de.talnolor.main.TalnolorApp")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        )
        // The transition is also turned off through the helper, alongside the NO_ANIMATION intent
        // flag.
        activity.overrideActivityTransitionToNoAnimation(true)
    }

    override fun populate(activity: FragmentActivity, screenNavigation: ViewNavigation) {
        screenNavigation.showScreen(createScreen(activity), 7)
    }

    /**
     * Called by populate each time the stack is filled; the implementations here return a new
     * screen per call.
     */
    abstract fun createScreen(activity: FragmentActivity): EventHost

    companion object {
        const val ACTION_SHOW_STACK = "ACTION_SHOW_STACK"
        const val EXTRA_STACK = "EXTRA_STACK"
        const val BOTTOM_ID = "bottom"
    }
}
