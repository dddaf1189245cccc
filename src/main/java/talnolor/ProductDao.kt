/*
 * Data access for the product table over the database __db. Each read or write is wrapped in a
 * callable or transaction object and run through ForeignKeyUtil.execute, while the observe methods
 * return flows created against the product table. Reads pass the flags true, false and writes pass
 * false, true.
 */
package talnolor

import de.rendavia.mticket.model.product.BaseProductEntity

class ProductDao(private val __db: tpe) : BaseProductDao() {
    private val insertAdapter: RowWriter<BaseProductEntity> = ProductInsertAdapter()

    companion object {
        @JvmStatic
        fun insertProducts(dao: ProductDao, list: List<BaseProductEntity>, _connection: SqlConnection) {
            dao.insertAdapter.writeAll(_connection, list)
        }

    }

    public override suspend fun clearProducts() {

        return ForeignKeyUtil.execute(ProductDeleteAllTransaction(), __db, false, true)
    }

    public override fun observeProducts(): MappedFlow<Any?> {

        return QueryFlows.createFlow(__db, false, arrayOf("product"), ProductQueryFunction())
    }

    public override suspend fun findByIdentifier(identifier: String): Any? {
        return ForeignKeyUtil.execute(FindByIdentifierCallable(identifier), __db, true, false)
    }

    public override suspend fun findByIdentifiers(identifiers: ArrayList<String>): Any? {
        // Builds the IN clause at call time, because its placeholder count follows
        // identifiers.size. The identifiers are then handed to the callable along with the
        // finished SQL.
        val builder = StringBuilderWrapper.create("SELECT * FROM product WHERE product_identifier IN (")
        SqlPlaceholders.appendPlaceholders(identifiers.size, builder)
        val s = builder.append(")").toString()
        return ForeignKeyUtil.execute(FindByIdentifiersCallable(s, identifiers), __db, true, false)
    }

    public override fun observeByIdentifiers(identifiers: ArrayList<String>): MappedFlow<Any?> {
        val str = "SELECT * FROM product WHERE product_identifier IN ("
        val sb = StringBuilder()
        sb.append(str)
        SqlPlaceholders.appendPlaceholders(identifiers.size, sb)


        // Same IN-clause construction as findByIdentifiers, but the finished query goes to a flow
        // tied to the product table instead of being run once.
        return QueryFlows.createFlow(__db, false, arrayOf("product"), ProductEntityQuery(sb.append(")").toString(), identifiers))
    }

    public override suspend fun findByIdentifierAndTime(identifier: String, time: Long): Any? {
        return ForeignKeyUtil.execute(ProductQuery(identifier, time), __db, true, false)
    }

    public override suspend fun insertAll(products: List<BaseProductEntity>) {
        return  ForeignKeyUtil.execute({
            // The block receives the connection from execute and writes every product on it
            // through the shared insert adapter.
            return@execute insertProducts(this, products, it)
        }, __db, false, true)
    }

    public override suspend fun replaceAll(products: ArrayList<BaseProductEntity>) {
        return ForeignKeyUtil.withTransaction(__db, ReplaceProductListCoroutine(this, products, null))
    }
}
