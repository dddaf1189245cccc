/*
 * Stores product presets through Room. Inserts go through a prepared adapter that binds each
 * preset's identifier and cart product into an INSERT OR ABORT statement. Clearing, bulk insert
 * and lookup by identifier each run as suspending calls on the database.
 */
package talnolor

import de.rendavia.mticket.peer.product.ProductPresetEntity

class ProductPresetDao(private val __db: RoomDatabase) : ViewState {
  val __preparedInsertionAdapterOfProductPresetEntity: EntityInsertionAdapter<ProductPresetEntity>

  init {
    this.__preparedInsertionAdapterOfProductPresetEntity = object : EntityInsertionAdapter<ProductPresetEntity>() {
      // If a row breaks a table constraint, such as a repeated key, OR ABORT stops the statement
      // and undoes that statement's changes.
      override fun createQuery(): String =
          "INSERT OR ABORT INTO `product_presets` (`identifier`,`cart_product`) VALUES (?,?)"

      override fun bind(statement: SQLiteStatement, entity: ProductPresetEntity) {
        statement.bindText(1, entity.getIdentifier())
        statement.bindText(2, entity.getCartProduct())
      }
    }
  }

  public override suspend fun clearAll(): Unit = RoomDatabaseUtil.performSuspending(
      ConnectionCleanupAction(1), __db, false, true)

  public override suspend fun insertAll(list: ArrayList<ProductPresetEntity>): Unit =
      RoomDatabaseUtil.performSuspending(ConnectionCallback3(this, list), __db, false, true)

  /**
   * Resolves to null when no preset matches the identifier.
   */
  public override suspend fun fetchPreset(identifier: String): ProductPresetEntity? = RoomDatabaseUtil.performSuspending(
      FetchPresetQuery(identifier), __db, true, false)
}
