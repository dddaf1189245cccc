/*
 * Startup task that loads the more-menu and bottom-menu configs from bundled raw resources, then
 * registers a navigation action for each configured item with the matching manager. resolveAction
 * maps one item's feature to an action, or to null when the feature has no action here or its
 * runtime condition fails. The more menu keeps only MoreScreenAction results, keyed by feature,
 * while the bottom menu keeps every non-null action in item order.
 */
package talnolor

import android.os.Build
import de.talnolor.android.R
import de.talnolor.app.LocaleUtils
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.AppInfo
import de.talnolor.app.menu.BottomMenuManager
import de.talnolor.app.menu.MoreMenuManager
import de.talnolor.app.menu.NavigationAction
import de.talnolor.app.menu.WhatsNew
import de.talnolor.app.menu.navigationactions.Dashboard
import de.talnolor.app.menu.navigationactions.EosTicketSettings
import de.talnolor.app.menu.navigationactions.Events
import de.talnolor.app.menu.navigationactions.FeedbackToProvider
import de.talnolor.app.menu.navigationactions.LanguageSettings
import de.talnolor.app.menu.navigationactions.MoreMenu
import de.talnolor.app.menu.navigationactions.MoreScreenAction
import de.talnolor.app.menu.navigationactions.MyTrips
import de.talnolor.app.menu.navigationactions.NetworkMaps
import de.talnolor.app.menu.navigationactions.News
import de.talnolor.app.menu.navigationactions.Settings
import de.talnolor.app.menu.navigationactions.SpfMaasHelpPage
import de.talnolor.app.menu.navigationactions.SpfMaasProfilePage
import de.talnolor.app.menu.navigationactions.StationTable
import de.talnolor.app.menu.navigationactions.TicketShop
import de.talnolor.app.menu.navigationactions.TicketWeb
import de.talnolor.app.menu.navigationactions.TrainSearch
import de.talnolor.app.menu.navigationactions.TrmCoupons
import de.talnolor.app.menu.navigationactions.TrmEvents
import de.talnolor.app.menu.navigationactions.TrmNews
import de.talnolor.app.menu.navigationactions.Tutorial
import de.talnolor.data.rss.RssRepository
import de.talnolor.utils.getResourceStringId
import de.talnolor.utils.toAction

class MenuManagerTask(activity: ComposeBaseActivity) : StartupTask(activity) {
    /**
     * Both menus are loaded from bundled raw config; execute reads their results, so this must happen
     * first.
     */
    override fun run() {
        MoreMenuManager.loadMoreMenu(activity, R.raw.haf_more_menu_config)
        BottomMenuManager.loadBottomMenu(activity, R.raw.haf_bottom_menu_config)
    }

    override suspend fun execute() {
        // Runs after run(); either setup returns early without registering anything if its
        // config or items are still null.
        setupMoreMenuManager()
        setupBottomMenuManager()
    }

    /**
     * Items repeated across sections are handled once, because distinct drops equal items after
     * the sections are flattened.
     */
    private suspend fun setupMoreMenuManager() {
        val moreMenu = MoreMenuManager.config.value ?: return

        moreMenu.sections
            .flatMap { it.items }
            .distinct()
            .forEach {
                val action = resolveAction(it)

                // Null results and actions of other types are skipped, so those items get nothing
                // registered here.
                if (action is MoreScreenAction) {
                    MoreMenuManager.registerAction(it.feature, action)
                }
            }
    }

    private suspend fun setupBottomMenuManager() {
        val bottomMenuItems = BottomMenuManager.items.value ?: return

        // mapNotNull keeps item order and drops items whose feature resolves to null.
        val bottomMenuActions = bottomMenuItems.mapNotNull { resolveAction(it) }

        BottomMenuManager.registerActions(bottomMenuActions)
    }

    /**
     * The when is an expression with no else branch, so it must stay exhaustive over Screen2, and
     * each new feature needs a branch here.
     */
    suspend fun resolveAction(item: MenuItemConfig): NavigationAction? {
        return when (item.feature) {
            Screen2.MyTrips2 -> MyTrips
            Screen2.Departures -> StationTable
            // Network maps are offered only while TrmKl22Utils reports the feature as enabled.
            Screen2.NetworkMaps2 -> NetworkMaps.takeIf { TrmKl22Utils.isTrmKl22Enabled() }
            // News is offered only when a repository instance exists and the channel lookup
            // returns non-null.
            Screen2.News2 -> News.takeIf { RssRepository.instance?.loadChannelByUrl("MenuManagerTask") != null }
            Screen2.TrmNews2 -> TrmNews
            Screen2.TrmVoucher -> TrmCoupons
            Screen2.TrmEvents2 -> TrmEvents
            Screen2.TrainSearch2 -> TrainSearch
            Screen2.Events2 -> Events
            Screen2.AppInfo2 -> AppInfo
            // Null here, as for PushCenter and Xixo, means the feature gets no action from this
            // task.
            Screen2.MyMovementProfile -> null
            Screen2.SpfMaasProfilePage2 -> SpfMaasProfilePage
            Screen2.SpfMaasHelpPage2 -> SpfMaasHelpPage
            // Feedback needs a configured, non-empty SMARTREVIEW_FEEDBACK_MAIL, and the empty
            // default hides it.
            Screen2.FeedbackToProvider2 -> FeedbackToProvider.takeIf { MainConfig.instance.getString("SMARTREVIEW_FEEDBACK_MAIL", "").isNotEmpty() }
            Screen2.Settings2 -> Settings
            // Language settings need API 33 (TIRAMISU) or newer and more than one supported
            // language.
            Screen2.LanguageSettings2 -> LanguageSettings.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && LocaleUtils.supportedLanguages.size > 1 }
            // Tutorial is shown only if the first tutorial drawable resolves, and a resource id of
            // 0 hides it.
            Screen2.Tutorial2 -> Tutorial.takeIf { DrawableResolver.getDrawableResId(activity, "nxt_tutorial_image_page_0") != 0 }
            // The WebView branch below builds its action from the item's params, its title string
            // and both icon names resolved to resource ids.
            Screen2.WhatsNew2 -> WhatsNew
            is Screen2.WebView2 -> (item.feature as Screen2.WebView2).params.toAction(
                activity.getResourceStringId(item.titleKey),
                DrawableResolver.getDrawableResId(activity, item.iconInactive),
                DrawableResolver.getDrawableResId(activity, item.icon))
            Screen2.Dashboard2 -> Dashboard
            Screen2.EosMobileShop -> TicketShop
            Screen2.EosTicketSettings2 -> EosTicketSettings
            is Screen2.More -> MoreMenu
            Screen2.PushCenter -> null
            Screen2.SpfEntitlementList -> TicketWeb
            Screen2.Xixo -> null
        }
    }
}
