/*
 * Clears a repository's data through its data source's parent, using that source's key.
 */
package talnolor

public suspend fun <T : PersistentObject> clearRepository(repository: DataLoader<T>) {
    val dao = repository.dataSource
    dao.parent.clear(dao.key)
}
