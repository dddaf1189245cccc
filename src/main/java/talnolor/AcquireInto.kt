package talnolor

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Acquires a connection from the pool and hands it out through the given reference
fun acquireInto(connection: Ref.ObjectRef<Connection>, pool: Pool): suspend CoroutineScope.() -> Unit = {
    connection.element = pool.acquire()
}
