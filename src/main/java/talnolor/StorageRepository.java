/*
 * Storage contract whose methods mostly take a continuation and return Object, so each can return
 * either a result or a suspension marker. getEntity is the exception: it returns a mapped flow
 * directly without suspending.
 */
package talnolor;

import kotlin.coroutines.Continuation;

import de.rendavia.mticket.peer.storage.StorageEntity;

public interface StorageRepository {
    Object fetchToken(String str, String str2, Continuation<Object> continuationImpl);

    MappedFlow getEntity(String str);

    Object readEntries(Continuation<Object> logoutContinuation);

    Object removeEntry(Continuation<Object> removeEntryContinuation);

    Object saveEntity(StorageEntity storageEntity, Continuation<Object> saveItemLocalContinuation);

    Object updateEntry(String str, Continuation<Object> deleteItemLocalContinuation);
}
