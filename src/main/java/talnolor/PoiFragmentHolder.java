/*
 * Serves two roles with one held value. As a ResultCallback it passes the result map to
 * PoiFragment.l0 for the held fragment. As a Gson ObjectConstructor it throws a JsonIOException
 * with the held value as its message. Each role needs the matching type: a PoiFragment or a
 * String.
 */
package talnolor;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.siemens.sdk.flow.poi.presentation.standard.PoiFragment;

import java.util.Map;

public final class PoiFragmentHolder implements ObjectConstructor, ResultCallback {
    public final Object target;

    public PoiFragmentHolder(Object poiFragment) {
        this.target = poiFragment;
    }

    @Override
    public void onResult(Object result) {
        PoiFragment.l0((PoiFragment) this.target, (Map) result);
    }

    @Override
    public Object b() {
        throw new JsonIOException((String) this.target);
    }
}
