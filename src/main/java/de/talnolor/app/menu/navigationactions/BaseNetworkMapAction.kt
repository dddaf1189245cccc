/*
 * Builds a line-network overview screen for a stack navigation entry. It passes the screen the
 * group filter read from app config under groupFilterKey, plus the showGroupKey flag, as fragment
 * arguments.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import androidx.core.os.bundleOf
import talnolor.EventHost
import talnolor.TalnolorAppConfig
import talnolor.LineNetworkOverviewScreen

open class BaseNetworkMapAction(tag: String, title: Int, icon: Int, key: String? = null, private val groupFilterKey: String, private val showGroupKey: Boolean) : StackNavigationAction(tag, title, icon, key = key) {

    override fun createScreen(activity: FragmentActivity): EventHost {
        return LineNetworkOverviewScreen().apply {
            arguments = bundleOf(
                    "EXTRA_GROUP_PREFIX" to TalnolorAppConfig.instance.getString(groupFilterKey, null),
                    "EXTRA_SHOW_GROUPKEY" to showGroupKey
            )
        }
    }
}
