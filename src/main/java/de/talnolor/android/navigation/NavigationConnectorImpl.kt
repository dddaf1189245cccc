/*
 * Adapts the live navigation facade from LiveNavigationState to the NavigationService interface.
 * Lazily built flows turn the facade's bounds, location, message and banner info into app model
 * types, and the command methods pass reset, hide and end calls straight to the facade. Every
 * member reaches the facade through requireFacade, so all of them depend on the live navigation
 * having been set up, which init does before it loads the UI Koin module. Header actions and
 * message clicks leave this module by starting the main app through explicit intents built here,
 * and the notification provider reuses those intent builders.
 */
package de.talnolor.android.navigation

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.siemens.live.navigation.ui.nxt.R
import de.talnolor.model.BoundingBox
import de.talnolor.model.Connection
import de.talnolor.model.GeoPoint
import talnolor.EtaCheckerHolder
import talnolor.LiveNavigation
import talnolor.LiveNavigationOverlay
import talnolor.LiveNavigationState
import talnolor.MessageActionType
import talnolor.MessageContent
import talnolor.MessageLevel
import talnolor.MessageSeverity
import talnolor.NavigationBackground
import talnolor.NavigationInstruction
import talnolor.NavigationService
import talnolor.TripContext
import talnolor.UiText2
import talnolor.UserMessage
import talnolor.UserNotificationMessage
import talnolor.formatName
import talnolor.liveNavigationUiModule
import talnolor.ui
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.error.KoinApplicationAlreadyStartedException

/**
 * Implementation of the NavigationService interface that connects to the live navigation facade.
 */
@Keep
public class NavigationConnectorImpl : NavigationService {

    /**
     * A flow of bounds for the current live navigation.
     */
    override val bounds: Flow<BoundingBox> by lazy {
        // The lazy delegate looks up the facade only on first read, so this flow stays bound to
        // that facade for the object's lifetime. mapNotNull drops null bounds, so collectors only
        // ever receive known boxes.
        LiveNavigationState.requireFacade().navigation.currentBounds.mapNotNull { value ->
            value?.let {
                // The north-east corner is passed first and the south-west corner second, each
                // copied into a model GeoPoint.
                BoundingBox(
                    GeoPoint(it.northEast.latitude, it.northEast.longitude),
                    GeoPoint(it.southWest.latitude, it.southWest.longitude),
                )
            }
        }
    }

    /**
     * A flow of the current position of the user.
     */
    override val userPosition: Flow<GeoPoint> by lazy {
        // Emissions with no location, or a location without a coordinate, are skipped, so the flow
        // may stay silent until the first real fix arrives.
        LiveNavigationState.requireFacade().navigation.currentLocation.mapNotNull { value ->
            value?.coordinate?.let { coordinate ->
                GeoPoint(coordinate.latitude, coordinate.longitude)
            }
        }
    }

    /**
     * A flow of the current live navigation message.
     */
    override val message: Flow<UserNotificationMessage?> by lazy {
        // This uses map rather than mapNotNull, so a null message from the facade is passed on as
        // null and lets collectors clear a message they are showing.
        LiveNavigationState.requireFacade().navigation.message.map { value ->
            value?.let {
                val message = it

                val messageTitle = message.title.ui()
                val messageContent = message.text.ui()
                // This is null when the message has no action or the action has no label.
                val messageAction = message.action?.label?.ui()

                // The when is used as a value and has no else branch, so the compiler requires
                // every MessageContent subtype to be covered, and a new subtype forces a change
                // here.
                val type = when (it.content) {
                    is MessageContent.Success -> MessageSeverity.SUCCESS
                    is MessageContent.Info -> MessageSeverity.INFO
                    is MessageContent.Warning -> MessageSeverity.WARNING
                    is MessageContent.Error -> MessageSeverity.ERROR
                }

                // Severity maps one-to-one onto the tone level; for example, Warning content gives
                // MessageSeverity.WARNING and then MessageLevel.WARNING.
                val tone = when (type) {
                    MessageSeverity.INFO -> MessageLevel.INFO
                    MessageSeverity.ERROR -> MessageLevel.ERROR
                    MessageSeverity.WARNING -> MessageLevel.WARNING
                    MessageSeverity.SUCCESS -> MessageLevel.SUCCESS
                }

                // The raw facade message is stored as the source, and handleMessageClick later
                // casts it back to UserMessage to read the action type.
                UserNotificationMessage(
                    messageTitle,
                    messageContent,
                    messageAction,
                    message,
                    message.closeable,
                    tone,
                    message.action,
                )
            }
        }
    }

    /**
     * A flow of the current live navigation instruction.
     */
    override val currentInstruction: Flow<NavigationInstruction?> by lazy {
        // The banner flow is obtained once, when the lazy delegate first runs; the mapping below
        // then runs for each emission.
        LiveNavigationState.requireFacade().navigation.bannerInfo().map { value ->
            value?.let { bannerInfo ->
                // fails if the live navigation is not initialized
                LiveNavigationState.requireFacade()
                // The holder is fetched from the global Koin container on every non-null banner
                // emission, so Koin must already be started with a definition for EtaCheckerHolder
                // when banners arrive.
                val etaChecker = GlobalContext.get().get<EtaCheckerHolder>()

                val destination = bannerInfo.destination
                // With a destination, the title uses title_destination_to and the destination's
                // formatted name as its argument; without one, the fixed unknown-destination
                // string is used.
                val title = if (destination != null) {
                    UiText2.StringResource(R.string.title_destination_to, listOf(destination.formatName()))
                } else {
                    UiText2.StringResource(R.string.title_destination_unknown)
                }

                val arrival = bannerInfo.estimatedTimeOfArrival
                val subtitle = if (arrival == null) {
                    UiText2.StringResource(R.string.subtitle_arrival_unknown)
                } else {
                    // An ETA the checker reports as past selects arrival_was_at, and a future one
                    // selects arrival_at; both take the same formatted time as their argument.
                    val timeIsPast = etaChecker.estimatedTimeOfArrivalChecker.isPast(arrival)
                    val formattedTime = arrival.formattedTime
                    if (timeIsPast) {
                        UiText2.StringResource(R.string.arrival_was_at, listOf(formattedTime))
                    } else {
                        UiText2.StringResource(R.string.arrival_at, listOf(formattedTime))
                    }
                }

                // Both texts are resolved through ui() before they go into the instruction, just
                // as message texts are resolved in the message flow.
                NavigationInstruction(title.ui(), subtitle.ui())
            }
        }
    }

    /**
     * Renders the content of a live navigation flyout.
     */
    @Composable
    override fun FlyoutContent(scope: BoxScope, modifier: Modifier) {
        LiveNavigationOverlay(scope, modifier)
    }

    /**
     * Renders a header for the live navigation flyout.
     */
    @Composable
    override fun FlyoutHeader(
        connectionReconstructionContext: String,
        connectionChecksum: String,
        scope: BoxScope,
        modifier: Modifier,
        onCloseClick: () -> Unit,
    ) {
        // The context is read during composition so that the ShowDetails callback, which runs
        // later outside composition, can still start an activity.
        val ctx = LocalContext.current

        // The header gets a TripContext built from the two ids the caller passes in, not from the
        // facade's current connection, so it shows whatever trip the caller names.
        NavigationBackground(
            scope,
            TripContext(connectionReconstructionContext, connectionChecksum),
            { action ->
                when (action) {
                    LiveNavigation.HeaderAction.ShowDetails -> {
                        // Details open for this header's reconstruction context, not for the
                        // facade's current one.
                        showConnectionDetails(ctx, connectionReconstructionContext)
                    }

                    LiveNavigation.HeaderAction.Close -> {
                        // Closing is left entirely to the caller; this class neither resets nor
                        // ends navigation here.
                        onCloseClick()
                    }
                }
            },
            modifier,
        )
    }

    /**
     * Resets the live navigation.
     */
    override fun resetNavigation() {
        LiveNavigationState.requireFacade().navigation.resetNavigation()
    }

    /**
     * Closes the currently shown live navigation message.
     */
    override fun requestMessageClose() {
        LiveNavigationState.requireFacade().navigation.hideMessage()
    }

    /**
     * Returns a connection's reconstruction context id that is currently displayed in the live navigation.
     */
    override fun getCurrentConnectionReconstructionContext(): String? =
        LiveNavigationState.requireFacade().navigation.currentConnectionReconstructionContext()

    /**
     * Returns a connection's checksum that is currently displayed in the live navigation.
     */
    override fun getCurrentConnectionChecksum(): String? =
        LiveNavigationState.requireFacade().navigation.currentConnectionChecksum()

    /**
     * Init live navigation with the trip reconstructor.
     */
    @Throws(KoinApplicationAlreadyStartedException::class)
    override fun init(context: Context, tripProvider: suspend (String) -> Result<Connection>) {
        // Passing this instance lets notification taps build their intents with the same helpers
        // that this class uses.
        LiveNavigation.init(
            context,
            TripReconstructor(tripProvider),
            NotificationPendingIntentProvider(context, this),
        )
        loadKoinModules(liveNavigationUiModule)
    }

    override fun handleMessageClick(context: Context, userNotificationMessage: UserNotificationMessage): Boolean {
        // A source that is not a UserMessage, or one without an action, yields a null type and
        // falls to the else branch. Only EndNavigation returns true.
        return when ((userNotificationMessage.source as? UserMessage)?.action?.type) {
            MessageActionType.EndNavigation -> {
                LiveNavigationState.requireFacade().navigation.endNavigation()
                true
            }

            MessageActionType.SearchForAlternative -> {
                // If the facade has no current reconstruction context, no activity is started; the
                // method returns false in either case.
                LiveNavigationState.requireFacade().navigation.currentConnectionReconstructionContext()?.let {
                    context.startActivity(getShowConnectionAlternativesIntent(context, it))
                }

                false
            }

            else -> false
        }
    }

    /**
     * Opens the connection details for the given reconstruction context.
     */
    private fun showConnectionDetails(ctx: Context, connectionReconstructionContext: String) {
        // The explicit component targets the main app by class name. FLAG_ACTIVITY_NEW_TASK is
        // required because the context may be a non-activity context, such as the one captured in
        // the flyout header.
        val intent = Intent("de.talnolor.android.ACTION_SHOW_CONNECTION_DETAILS")
            .putExtra("recon", connectionReconstructionContext)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .setComponent(ComponentName(ctx, "de.talnolor.main.TalnolorApp"))
        ctx.startActivity(intent)
    }

    /**
     * Returns an intent for the app with the action for showing connection alternatives for the given
     * [connectionReconstructionContext].
     */
    internal fun getShowConnectionAlternativesIntent(
        ctx: Context,
        connectionReconstructionContext: String?,
    ): Intent = Intent("de.talnolor.android.ACTION_SHOW_CONNECTION_ALTERNATIVES")
        .putExtra("recon", connectionReconstructionContext)
        .putExtra("curPos", true)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .setComponent(ComponentName(ctx, "de.talnolor.main.TalnolorApp"))

    /**
     * Returns an intent for the app with the action for opening the live navigation,
     * the given [connectionReconstructionContext] and the given [connectionChecksum].
     */
    internal fun getShowConnectionLiveNavigationIntent(
        ctx: Context,
        connectionReconstructionContext: String?,
        connectionChecksum: String?,
    ): Intent = Intent("de.talnolor.android.action.ACTION_SHOW_LIVE_NAVIGATION")
        .putExtra("recon", connectionReconstructionContext)
        .putExtra("checksum", connectionChecksum)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .setComponent(ComponentName(ctx, "de.talnolor.main.TalnolorApp"))
}
