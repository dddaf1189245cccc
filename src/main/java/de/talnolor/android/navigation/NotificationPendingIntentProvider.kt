/*
 * Supplies the PendingIntents that the live navigation notification uses to open the main app.
 * Each getter reads the current connection ids from the facade at the moment it is accessed and
 * wraps an intent built by NavigationConnectorImpl. The two intents use separate request codes and
 * are immutable, so the system cannot alter them when it sends them.
 */
package de.talnolor.android.navigation

import android.app.PendingIntent
import android.content.Context
import talnolor.LiveNavigationState
import talnolor.PendingIntentProvider

/**
 * Provides the pending intents used by the live navigation notification.
 */
internal class NotificationPendingIntentProvider(
    private val context: Context,
    private val impl: NavigationConnectorImpl,
) : PendingIntentProvider {
    /**
     * A getter rather than a stored value, so each read picks up the connection that is current at
     * that moment; both ids may be null.
     */
    override val liveNavigationIntent: PendingIntent
        get() {
            val connectionReconstructionContext =
                LiveNavigationState.requireFacade().navigation.currentConnectionReconstructionContext()
            val connectionChecksum =
                LiveNavigationState.requireFacade().navigation.currentConnectionChecksum()
            return PendingIntent.getActivity(
                context,
                99,
                impl.getShowConnectionLiveNavigationIntent(
                    context,
                    connectionReconstructionContext,
                    connectionChecksum
                ),
                PendingIntent.FLAG_IMMUTABLE
            )
        }

    /**
     * Request code 100 keeps this apart from the live navigation intent. The wrapped intent also
     * sets curPos to true alongside the reconstruction context.
     */
    override val alternativesIntent: PendingIntent
        get() {
            val connectionReconstructionContext =
                LiveNavigationState.requireFacade().navigation.currentConnectionReconstructionContext()
            return PendingIntent.getActivity(
                context,
                100,
                impl.getShowConnectionAlternativesIntent(context, connectionReconstructionContext),
                PendingIntent.FLAG_IMMUTABLE
            )
        }
}
