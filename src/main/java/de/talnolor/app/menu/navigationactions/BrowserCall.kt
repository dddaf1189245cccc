/*
 * Opens a web address, either in a custom tab through ExternalBrowserManager or through
 * AppUtils.viewUrl, as openInCustomTab decides. The address is either given directly or built by
 * makeUrl from a key and a format id. The two public constructors decide which inputs reach the
 * private one.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.talnolor.utils.AppUtils
import talnolor.ExternalBrowserManager

abstract class BrowserCall private constructor(
        private val urlKey: String,
        private val isUrl: Boolean,
        private val urlFormatId: Int,
        private val openInCustomTab: Boolean,
        tag: String,
        @StringRes title: Int = 0,
        @DrawableRes icon: Int = 0,
        @DrawableRes iconInactive: Int = 0,
        key: String? = null,

): DefaultNavigationAction(tag, title, icon, iconInactive, key), MoreScreenAction {
    /**
     * Format-id form: no key is passed and isUrl is false, so execute always goes through makeUrl
     * with this id. The default tag is webview_ plus the id, e.g. webview_7.
     */
    constructor(
            urlFormatId: Int,
            openInCustomTab: Boolean,
            tag: String = "webview_$urlFormatId",
            @StringRes title: Int = 0,
            @DrawableRes icon: Int = 0,
            @DrawableRes iconInactive: Int = 0,
            key: String? = null

    ) : this("", false, urlFormatId, openInCustomTab, tag, title, icon, iconInactive, key)

    /**
     * Key form: the format id is fixed at 0. With isUrl true the key itself is opened unchanged;
     * otherwise makeUrl resolves it.
     */
    constructor(
            urlKey: String,
            isUrl: Boolean = false,
            openInCustomTab: Boolean,
            tag: String = "webview_$urlKey",
            @StringRes title: Int = 0,
            @DrawableRes icon: Int = 0,
            @DrawableRes iconInactive: Int = 0,
            key: String? = null

    ) : this(urlKey, isUrl, 0,openInCustomTab, tag, title, icon, iconInactive, key)

    override fun execute(activity: Activity) {
        // The URL is worked out on each call, not stored, so later config changes are picked up.
        val finalUrl = if (isUrl) urlKey else makeUrl(activity, urlKey, urlFormatId)

        if (openInCustomTab) {
            ExternalBrowserManager().launchCustomTab(activity, finalUrl)
        } else {
            AppUtils.viewUrl(activity, finalUrl)
        }
    }
}
