/*
 * Holds the suspended state of a default map-configuration load: on resume it stores the incoming
 * result, flags bitFlags and calls loadConfig on the outer loader again, passing itself as the
 * continuation.
 */
package talnolor;

import android.content.Context;

@ok3(c = "de.talnolor.maps.data.MapConfigurationFactory", f = "MapConfigurationFactory.kt", l = {102, 102}, m = "createDefault")

public final class CreateDefaultContinuation extends cq2 {
    public Object result;
    public int bitFlags;

    public final MapConfigLoader outer;

    public Object stateA;
    public MapHciMapping mapConfig;
    public Object stateB;
    public Object stateC;

    public CreateDefaultContinuation(MapConfigLoader loader, cq2 cq) {
        super(cq);
        outer = loader;
    }

    public Context context;
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit is set here; the lower bits keep whatever the loader stored in them
        // earlier.
        bitFlags |= 0x80000000;
        MapConfigLoader instance = MapConfigLoader.INSTANCE;
        return outer.loadConfig(null, null, this);
    }


}
