/*
 * Maps an integer position to a TripFilters.Option and sets it as the selectedFilter value in the
 * fragment's view model.
 */
package talnolor;

public final class MyTripsFilterSelector implements UnaryFunction {
  public final MyTripsFragment fragment;

  public MyTripsFilterSelector(MyTripsFragment tripsFragment) {
    fragment = tripsFragment;
  }

  @Override
  public final Object invoke(Object obj) {
    int intValue = (Integer) obj;

    // The index follows the order of Option.entries; an index outside that array throws
    // ArrayIndexOutOfBoundsException.
    fragment.getViewModel().selectedFilter.setValue(((TripFilters.Option[]) TripFilters.Option.entries.toArray(new TripFilters.Option[0]))[intValue]);
    return Unit.INSTANCE;
  }
}
