package talnolor

class ResourceCleaner : UnaryFunction<SqlConnection, Unit> {
    override fun invoke(connection: SqlConnection) {
        val prepared = connection.prepare("DELETE FROM resource")
        // The finally block closes the statement even when step throws.
        try {
            prepared.step()
        } finally {
            prepared.close()
        }
    }
}
