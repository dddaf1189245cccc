/*
 * Turns an ExternalLink into an action, with the link's concrete type picking the branch. A branch
 * either opens another app or URL, builds a screen or action and hands it to the ViewNavigation,
 * opens a ticketing product through an optional component, or starts a tariff search.
 * handleExternalLink fixes the default options and delegates to handleExternalLinkWithOptions,
 * which first sends a tracking event when a request name is given. In the branches that call
 * showScreen, navigateBack runs first when closeCurrent is set. The Boolean result reports whether
 * the link was handled.
 */
package talnolor

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.model.Connection
import de.talnolor.tariff.TariffInfoBoxContent
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.ticketing.web.navigateToTicketing
import de.talnolor.tracking.Webbug
import de.talnolor.utils.AppUtils
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.UiUtils
import de.talnolor.utils.getCurrencyString
import de.talnolor.utils.toAction

/**
 * Provides methods to handle [ExternalLink]s. These are either turned into screens and navigated to or delegated to
 * external components.
 */
object ExternalLinkHandler2 {
    /**
     * Tries to handle the given [ExternalLink] depending on its type. Depending on the type the
     * given [ViewNavigation] can be used to navigate to a resulting screen. If [request] is set, it is used
     * as event name for tracking this action.
     */
    @JvmStatic
    fun handleExternalLink(activity: FragmentActivity, externalLink: ExternalLink, navigation: ViewNavigation, request: String?): Boolean {
        // Uses 7 as the default action and keeps the current screen open.
        return handleExternalLinkWithOptions(activity, externalLink, navigation, request, 7, false)
    }

    /**
     * Same as handleExternalLink, with defaultAction passed to showScreen and to the tariff search
     * setup, and closeCurrent deciding whether navigateBack is called once the link is handled.
     * Returns false for link types no branch handles.
     */
    @JvmStatic
    fun handleExternalLinkWithOptions(activity: FragmentActivity, externalLink: ExternalLink, navigation: ViewNavigation, request: String?, defaultAction: Int, closeCurrent: Boolean): Boolean {
        val linkType = externalLink.trackingParam
        val provider = externalLink.provider
        if (request != null) {
            // The type parameter is always sent; listOfNotNull drops the provider parameter when
            // the link has no provider.
            Webbug.trackEvent(request, *listOfNotNull(Webbug.Param("type", linkType), provider?.let { Webbug.Param("provider", it) }).toTypedArray())
        }
        when (externalLink) {
            is InterApp -> {
                // Tries the app first, then the same url as a viewable URL in a new task; only
                // when both fail does the alternative link get a turn.
                return if (AppUtils.openAppById(activity, externalLink.url, false)) {
                    if (closeCurrent)
                        navigation.navigateBack()
                    true
                } else if (AppUtils.viewUrl(activity, externalLink.url, Intent.FLAG_ACTIVITY_NEW_TASK)) {
                    if (closeCurrent)
                        navigation.navigateBack()
                    true
                } else {
                    val fallbackLink = externalLink.alternativeLink
                    // The fallback is handled by a full recursive call with the same options, so a
                    // non-null request is tracked again for it; without an alternative link the
                    // result is false.
                    if (fallbackLink != null) handleExternalLinkWithOptions(activity, fallbackLink, navigation, request, defaultAction, closeCurrent) else false
                }
            }
            is WebviewData -> {
                val connection = externalLink.connection
                // Null when the link carries no connection; the bridge is created either way.
                val connectionKey = connection?.reconstructionKey

                val webviewParameters = MoreMenuWebview(externalLink.url, externalLink.openExternal, externalLink.openInBrowser, externalLink.allowedUrlRegex, externalLink.hasHomeButton, externalLink.hasNavigationBarBottom, externalLink.hasWebviewTicketing)
                val connectionScreen = webviewParameters.toAction(jsInterface = ReconstructionKeyBridge(connectionKey), postData = externalLink.postData, isUrl = true)

                // Always navigate to or execute the action for the connection link
                val screen = connectionScreen.createScreen(activity)
                // Going back before showing keeps the new screen in place of the current one
                // rather than removing it afterwards.
                if (closeCurrent) {
                    navigation.navigateBack()
                }
                if (screen != null) {
                    navigation.showScreen(screen, defaultAction)
                } else {
                    connectionScreen.execute(activity)
                }
                // Reports true because the link led to navigation or an action.
                return true
            }
            is TariffLibrary -> {
                // The EOS connector takes precedence. If EOS is available with product data but
                // its connector is missing, the method returns false without trying the library
                // connector.
                if (Components.isAvailable(Components.Feature.EOS) && externalLink.productData != null) {
                    val ticketEosConnector = Components.get(TicketEosConnector::class.java)
                    val product = externalLink.productData
                    // productData is read again here, so it is null-checked a second time before
                    // being adapted.
                    if (ticketEosConnector != null && product != null) {
                        ticketEosConnector.showProduct(activity, TariffProductDataAdapter(product), false, "ticket_shop")
                        if (closeCurrent) {
                            navigation.navigateBack()
                        }
                        return true
                    }
                    return false
                } else if (Components.isAvailable(Components.Feature.LIB)) {
                    val libraryTicketConnector = Components.get(LibraryTicketConnector::class.java)
                    if (libraryTicketConnector != null) {
                        // The path may be null when the link has no product data; this path
                        // returns true without calling navigateBack.
                        libraryTicketConnector.openProduct(activity, externalLink.productData?.path)
                        return true
                    }
                }
                return false
            }
            is AppContextData -> {
                val context1 = externalLink.type
                // Only these two type strings and the TariffSearch prefix are handled; any other
                // type falls through to return false.
                if (context1 == "TariffInfoBoxGroupScreen" || context1 == "TariffOverviewScreen") {
                    var connectionBundle: Bundle? = null
                    var connection: Connection? = null

                    val isInfoBoxGroupScreen = externalLink.type == "TariffInfoBoxGroupScreen"
                    // The group screen gets the connection plus an isInfoBoxGroups flag of true;
                    // the overview screen gets either a built info box or, failing that, the
                    // connection with the flag false.
                    if (isInfoBoxGroupScreen) {
                        connection = externalLink.connection
                        connectionBundle = Bundle().apply {
                            BundleStorage.putSerializedState(this, "connection", activity.activitySharedViewModel(), connection, Connection.serializer())
                            putBoolean("isInfoBoxGroups", true)
                        }
                    } else {
                        connection = externalLink.connection
                        val tariffInfoBoxGroup = externalLink.infoBox

                        if (tariffInfoBoxGroup != null) {
                            connectionBundle = Bundle()
                            connectionBundle.apply {
                                // Names come from the first stop of the group's from section and
                                // the last stop of its to section; each is null without a
                                // connection or a matching section.
                                val productNameFrom = connection?.let { conn ->
                                    val section = SectionLookup.find(conn, tariffInfoBoxGroup.fromSection)
                                    section?.firstStop?.location?.name
                                }
                                val productNameTo = connection?.let { conn ->
                                    val section = SectionLookup.find(conn, tariffInfoBoxGroup.toSection)
                                    section?.lastStop?.location?.name
                                }
                                val title = tariffInfoBoxGroup.title
                                val description = tariffInfoBoxGroup.description
                                val subline = tariffInfoBoxGroup.subline

                                // The amount is formatted with its currency, while prefix and
                                // suffix are passed through unformatted; all three are null
                                // without a price.
                                val formatPriceExtra = tariffInfoBoxGroup.price?.let { activity.getCurrencyString(it.amount, it.currency) }
                                val basePrice = tariffInfoBoxGroup.price?.prefix
                                val payloadPrice = tariffInfoBoxGroup.price?.suffix
                                val additionalText = tariffInfoBoxGroup.icon

                                val tarrifsToList = connection?.tariff

                                val tariffList = TariffBuilder.buildTariffs(activity, tarrifsToList, tariffInfoBoxGroup.fareSetList, connection)
                                val infoBox = TariffInfoBoxContent(name = title, description = description, fromSection = productNameFrom, toSection = productNameTo, subline = subline, price = formatPriceExtra, pricePrefix = basePrice, priceSuffix = payloadPrice, icon = additionalText, tariffList = tariffList)
                                // This bundle stores only the info box and sets no isInfoBoxGroups
                                // flag.
                                BundleStorage.putSerializedState(this, "tariffInfoBoxes", activity.activitySharedViewModel(), infoBox, TariffInfoBoxContent.serializer())
                            }
                        } else if (connection != null) {
                            connectionBundle = Bundle().apply {
                                BundleStorage.putSerializedState(this, "connection", activity.activitySharedViewModel(), connection, Connection.serializer())
                                putBoolean("isInfoBoxGroups", false)
                            }
                        }
                    }

                    val fareOverviewFragment = FareOverviewFragment()
                    // Arguments stay null when the overview type has neither an info box nor a
                    // connection.
                    fareOverviewFragment.arguments = connectionBundle

                    if (closeCurrent) {
                        navigation.navigateBack()
                    }
                    navigation.showScreen(fareOverviewFragment, defaultAction)
                    return true

                } else if (context1.startsWith("TariffSearch:")) {
                    // Drops the 13-character TariffSearch: prefix, so TariffSearch:abc yields the
                    // filter string abc.
                    val fareFilter = TariffFilterString(context1.substring(13))
                    // An auto-start filter that is not valid shows an error toast and reports the
                    // link as not handled.
                    if (fareFilter.isAutoStart && !fareFilter.isValid) {
                        UiUtils.showToast(activity, activity.getString(R.string.haf_error_caption), Toast.LENGTH_LONG)
                        return false
                    }
                    if (fareFilter.isAutoStart) {
                        if (closeCurrent) {
                            navigation.navigateBack()
                        }
                        // Any default action other than 7 sets both flags passed to
                        // FilterCallback.
                        val isNonDefaultNavigation = defaultAction != 7
                        val searchTariffContext = TariffContextRequest(fareFilter.tariffContext)
                        val searchTariffCallback = FilterCallback(activity, navigation, isNonDefaultNavigation, null, isNonDefaultNavigation)
                        val tariffLoadRunnable = FilterCheckRunnable(searchTariffContext, fareFilter, searchTariffCallback)
                        // The tariff check runs on a new thread, so true is returned before any
                        // result exists.
                        Thread(tariffLoadRunnable).start()
                        return true
                    } else {
                        val bundle = Bundle().apply {
                            // A filter without auto start is handed to the search screen as a JSON
                            // parcel under this extra key.
                            putParcelable("de.talnolor.tariff.tariffsearch.TariffListScreen.EXTRA_FILTER_STRING", JsonParcel(JsonParcel.Payload.FromSerializableX(fareFilter, TariffFilterString.serializer())))
                        }

                        val fareSearchFragment = TariffSearchFragment()
                        fareSearchFragment.arguments = bundle

                        if (closeCurrent) {
                            navigation.navigateBack()
                        }
                        navigation.showScreen(fareSearchFragment, defaultAction)
                        return true
                    }
                }
                return false
            }
            is WebviewTicketingParams -> {
                // A provider-specific ticketing URL wins; the general shop URL is used only when
                // the provider has none.
                var ticketingUrl = TalnolorAppConfig.instance.getTicketingProviderUrls()[externalLink.provider]
                if (ticketingUrl == null) {
                    ticketingUrl = TalnolorAppConfig.instance.ticketingShopUrl
                }
                val ticketUrl = externalLink.shopContext
                // Needs a non-empty base URL and a shop context; otherwise the branch ends and
                // false is returned below.
                if (ticketingUrl != null && ticketingUrl.isNotEmpty() && ticketUrl != null) {
                    if (closeCurrent) {
                        navigation.navigateBack()
                    }

                    // A missing reconstruction key or location remote id is passed on as an empty
                    // string.
                    val key = externalLink.reconstructionKey ?: ""
                    val xKey = externalLink.location?.remoteId ?: ""
                    // Null when the link has no connection or the connection has no tariff.
                    val jaRegion = externalLink.connection?.tariff?.let { tariffs ->
                        tariffs.additionalData
                    }
                    navigateToTicketing(ticketUrl, key, xKey, jaRegion, externalLink.provider, navigation, ticketingUrl, defaultAction)
                    return true
                }
            }
        }
        // Reached for unmatched link types and for ticketing links lacking a URL or shop context.
        return false
    }
}
