/*
 * Builds and runs a single DELETE on IndexedData for one collection and a list of keys. The
 * collection name and keys are bound through StatementArgsBinder, and an IndexedDataEmitter2 is
 * then registered with the queries.
 */
package talnolor

fun deleteMultiple(
    storage: SqlStorage,
    collection: ServiceType,
    keys: ArrayList<Any?>
): Any? {
    val database = storage.database
    val collectionName = collection.name
    val queries = database.indexedDataQueries
    val sb = java.lang.StringBuilder()
    sb.append("DELETE FROM IndexedData WHERE collection = ?")
    sb.append(" AND key IN ")

    // one "?" placeholder per key
    val size = keys.size
    // With three keys, lastIndex is 2 and the loop appends ",?" twice, giving "(?,?,?)". An empty
    // list gives "()".
    val listOfParams = if (size != 0) {
        val lastIndex = size - 1
        val listSb = java.lang.StringBuilder(size * 2 + 1)
        listSb.append("(?")
        for (i in 0 until lastIndex) {
            listSb.append(",?")
        }
        listSb.append(')')
        listSb.toString()
    } else {
        "()"
    }

    sb.append(listOfParams)

    val argsBinder = StatementArgsBinder(collectionName, keys)

    val result = queries.driver.execute(null, sb.toString(), argsBinder)
    queries.registerTable(-958662009, IndexedDataEmitter2())
    return result
}
