/*
 * Declares four storage operations; load, save and find return untyped Object results.
 */
package talnolor;

import java.util.ArrayList;

public interface ResultStore {
    MappedFlow getAll();

    Object load(ResultBag bag);

    Object save(ArrayList list, SaveContinuation continuation);

    Object find(String id, RemoveLocationAction removeLocationAction);
}
