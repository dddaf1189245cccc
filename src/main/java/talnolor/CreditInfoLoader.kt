/*
 * Reads every row of the credit table into a list of CreditInfoEntity objects. Column positions
 * are resolved by name once, then each row is read by position while the statement is stepped. The
 * statement is closed whether the read completes or throws.
 */
package talnolor

import de.rendavia.mticket.model.credit.CreditInfoEntity

class CreditInfoLoader : (SqlConnection) -> ArrayList<CreditInfoEntity> {

    override fun invoke(connection: SqlConnection): ArrayList<CreditInfoEntity> {
        val statement = connection.prepare("SELECT * FROM credit")
        val list: ArrayList<CreditInfoEntity>
        try {
            // Indexes are looked up before the loop so each row is read by position rather than by
            // name.
            val idIndex = ColumnIndexes.getColumnIndexOrThrow(statement, "id")
            val productIdentifierIndex = ColumnIndexes.getColumnIndexOrThrow(statement, "product_identifier")
            val nameIndex = ColumnIndexes.getColumnIndexOrThrow(statement, "name")
            val descriptionIndex = ColumnIndexes.getColumnIndexOrThrow(statement, "description")
            val creditTextIndex = ColumnIndexes.getColumnIndexOrThrow(statement, "credit_text")
            list = ArrayList()
            while (statement.step()) {
                val id = statement.getLong(idIndex)
                val productIdentifier =
                    if (statement.isNull(productIdentifierIndex)) null else statement.getText(productIdentifierIndex)
                val name = statement.getText(nameIndex)
                val description = statement.getText(descriptionIndex)
                val creditText = statement.getText(creditTextIndex)
                list.add(
                    CreditInfoEntity(
                        id,
                        productIdentifier,
                        name,
                        description,
                        creditText
                    )
                )
            }
        } finally {
            // Runs on both the normal and the throwing path, so the prepared statement is released
            // even if a column lookup or a row read fails.
            statement.close()
        }
        // An empty table yields an empty list; if an exception is thrown, the finally block runs
        // and this return is never reached.
        return list
    }
}
