package talnolor;

import de.rendavia.mticket.peer.storage.StorageEntity;

/**
 * Storage operations for entities; the continuation parameters mark them as suspend calls.
 */
public interface StorageRepository {
    Object fetchToken(String str, String str2, ContinuationImpl continuationImpl);

    MappedFlow getEntity(String str);

    Object readEntries(LogoutContinuation logoutContinuation);

    Object removeEntry(RemoveEntryContinuation removeEntryContinuation);

    Object saveEntity(StorageEntity storageEntity, SaveItemLocalContinuation saveItemLocalContinuation);

    Object updateEntry(String str, DeleteItemLocalContinuation deleteItemLocalContinuation);
}
