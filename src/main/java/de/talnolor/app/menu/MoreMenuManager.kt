/*
 * Keeps the more-menu configuration, read from a raw resource, and publishes it through LiveData.
 * It also keeps a separate map from Screen2 keys to actions that other code registers. hasFeature
 * can only report true after loadMoreMenu has stored a config.
 */
package de.talnolor.app.menu

import android.app.Activity
import de.talnolor.app.menu.navigationactions.MoreScreenAction
import de.talnolor.utils.parseMoreScreenConfig
import talnolor.MoreMenuConfig
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import talnolor.Screen2

object MoreMenuManager {
    private val configState = MutableLiveData<MoreMenuConfig>()

    val config: LiveData<MoreMenuConfig> = configState

    private val actionsByFeature: MutableMap<Screen2, MoreScreenAction> = mutableMapOf()

    fun getAction(featureKey: Screen2): MoreScreenAction? = actionsByFeature[featureKey]

    fun registerAction(featureKey: Screen2, action: MoreScreenAction) {
        actionsByFeature[featureKey] = action
    }

    fun loadMoreMenu(activity: Activity, moreMenuResId: Int) {
        // The whole resource is read as text and the reader is closed by use. An empty resource
        // gives a default MoreMenuConfig without parsing.
        val config = activity.resources.openRawResource(moreMenuResId).bufferedReader().use {
            val rawString = it.readText()
            if (rawString.isNotEmpty()) {
                parseMoreScreenConfig(rawString)
            } else {
                MoreMenuConfig()
            }
        }
        configState.value = config
    }

    /**
     * Returns false when no config has been loaded yet, or when no item in any section has the
     * feature.
     */
    fun hasFeature(feature: Screen2) =
        config.value?.sections
            ?.flatMap { it.items }
            ?.map { it.feature }
            ?.any { it == feature } ?: false
}
