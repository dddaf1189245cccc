package haf

import de.talnolor.model.Connection

/**
 * The connection the user picked in the overview, with the id of the group whose result holds it.
 */
data class SelectedConnection(
    val groupId: String,
    val connection: Connection,
)
