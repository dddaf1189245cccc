package de.talnolor.ticketing.web

import de.talnolor.app.MainConfig

/**
 * Web ticketing sells and shows tickets in the web shop that TICKETING_WEB_SHOP_URL names.
 */
object WebTicketing {
    /**
     * On when a ticket shop URL is configured.
     */
    @JvmStatic
    fun isEnabled(): Boolean = !MainConfig.instance.getString("TICKETING_WEB_SHOP_URL", "").isNullOrEmpty()
}
