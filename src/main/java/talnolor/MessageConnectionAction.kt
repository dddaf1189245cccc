/*
 * Inserts the captured MessageEntity on the given connection through the DAO's insertion adapter,
 * and returns the adapter's result.
 */
package talnolor

import de.rendavia.mticket.messages.MessageEntity

internal class MessageConnectionAction(
    private val dao: MessageDaoImpl,
    private val entity: MessageEntity
) : UnaryFunction<SqlConnection, Any?> {

    override fun invoke(_connection: SqlConnection): Any? {
        return dao.__insertionAdapterOfMessageEntity.insert(
            _connection,
            entity
        )
    }
}
