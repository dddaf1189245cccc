/*
 * No-argument function whose work depends on mode. Mode 0 builds a MapDataSource from the host map
 * fragment's context with an empty string. Any other mode puts the filter fragment's current
 * product mask into a Bundle under ARG_PRODUCT_MASK, hands it to the parent fragment manager with
 * the ConnectionFilterScreen request key, and navigates up, returning Unit.
 */
package talnolor;

import android.os.Bundle;

import de.talnolor.model.BitFlags;
import de.talnolor.utils.JsonParcel;

public final class FilterScreenProvider implements NoArgFunction {

    public final int mode;
    public final EventHost source;

    public FilterScreenProvider(EventHost host, int mode) {
        this.mode = mode;
        this.source = host;
    }

    @Override
    public final Object invoke() {
        return switch (this.mode) {
            case 0 -> {
                // The host must be a haf.MapFragment in mode 0, or the cast throws
                // ClassCastException.
                var context = ((haf.MapFragment) this.source).getContext();
                yield new MapDataSource(context, "");
            }
            default -> {
                var fragment = (StationTableFilterFragment) this.source;

                var args = new Bundle();

                var productMask = fragment.getViewModel().productMask.getValue();
                var serializer = BitFlags.Companion.serializer();
                // The mask is wrapped with the BitFlags serializer into a JsonParcel, so it can be
                // stored in the Bundle as a Parcelable.
                var productMaskParcel = new JsonParcel(new JsonParcel.Payload.FromSerializableX(productMask, serializer));

                args.putParcelable("ARG_PRODUCT_MASK", productMaskParcel);

                var fragmentManager0 = fragment.getParentFragmentManager();
                String requestKey = "ConnectionFilterScreen.requestKey";
                fragmentManager0.m0(args, requestKey);
                var navController = NavigationHelper.findNavController(fragment);
                navController.navigateUp();
                yield Unit.INSTANCE;
            }
        };
    }
}
