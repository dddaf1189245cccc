package talnolor

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [block] off the calling thread, on the IO dispatcher and bound to no screen, so it
 * finishes even when the caller goes away. The returned job lets the caller cancel it.
 */
@OptIn(DelicateCoroutinesApi::class)
fun launchBackgroundTask(block: suspend () -> kotlin.Unit): Job =
    GlobalScope.launch(Dispatchers.IO) { block() }
