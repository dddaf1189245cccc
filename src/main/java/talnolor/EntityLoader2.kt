/*
 * Turns every row of one of two tables into entity objects, with the table chosen by the mode
 * fixed at construction. The instance is itself a function value: invoke takes the connection as
 * an untyped argument, prepares a SELECT * statement, finds each needed column's position by name
 * once, then steps through the rows and adds one entity per row to a list that it returns. On both
 * paths the statement is closed in a finally block, whether reading finishes or a column lookup or
 * the cast throws.
 */
package talnolor

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import de.rendavia.mticket.messages.MessageEntity
import de.rendavia.mticket.peer.resource.ResourceEntity

import java.util.ArrayList

/**
 * Reads all rows of the messages table (mode 0) or of the resource table (any other mode).
 */
internal class EntityLoader2(
   val mode : Int
) : (Any?) -> Any? {
 	/**
 	 * arg must be a SQLiteConnection; any other value makes the cast throw ClassCastException
 	 * before any statement is prepared.
 	 */
 	override fun invoke(arg : Any?) : Any? {
 		when (mode) {
 			0 -> {
 				val connection = arg as SQLiteConnection
 				val statement = connection.prepare("SELECT * FROM messages")
 				try {
 					// Column positions are looked up by name instead of being assumed from SELECT
 					// *. A missing column throws before any row is read, and the finally block
 					// still closes the statement.
 					val idIndex = getColumnIndexOrThrow(
						statement, "id"
					)
 					val fromIndex = getColumnIndexOrThrow(
						statement, "from"
					)
 					val toIndex = getColumnIndexOrThrow(
						statement, "to"
					)
 					val typeIndex = getColumnIndexOrThrow(
						statement, "type"
					)
 					val intervalIndex = getColumnIndexOrThrow(
						statement, "interval"
					)
 					val titleIndex = getColumnIndexOrThrow(
						statement, "title"
					)
 					val contentIndex = getColumnIndexOrThrow(
						statement, "content"
					)
 					val actionsIndex = getColumnIndexOrThrow(
						statement, "actions"
					)
 					// The history* columns feed the lastShown, lastCancel and neverShowAgain
 					// values, which are passed to the MessageEntity constructor in the order it
 					// takes them below.
 					val lastShownTimestampIndex = getColumnIndexOrThrow(
						statement, "historyLastShownTimestamp"
					)
 					val lastShownSessionIdIndex = getColumnIndexOrThrow(
						statement, "historyLastShownSessionId"
					)
 					val lastCancelTimestampIndex = getColumnIndexOrThrow(
						statement, "historyLastCancelTimestamp"
					)
 					val lastCancelSessionIdIndex = getColumnIndexOrThrow(
						statement, "historyLastCancelSessionId"
					)
 					val neverShowAgainIndex = getColumnIndexOrThrow(
						statement, "historyNeverShowAgain"
					)
 					val list = ArrayList<MessageEntity>()
 					// step() moves to the next row and returns false once past the last one, so an
 					// empty table gives an empty list, not null.
 					while (statement.step()) {
 						val id = statement.getText(
							idIndex
						)
 						// Nullable columns are checked with isNull first so a NULL becomes null in
 						// the entity; from, to, title, actions and the four history values are
 						// read this way, while id, type, interval and content are read directly.
 						var from : Long? = if (statement.isNull(
							fromIndex
						)) null else statement.getLong(
							fromIndex
						)
 						var to : Long? = if (statement.isNull(
							toIndex
						)) null else statement.getLong(
							toIndex
						)
 						val type = statement.getText(
							typeIndex
						)
 						val interval = statement.getText(
							intervalIndex
						)
 						var title : String? = if (statement.isNull(
							titleIndex
						)) null else statement.getText(
							titleIndex
						)
 						val content = statement.getText(
							contentIndex
						)
 						var actions : String? = if (statement.isNull(
							actionsIndex
						)) null else statement.getText(
							actionsIndex
						)
 						var lastShownTimestamp : Long? = if (statement.isNull(
							lastShownTimestampIndex
						)) null else statement.getLong(
							lastShownTimestampIndex
						)
 						var lastShownSessionId : String? = if (statement.isNull(
							lastShownSessionIdIndex
						)) null else statement.getText(
							lastShownSessionIdIndex
						)
 						var lastCancelTimestamp : Long? = if (statement.isNull(
							lastCancelTimestampIndex
						)) null else statement.getLong(
							lastCancelTimestampIndex
						)
 						var lastCancelSessionId : String? = if (statement.isNull(
							lastCancelSessionIdIndex
						)) null else statement.getText(
							lastCancelSessionIdIndex
						)
 						// The flag is stored as an integer and read without an isNull check; any
 						// non-zero value counts as true, so 1 or 2 give true and 0 gives false.
 						val neverShowAgain = statement.getLong(
							neverShowAgainIndex
						).toInt() != 0
 						val message : MessageEntity = MessageEntity(
							id, from, to, type, interval, title, content, actions, lastShownTimestamp, lastShownSessionId, lastCancelTimestamp, lastCancelSessionId, neverShowAgain
						)
 						list.add(
							message
						)
 					}
 					// Returning from inside try still runs the finally block, so the statement is
 					// closed after the list is built.
 					return list
 				}
 				finally {
 					statement.close()
 				}
 			}
 			else -> {
 				val connection = arg as SQLiteConnection
 				// Every mode other than 0, negative values included, reads the resource table.
 				val statement = connection.prepare("SELECT * FROM resource")
 				try {
 					// The snake_case column names mime_type and resource_hash map onto the
 					// camelCase locals passed to ResourceEntity.
 					val identifierIndex = getColumnIndexOrThrow(
						statement, "identifier"
					)
 					val hashIndex = getColumnIndexOrThrow(
						statement, "hash"
					)
 					val mimeTypeIndex = getColumnIndexOrThrow(
						statement, "mime_type"
					)
 					val sizeIndex = getColumnIndexOrThrow(
						statement, "size"
					)
 					val urlIndex = getColumnIndexOrThrow(
						statement, "url"
					)
 					val resourceHashIndex = getColumnIndexOrThrow(
						statement, "resource_hash"
					)
 					val resources = ArrayList<ResourceEntity>()
 					while (statement.step()) {
 						val identifier = statement.getText(
							identifierIndex
						)
 						val hash = statement.getText(
							hashIndex
						)
 						val mimeType = statement.getText(
							mimeTypeIndex
						)
 						// size is read as a Long and narrowed with toInt() because ResourceEntity
 						// takes an Int there.
 						val size = statement.getLong(
							sizeIndex
						).toInt()
 						val url = statement.getText(
							urlIndex
						)
 						val resourceHash = statement.getText(
							resourceHashIndex
						)
 						val resource : ResourceEntity = ResourceEntity(
							identifier, hash, mimeType, size, url, resourceHash
						)
 						resources.add(
							resource
						)
 					}
 					return resources
 				}
 				finally {
 					statement.close()
 				}
 			}
 		}
 	}
 }
