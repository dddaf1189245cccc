/*
 * Overrides b to run flowBlock on the database held in a through RoomDatabaseUtil.runQuery,
 * passing the continuation, true and the flag held in c, and returns that call's result.
 */
package talnolor

import androidx.room.g

class FlowCollectorWrapper<T>(
    database: RoomDatabase,
    container: LiveDataContainer,
    tableNames: Array<String>,
    val flowBlock: UnreadRssItemQuery
) : g<T>(database, container, false, tableNames) {

    override fun b(continuation: QueryContinuation): Any? {
        val inTransaction = this.c
        val database = this.a
        val staticCastQueryMockInvocation = RoomDatabaseUtil.runQuery(continuation, flowBlock, database, true, inTransaction)
        return staticCastQueryMockInvocation
    }
}
