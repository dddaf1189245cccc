/*
 * Runs the given block on a TextInputSessionWrapper around this contract, sharing a new empty Job
 * reference and the launcher; the block never returns normally.
 */
package talnolor

import kotlinx.coroutines.Job

import java.util.concurrent.atomic.AtomicReference

suspend fun ViewContract.textInputSessionCoroutine(textInputSessionCoroutine : Launcher,
                                           ListRequestItemProvider: suspend ViewContract.() -> Nothing
): Nothing {
    val SearchService = textInputSessionCoroutine
    val ListRequestItemProvider1 = AtomicReference<Job>()
    val TextInputSessionWrapper = TextInputSessionWrapper(this, ListRequestItemProvider1, SearchService)
    ListRequestItemProvider.invoke(TextInputSessionWrapper)
}
