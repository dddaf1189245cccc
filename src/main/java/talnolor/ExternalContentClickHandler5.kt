package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.ExternalContent
import de.talnolor.utils.handleExternalContentClick

/**
 * Passes clicked external content to the [presenter], together with the [model].
 */
class ExternalContentClickHandler(
    val presenter: MessagePresenter,
    val model: Connection,
) : (ExternalContent) -> Unit {
    /**
     * The connection is passed along so the presenter can handle the content in its context.
     */
    override fun invoke(extContent: ExternalContent) {
        presenter.handleExternalContentClick(extContent, model = model)
    }
}
