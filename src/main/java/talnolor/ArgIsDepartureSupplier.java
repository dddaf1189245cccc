/*
 * Lazily supplies the departure flag from the fragment's arguments bundle.
 */
package talnolor;

public final class ArgIsDepartureSupplier implements NoArgFunction {
    public final StationTableResultFragment fragment;

    public ArgIsDepartureSupplier(StationTableResultFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
      int index = StationTableResultFragment.DEFAULT_INDEX;
      // requireArguments throws if the fragment has no arguments, and a missing key makes
      // getBoolean return false.
      return this.fragment.requireArguments().getBoolean("ARG_IS_DEPARTURE");
   }
}
