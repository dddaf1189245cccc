/*
 * Room DAO for the tconnect_server table, working on the database it is given. prepare runs
 * ClearConnectServerStatement and handleItems runs ChannelBatchInsert, each in a writable, locked
 * transaction. process runs ProcessItemsBlock through the suspending transaction helper. getFlow
 * observes the table and re-queries when it changes.
 */
package talnolor

import kotlinx.coroutines.flow.Flow

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase

import de.rendavia.mticket.model.tconnect.TConnectServerEntity

class TConnectServerDao(__db: RoomDatabase) : ConnectServerDaoBase() {
  private val __db: RoomDatabase

  private val __insertAdapterOfTConnectServerEntity: EntityInsertAdapter<TConnectServerEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfTConnectServerEntity = TConnectServerInsertionAdapter()
  }

  public override suspend fun prepare() {
    RoomDatabaseUtil.performInTransaction(__db, ClearConnectServerStatement(), isReadOnly = false, acquireLock = true)
  }

  public override fun getFlow(): Flow<List<TConnectServerEntity>> {
    var _tablesArray: Array<String> = arrayOf("tconnect_server")
    // The flow watches only tconnect_server, so only writes to that table trigger a new emission.
    return RoomDatabaseUtil.createFlow(__db, false, _tablesArray, ConnectionAction(1))
  }

  public override suspend fun handleItems(items: List<TConnectServerEntity>) {
    RoomDatabaseUtil.performInTransaction(__db, ChannelBatchInsert(this, items),
        isReadOnly = false, acquireLock = true)
  }

  public override suspend fun process(items: ArrayList<TConnectServerEntity>) {
    RoomDatabaseUtil.performInTransactionSuspend(__db, ProcessItemsBlock(this, items))
  }
}
