/*
 * Data access contract for trips: insert and load operations that take a continuation, plus
 * observeFrom and observeUntil, which each return a MappedFlow tied to a time value.
 */
package talnolor;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;

public interface TripDao {
  public Object insertAt(long time, Continuation<Object> continuation);

  public Object load(Continuation<Object> continuation);

  public Object insertAll(ArrayList trips, Continuation<Object> continuation);

  public MappedFlow observeFrom(long time);

  public MappedFlow observeUntil(long time);
}
