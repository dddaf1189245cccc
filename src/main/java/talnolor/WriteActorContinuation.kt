package talnolor

/**
 * Hands an update message received by the write actor to [DataStoreImpl.handleUpdate].
 */
internal suspend fun DataStoreImpl<Any>.writeActorContinuation(msg: Message.Update<Any>) = handleUpdate(msg)
