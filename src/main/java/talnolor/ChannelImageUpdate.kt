/*
 * Sets the image_data blob of the channel row with the given id, or clears it to NULL when no
 * image is given.
 */
package talnolor

internal class ChannelImageUpdate(
    private val imageData: ByteArray?,
    private val channelId: String
) : Function1<SQLiteConnection, Unit> {

    override fun invoke(_connection: SQLiteConnection) {
        val _sql: String = "UPDATE channel SET image_data = ? WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _argIndex: Int = 1
            if (imageData == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindBlob(_argIndex, imageData)
            }
            val _argIndex_1: Int = 2
            _stmt.bindText(_argIndex_1, channelId)
            _stmt.step()
        } finally {
            // Closing in finally releases the statement even when binding or step() throws.
            _stmt.close()
        }
    }
}
