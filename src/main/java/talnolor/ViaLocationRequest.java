/*
 * Starts a location pick for a trip field. It encodes the field type and via position as JSON and
 * navigates from the captured fragment with a request under the via location request key.
 */
package talnolor;

import kotlinx.serialization.json.Json;

public final class ViaLocationRequest implements NoArgFunction {
    public final ViaStopsFragment navigator;
    public final LocationFieldType locationType;
    public final int viaIndex;

    public ViaLocationRequest(int viaIndex, LocationFieldType viaLocationType, ViaStopsFragment viaStopsFragment) {
        this.navigator = viaStopsFragment;
        this.locationType = viaLocationType;
        this.viaIndex = viaIndex;
    }

    @Override
    public final Object invoke() {
        Integer index = this.viaIndex;
        LocationFieldType type = this.locationType;
        // The index matters only for VIA fields. For any other type it becomes null, so the
        // encoded position is 0.
        if (type != LocationFieldType.VIA) {
            index = null;
        }
        int viaPosition = index != null ? index.intValue() : 0;
        ViaStopsFragment viaStopsFragment = this.navigator;
        viaStopsFragment.getClass();
        String payload = Json.DEFAULT.encodeToString((ValueSerializer) ViaEditRequest.Companion.serializer(), new ViaEditRequest(type, viaPosition));
        // The flag is true only for a VIA field whose view model has locationFlag set.
        LocationRequestParams request = LocationRequestParams.Companion.create(
            "de.talnolor.nxt.connection.via.REQUEST_KEY_LOCATION", null,
            type == LocationFieldType.VIA && viaStopsFragment.getViewModel().locationFlag, payload, 18);
        NavigationHelper.forFragment(viaStopsFragment).navigate(request, 7);
        return Unit.INSTANCE;
    }
}
