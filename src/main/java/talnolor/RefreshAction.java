/*
 * Each refresh gets the model from the host's IsoParser and reloads it once.
 */
package talnolor;

public final class RefreshAction implements Refreshable {
    public final RefreshHost host;

    public RefreshAction(RefreshHost refreshHost) {
        this.host = refreshHost;
    }

    @Override
    public final void refresh() {
        int i = RefreshHost.initMarker;
        IsoParser isoParser = this.host.isoParser;
        isoParser.getModel().reload();
    }
}
