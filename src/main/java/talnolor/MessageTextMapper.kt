/*
 * A function object that returns a navigation element's text messages from the owner's message
 * source, looked up under one fixed container key.
 */
package talnolor

import de.talnolor.model.NavigationElement
import de.talnolor.utils.getTextMessagesForContainer

class MessageTextMapper(@JvmField val owner: IndividualTransportDetailsViewModel) : Function1<NavigationElement, List<TextMessage>> {

    override fun invoke(it: NavigationElement): List<TextMessage> {
        return owner.messageSource.getTextMessagesForContainer(it, "NXT_NavigationElement")
    }
}
