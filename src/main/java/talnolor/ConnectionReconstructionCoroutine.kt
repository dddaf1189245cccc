package talnolor

import android.content.Context
import de.talnolor.model.Connection

/**
 * Creates the request that reconstructs [connection].
 */
fun reconstructionRequest(context: Context, connection: Connection) = suspend {
    // The null second argument is passed as is; nothing runs until the suspend lambda is invoked.
    ReconstructionRequester(context).reconstruct(connection, null)
}
