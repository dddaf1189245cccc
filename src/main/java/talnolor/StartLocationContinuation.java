/*
 * Suspended state for DeepLinkHandler's start-location lookup, holding the last resume result and
 * a label.
 */
package talnolor;

import de.talnolor.android.DeepLinkHandler;

@CoroutineDebugMetadata(c = "de.talnolor.android.UriParserProvider", f = "UriParserProvider.kt", l = {86}, m = "getStartLocation")
public final class StartLocationContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final DeepLinkHandler provider;

    public StartLocationContinuation(DeepLinkHandler deepLinkHandler, SuspendContinuation continuation) {
        super(continuation);
        this.provider = deepLinkHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters DeepLinkHandler.resolveStationLocation with
        // this object as its continuation and null as the middle argument.
        this.label |= Integer.MIN_VALUE;
        return DeepLinkHandler.resolveStationLocation(this.provider, null, this);
    }
}
