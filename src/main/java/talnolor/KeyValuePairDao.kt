package talnolor

import de.talnolor.app.dataflow.objectcache.KeyValuePair

class KeyValuePairDao(val database: LocalDatabase) : KeyValuePairStore {

    override suspend fun findByKey(key: String): Any? {
        // Runs as a read; a missing key yields whatever KeyValueLookup returns, possibly null.
        return RoomDatabaseUtil.execute(KeyValueLookup(0, key), database, true, false)
    }

    override suspend fun insert(keyValuePair: KeyValuePair) {
        // Writes go through ConnectionCacheWriter with the write flags, not through the read path.
        RoomDatabaseUtil.execute(ConnectionCacheWriter(this, keyValuePair), database, false, true)
    }

    override suspend fun deleteByKey(key: String) {
        RoomDatabaseUtil.execute(KeyValueRemoval(0, key), database, false, true)
    }

    val __insertAdapterOfKeyValuePair = KeyValuePairInsertAdapter()

    class KeyValuePairInsertAdapter : InsertAdapter<KeyValuePair>() {

        override fun sql(): String {
            // OR ABORT makes a second insert of an existing key fail instead of replacing it.
            return "INSERT OR ABORT INTO `KeyValuePair` (`key`,`scope`,`value`) VALUES (?,?,?)"
        }

        override fun bind(statement: SqlStatement, entity: KeyValuePair) {
            statement.bindString(1, entity.key)
            statement.bindString(2, entity.scope)
            statement.bindString(3, entity.value)
        }
    }
}
