package talnolor

class DeleteEntitlementContentAction(private val entitlementId: String) : UnaryFunction<Any, Unit> {
    override fun invoke(p1: Any) {
        val db = p1 as SqlConnection
        val statement = db.prepare("DELETE FROM entitlementContent WHERE entitlementId = ?")
        // The statement is closed even when binding or executing throws.
        try {
            // Parameter indices start at 1.
            statement.bindText(1, entitlementId)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
