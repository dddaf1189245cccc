/*
 * A function reference bound to a RoomDatabase that shuts it down in three steps: it cancels the
 * coroutine scope, detaches the multi-instance invalidation client if one exists, and finally
 * closes the connection pool.
 */
package talnolor

import android.os.RemoteException
import android.util.Log
import kotlin.jvm.internal.FunctionReferenceImpl

class CloseConnectionsFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Unit {

    override fun invoke() {
        val database = this.receiver as RoomDatabase
        database.coroutineScope.cancel(null)
        val client = database.invalidationTracker.multiInstanceClient
        // The compareAndSet from false to true succeeds for only one caller, so the unregister and
        // unbind steps run at most once per client.
        if (client != null && client.e.compareAndSet(false, true)) {
            client.b.removeObserver(client.i)
            try {
                val service = client.g
                if (service != null) {
                    service.J2(client.j, client.f)
                }
            } catch (e: RemoteException) {
                Log.w("ROOM", "Cannot unregister multi-instance invalidation callback", e)
            }
            client.c.unbindService(client.k)
        }
        // The pool is closed last, after the scope is cancelled and the client is detached.
        database.connectionManager.connectionPool.close()
    }
}
