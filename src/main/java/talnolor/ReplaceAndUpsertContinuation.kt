package talnolor

/**
 * Transaction body of MessageDaoImpl.replaceAndUpsert: runs the default
 * replace-and-upsert logic on the DAO with the given messages.
 */
internal class ReplaceAndUpsertContinuation(
    private val dao: MessageDaoImpl,
    private val list: ArrayList<Message>,
) {
    /**
     * Delegates entirely. The list goes to the defaults unchanged.
     */
    suspend operator fun invoke() {
        MessageDaoDefaults.replaceAndUpsert(dao, list)
    }
}
