package talnolor

import android.content.Context
import de.talnolor.model.Connection
import kotlin.coroutines.Continuation

/**
 * Loads the connection that the live navigation asks for by its reconstruction context, as the
 * navigation's connection loader. Failures come back inside the Result. The continuation
 * argument is the caller's and is not used.
 */
class NavigationConnectorCallback(
    context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (String) -> kotlin.Result<Connection> {

    /** The application context, so that the navigation holds on to no activity. */
    private val appContext: Context = context.applicationContext

    override suspend fun invoke(reconstructionContext: String): kotlin.Result<Connection> =
        HciConnectionDataSource(appContext).loadById(reconstructionContext)
}
