/*
 * A kug tab whose display style is read from the "HISTORY_TAB_STYLE" setting when the tab is
 * constructed. "ICON" and "CUSTOM" map to their matching styles, and any other value maps to TEXT.
 * The view's background is painted after the base handling in f. The companion's addTabs supplies
 * the location history page entry.
 */
package talnolor

import android.view.View
import de.talnolor.android.R
import de.talnolor.app.MainConfig

open class HistoryTab(owner: io7) : kug(
    owner,
    run {
        /**
         * Read only during construction, so a tab already built keeps its style when the setting
         * later changes.
         */
        val style = dn7.g.instance.getString("HISTORY_TAB_STYLE", "TEXT")
        when (style) {
            "ICON" -> kug.a.ICON
            "CUSTOM" -> kug.a.CUSTOM
            else -> kug.a.TEXT
        }
    },
    4
) {
    var tabListener: oh9? = null
    val historyContent: kpg<Any?> = ba9.a(izd(this))
    val ownerContent: kpg<Any?> = ba9.a(jzd(0, owner, this))

    open val tabKey: String
        get() = "picker"

    // Passes 0 to getInt as the fallback value; subclasses may override this method.
    open fun getOverviewButtonsMask(): Int {
        return MainConfig.e.instance.getInt("MAP_INPUT_OVERVIEW_BUTTONS_MASK", 0)
    }

    // Final, so subclasses keep the background step, which runs only after the base f has
    // finished.
    final override fun f(talnolorView: io7) {
        super.f(talnolorView)
        val view: View? = talnolorView.view
        // Views that pass touches through keep their transparent background
        if (view != null && view.getTag(R.id.tag_pass_touches_through) == null) {
            view.setBackgroundColor(
                talnolorView.requireContext().getColor(
                    R.color.haf_background_window
                )
            )
        }
    }

    companion object {
        @JvmStatic
        fun addTabs(views: ArrayList<Any?>) {
            val pageFactory = m28.a.a(u18.LOCATION, R.string.haf_history_locations_hint)
            views.add(
                jtg(
                    "loc",
                    R.string.haf_history_title_locations,
                    R.drawable.haf_ic_spot,
                    pageFactory
                )
            )
        }
    }

}
