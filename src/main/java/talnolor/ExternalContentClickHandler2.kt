/*
 * Function object that forwards an external content click to the connection overview fragment's
 * handler.
 */
package talnolor

import kotlin.Unit

import de.talnolor.model.ExternalContent
import de.talnolor.utils.handleExternalContentClick

internal class ExternalContentClickHandler2(private val receiver: ConnectionOverviewFragment): (ExternalContent) -> Unit {
    override fun invoke(externalContent: ExternalContent) = receiver.handleExternalContentClick(externalContent)
}
