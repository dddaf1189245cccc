package talnolor

/**
 * Stores the item under the key, commits only when the parser requires it, then returns Accepted.
 */
internal suspend fun <T> CustomerStorageRepository.saveItem(key: String, item: StorageItem): ResponseHandler.Result.Accepted<T> {
    storeAsCollection(key, item)
    if (isoParser.requiresCommit()) {
        commit()
    }
    return ResponseHandler.Result.Accepted()
}
