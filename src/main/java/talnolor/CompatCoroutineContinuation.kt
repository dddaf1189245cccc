package talnolor

/**
 * Runs [block] on a connection of [db] with the given transaction flags.
 */
internal suspend fun compatCoroutineExecute(
    db: Database,
    block: UnaryFunction<SqlConnection, *>,
    inTransaction: Boolean,
    exclusive: Boolean
): Any? {
    // The block, database and both flags are captured so the connection call can run them inside
    // the chosen transaction mode.
    val transactionElement = ConnectionBlockLambda(
        null,
        block,
        db,
        exclusive,
        inTransaction
    )

    return db.withConnection(inTransaction, transactionElement)
}
