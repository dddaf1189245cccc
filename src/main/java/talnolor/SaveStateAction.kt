/*
 * Forwards the content, locals and parameter held by request to ComposerImpl.invokeContent for
 * owner each time it is invoked.
 */
package talnolor

import androidx.compose.runtime.ComposerImpl

import kotlin.Unit

class SaveStateAction(val owner: ComposerImpl, val request: ContentStateReference) : NoArgFunction<Unit> {
    override fun invoke() {
        val content = this.request.content
        val locals = this.request.locals
        val parameter = this.request.parameter
        ComposerImpl.invokeContent(this.owner, content, locals, parameter)
    }
}
