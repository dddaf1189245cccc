package talnolor;

import java.util.ArrayList;

/**
 * Insert and load take continuations and suspend. observeFrom and observeUntil return flows keyed
 * on the given time.
 */
public interface TripDao {
  public Object insertAt(long time, TripLoadContinuation continuation);

  public Object load(ContinuationImpl continuation);

  public Object insertAll(ArrayList trips, TripInsertContinuation continuation);

  public MappedFlow observeFrom(long time);

  public MappedFlow observeUntil(long time);
}
