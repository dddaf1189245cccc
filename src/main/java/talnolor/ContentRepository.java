/*
 * Repository contract in which each operation takes a continuation and returns Object, plus
 * getAll, which exposes the stored items as a MappedFlow.
 */
package talnolor;

import java.util.ArrayList;

public interface ContentRepository {
  public Object deleteItem(ReferenceSyncContinuation continuation);

  public Object updateItem(String host, String realm, GetAllWithMatchingHostAndRealmContinuation continuation);

  public Object queryItems(String host, int port, String realm, HtaccessMatchContinuation continuation);

  public Object saveItems(ArrayList items, ReferenceSyncContinuation continuation);

  public MappedFlow getAll();
}
