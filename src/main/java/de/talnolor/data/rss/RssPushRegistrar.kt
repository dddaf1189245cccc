/*
 * Registers an RSS channel for push delivery and stores the resulting push id with the channel,
 * returning a user-facing error message or null on success. It checks the push configuration and
 * refreshes it on the service. It then either confirms an existing push id or requests a new one
 * for the localized channel URL, and finally records the channel in RssRepository.
 */
package de.talnolor.data.rss

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.net.UrlFactory
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.MyTripsUtils
import talnolor.TalnolorException
import talnolor.MyTripsRssService
import java.util.concurrent.CancellationException

object RssPushRegistrar {

    suspend fun registerPush(
        context: Context,
        channel: RssChannel
    ): String? {
        // This returns before any service is created when the push flag checked here is unset; the
        // same message is reused for non-numeric ids below.
        if (!MainConfig.instance.hasPushFlag(16)) {
            return context.resources.getString(R.string.haf_error_push_not_set_up)
        }

        val hasPushId = channel.pushId.isNotEmpty() == true
        val rssService: MyTripsRssService = MyTripsUtils.createMyTripsRssService(context)

        // config might not be updated, so do so
        MyTripsUtils.updatePushConfiguration(rssService, context)

        try {
            // An existing id is only fetched to confirm it and yields an empty string. A new
            // registration parses the returned key through toInt().toString(), so "0042" becomes
            // "42" and a non-numeric reply throws NumberFormatException.
            val pushId: String = if (hasPushId) {
                // toInt() throws NumberFormatException on a non-numeric id, which is handled
                // below.
                rssService.fetchItem(channel.pushId.toInt())

                ""
            } else {

                rssService.fetchByKey(
                    UrlFactory.localizeUrl(
                        context,
                        channel.url
                    )
                ).toInt().toString()
            }

            try {
                RssRepository.instance!!.addChannel(channel.id, pushId)
            } catch (e: Exception){
                // Cancellation is rethrown so the coroutine stops instead of reporting a store
                // error.
                if (e is CancellationException) throw e
                return context.getString(R.string.haf_error_rss_store_error, channel.name)
            }

            return null
        } catch (e: TalnolorException){
            e.printStackTrace()

            return ErrorMessageFormatter.formatErrorForOutput(context, e).toString()
        } catch (e: NumberFormatException){
            e.printStackTrace()

            return context.resources.getString(R.string.haf_error_push_not_set_up)
        }
    }
}
