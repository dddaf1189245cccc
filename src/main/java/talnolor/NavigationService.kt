/*
 * Exposes a running navigation as four flows (map bounds, current instruction, user message and
 * user position) and two composable flyout slots. init takes a context and a suspend loader that
 * turns a reconstruction context string into a Connection result, the shape that
 * NavigationConnectorCallback implements. The checksum and reconstruction context getters supply
 * what FlyoutHeader takes. Callers reach the service only through Instance, and it can be null.
 */
package talnolor

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.talnolor.model.BoundingBox
import de.talnolor.model.Connection
import de.talnolor.model.GeoPoint
import kotlinx.coroutines.flow.Flow

/**
 * Turn-by-turn navigation contract with Compose flyout slots and data flows.
 */
interface NavigationService {

    val bounds: Flow<BoundingBox>

    val currentInstruction: Flow<NavigationInstruction?>

    val message: Flow<UserNotificationMessage?>

    val userPosition: Flow<GeoPoint>

    @Composable
    fun FlyoutContent(scope: BoxScope, modifier: Modifier)

    @Composable
    fun FlyoutHeader(
        connectionReconstructionContext: String,
        connectionChecksum: String,
        scope: BoxScope,
        modifier: Modifier,
        onCloseClick: () -> kotlin.Unit,
    )

    fun getCurrentConnectionChecksum(): String?

    fun getCurrentConnectionReconstructionContext(): String?

    fun handleMessageClick(context: Context, userNotificationMessage: UserNotificationMessage): Boolean

    /**
     * May throw NavigationInitException.
     */
    fun init(context: Context, tripProvider: suspend (String) -> kotlin.Result<Connection>)

    fun requestMessageClose()

    fun resetNavigation()

    /**
     * The Kotlin lazy default is synchronized, so concurrent first calls run the factory once. A
     * null factory result stays null for every later call, and a result of another type fails the
     * cast with ClassCastException.
     */
    object Instance {
        /**
         * Built lazily on first getInstance call through NavigationConnectorFactory.
         */
        @JvmField
        val lazyInstance: Lazy<NavigationService?> =
            lazy { NavigationConnectorFactory().invoke() as NavigationService? }

        /**
         * Every call returns the same lazily created value.
         */
        @JvmStatic
        fun getInstance(): NavigationService? = lazyInstance.value
    }
}
