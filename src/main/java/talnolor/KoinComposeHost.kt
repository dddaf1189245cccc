/*
 * Resolves the Koin application for the current Android context and provides it to composable
 * content through KoinContext. The result is remembered per context, so the wrapper chain is
 * walked again only when LocalContext changes. The restart scope reruns with the same content and
 * flags.
 */
@file:JvmName("KoinComposeHost")

package talnolor


import androidx.compose.runtime.Composer
import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.ui.platform.LocalContext

fun SetupKoinContent(content: ComposableFunction, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-318078207)
    if ((changed and 3) == 2 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        val context = restartComposer.consume(LocalContext) as Context
        restartComposer.startReplaceGroup(229822871)
        val contextChanged = restartComposer.changed(context)
        var remembered = restartComposer.rememberedValue()
        if (contextChanged || remembered === Composer.Empty) {
            // walk the wrapper chain to the nearest Koin holder, falling back to the application
            var current: Context = context
            var callbacks: ComponentCallbacks
            while (true) {
                // Reaching a non-wrapper context ends the walk. The fallback is the original
                // context's applicationContext, which must be an Application or the cast throws.
                if (current !is ContextWrapper) {
                    callbacks = context.applicationContext as Application
                    break
                }
                if (current is KoinHolder && current is ComponentCallbacks) {
                    callbacks = current
                    break
                }
                current = current.baseContext
            }
            val resolved: KoinApplication
            if (callbacks is KoinHolder) {
                resolved = callbacks.getKoin()
            } else {
                // An Application that is not a KoinHolder falls back to the global context, and
                // this throws if no Koin application has been started.
                resolved = GlobalKoinContext.koin
                    ?: throw IllegalStateException("KoinApplication has not been started")
            }
            remembered = resolved
            restartComposer.updateRememberedValue(remembered)
        }
        val koin = remembered as KoinApplication
        restartComposer.end(false)
        KoinContext2.KoinContext(koin, content, restartComposer, 48)
    }
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        // A recomposition of this scope calls the function again with the original content and
        // flags.
        scope.block = KoinContentRestarter(content, changed)
    }
}
