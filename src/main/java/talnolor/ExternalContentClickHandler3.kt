/*
 * Forwards a clicked external-content item to the host fragment's handler, together with the
 * connection the view model's flow holds when the click happens.
 */
package talnolor

import de.talnolor.model.ExternalContent
import de.talnolor.utils.handleExternalContentClick

class ExternalContentClickHandler3( val host: MapFragment, viewModel: ConnectionDetailsViewModel) : (ExternalContent) -> Unit
{
    val viewModel: ConnectionDetailsViewModel = viewModel;

    override fun invoke(content: ExternalContent)
    {
        host.handleExternalContentClick(content, connection = viewModel.connectionFlow.value);
    };

}
