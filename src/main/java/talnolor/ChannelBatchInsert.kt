/*
 * Inserts the given Channel items on the supplied connection through the DAO's channel insert
 * adapter.
 */
package talnolor

internal class ChannelBatchInsert(
    private val repository: TConnectServerDao,
    private val items: List<Channel>
) : Function1<SQLiteConnection, Unit> {

    override fun invoke(_connection: SQLiteConnection) {
        repository.__insertAdapterOfChannel.handleItems(_connection, items)
    }
}
