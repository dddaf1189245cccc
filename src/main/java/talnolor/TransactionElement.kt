/*
 * A coroutine context element, looked up by its companion Key, that carries a
 * TransactionDispatcher and an atomic activeTransactions counter starting at zero.
 */
package talnolor

import kotlin.coroutines.CoroutineContext

import java.util.concurrent.atomic.AtomicInteger

class TransactionElement(val transactionDispatcher: TransactionDispatcher) : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<TransactionElement>

    val activeTransactions = AtomicInteger(0)

    override val key: CoroutineContext.Key<TransactionElement>
        get() = Key
}
