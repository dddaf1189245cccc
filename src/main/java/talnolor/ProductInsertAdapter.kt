/*
 * Binds one product entity into the 23 positional parameters of a prepared INSERT, in the same
 * order as the column list returned by sql(). A column added to one must be added to the other at
 * the same position.
 */
package talnolor

import de.rendavia.mticket.model.product.BaseProductEntity

class ProductInsertAdapter : RowWriter<BaseProductEntity>() {
    public override fun bind(statement: SqliteStatement, entity: BaseProductEntity) {
        // Parameter indexes are 1-based and follow the column order in sql(). Non-null fields like
        // these are bound directly, with no null check.
        statement.bindString(1, entity.productIdentifier)
        statement.bindString(2, entity.ticketName)
        statement.bindString(3, entity.ticketMatchingName)
        statement.bindString(4, entity.ticketDescription)
        val ticketDescriptionHtml = entity.ticketDescriptionHtml
        // Nullable fields bind SQL NULL instead of a value. For example, a null
        // ticketDescriptionHtml leaves parameter 5 NULL.
        if (ticketDescriptionHtml == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, ticketDescriptionHtml)
        }
        val saleDateFrom = entity.saleDateFrom
        if (saleDateFrom == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, saleDateFrom)
        }
        val saleDateTo = entity.saleDateTo
        if (saleDateTo == null) {
            statement.bindNull(7)
        } else {
            statement.bindLong(7, saleDateTo)
        }
        // Booleans are stored as integers: true binds 1 and false binds 0, as again for parameters
        // 9, 12, 14, 16, 22 and 23.
        statement.bindLong(8, if (entity.anonymous) 1L else 0L)
        statement.bindLong(9, if (entity.unsaleable) 1L else 0L)
        val instantValidityHint = entity.instantValidityHint
        if (instantValidityHint == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, instantValidityHint)
        }
        val divergentPriceHint = entity.divergentPriceHint
        if (divergentPriceHint == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, divergentPriceHint)
        }
        statement.bindLong(12, if (entity.purchasableViaTimetable) 1L else 0L)
        val externalId = entity.externalId
        if (externalId == null) {
            statement.bindNull(13)
        } else {
            statement.bindString(13, externalId)
        }
        statement.bindLong(14, if (entity.storableAsFavorite) 1L else 0L)
        val processChangeRelation = entity.processChangeRelation
        if (processChangeRelation == null) {
            statement.bindNull(15)
        } else {
            statement.bindString(15, processChangeRelation)
        }
        statement.bindLong(16, if (entity.needsAuthentication) 1L else 0L)
        // The integer semesterType is widened to Long because integers are bound only through
        // bindLong.
        statement.bindLong(17, entity.semesterType.toLong())
        val startingPrice = entity.startingPrice
        if (startingPrice == null) {
            statement.bindNull(18)
        } else {
            statement.bindString(18, startingPrice)
        }
        statement.bindString(19, entity.currency)
        statement.bindString(20, entity.blocks)
        statement.bindString(21, entity.nextAction)
        statement.bindLong(22, if (entity.ticketSecurityEnabled) 1L else 0L)
        statement.bindLong(23, (if (entity.ticketSecurityFallback) 1 else 0).toLong())
    }

    public override fun sql(): String {
        // With OR ABORT, a constraint violation such as a duplicate key fails the current
        // statement with an error and undoes that statement's changes. Earlier statements in the
        // same transaction are kept.
        return "INSERT OR ABORT INTO `product` (`product_identifier`,`ticketName`,`ticketMatchingName`,`ticketDescription`,`ticketDescriptionHtml`,`saleDateFrom`,`saleDateTo`,`anonymous`,`unsaleable`,`instantValidityHint`,`divergentPriceHint`,`purchasableViaTimetable`,`externalId`,`storableAsFavorite`,`processChangeRelation`,`needsAuthentication`,`semesterType`,`startingPrice`,`currency`,`blocks`,`nextAction`,`ticketSecurityEnabled`,`ticketSecurityFallback`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }
}
