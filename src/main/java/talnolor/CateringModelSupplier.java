/*
 * Supplies one of two objects, chosen by the index fixed at construction.
 */
package talnolor;

import com.siemens.sdk.flow.amenity.presentation.CateringViewModel;

public final class CateringModelSupplier implements NoArgFunction {
    public final int index;

    public CateringModelSupplier(int index) {
      this.index = index;
    }

  @Override
  public final Object invoke() {
    StringSerializer serializer;
    // Index 0 delegates to CateringViewModel, and any other index, negatives included, builds a
    // new StateFlowHolder on each call.
    switch (this.index) {
            case 0: {
                return CateringViewModel.b();
            }
            default: {
                serializer = StringSerializer.INSTANCE;
                // The same serializer instance is passed as both constructor arguments.
                StateFlowHolder holder = new StateFlowHolder(serializer, serializer);
                return holder;
            }
        }
   }
}
