/*
 * Declares four fetch operations, each returning Object; three take a continuation, while
 * fetchPage takes a page index and a request instead.
 */
package talnolor;

import java.util.ArrayList;

public interface AsyncFetcher {

    Object fetchDetails(ReferenceSyncContinuation continuation);
    Object fetchItems(ArrayList items, ReferenceSyncContinuation continuation);
    Object fetchPage(int pageIndex, PageRequest request);
    Object fetchSummary(GetAllSemestersContinuation continuation);
}
