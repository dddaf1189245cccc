/*
 * Callback chosen by i: 0 redraws a HistoryListFragment's list, any other value syncs a
 * TariffListScreen's refresh menu action with a Boolean? flag. The action is created once, kept in
 * refreshMenuAction, then re-added or removed as the flag changes.
 */
package talnolor

import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.tariff.TariffListScreen
import de.talnolor.utils.AppUtils

class RefreshMenuCallback(
    private val t: EventHost,
    private val i: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when (i) {
            0 -> {
                p1 as Unit
                (t as HistoryListFragment).adapter?.notifyDataSetChanged()
            }
            else -> {
                val supportRefresh = p1 as Boolean?
                val tariffListScreen = t as TariffListScreen

                // Becomes true once an action is created and stays true after removal, because the
                // field is never cleared, so a later true flag re-adds that same instance.
                val currentState = tariffListScreen.refreshMenuAction != null

                when {
                    // First time support is reported: build the action around a
                    // TariffScreenRunnable bound to this screen, then add it.
                    supportRefresh == true && !currentState -> {
                        tariffListScreen.refreshMenuAction = RefreshMenuAction(
                            0,
                            TariffScreenRunnable(
                                tariffListScreen
                            )
                        )
                        tariffListScreen.addMenuAction(tariffListScreen.refreshMenuAction!!)
                    }

                    supportRefresh == true && currentState -> {
                        tariffListScreen.addMenuAction(tariffListScreen.refreshMenuAction!!)
                    }

                    // A null flag counts like false, so it also removes the action; the menu
                    // update is posted to the UI thread.
                    supportRefresh != true && currentState -> {
                        val action = tariffListScreen.refreshMenuAction
                        if (action != null) {
                            tariffListScreen.menuActions.removeElement(action)
                            AppUtils.runOnUiThread(UiUpdateRunnable(0, tariffListScreen))
                        }
                    }
                }
            }
        }
        return Unit
    }
}
