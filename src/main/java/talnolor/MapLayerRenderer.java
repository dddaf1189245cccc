/*
 * Two-argument function that casts its first argument to the composer and ignores the second. It
 * passes the stored fraction, title, connection and callback to screen.ConnectionSection with
 * wce.a(49) as the final argument, then returns ghi.a.
 */
package talnolor;

import de.talnolor.model.Connection;

public final class MapLayerRenderer implements h46 {
    public final ConnectionDetailsScreen2 screen;
    public final float fraction;
    public final String title;
    public final Connection connection;
    public final t36 callback;

    public MapLayerRenderer(ConnectionDetailsScreen2 connectionDetailsScreen, float fraction, String str, Connection connection, t36 callback, int changed) {
        screen = connectionDetailsScreen;
        this.fraction = fraction;
        title = str;
        this.connection = connection;
        this.callback = callback;
    }

    @Override // haf.h46
    public final Object invoke(Object obj, Object obj2) {
        uy1 composer = (uy1) obj;
        int mixBits = wce.a(49);
        Connection connection = this.connection;
        t36 callback = this.callback;
        screen.ConnectionSection(fraction, title, connection, callback, composer, mixBits);
        return ghi.a;
    }
}
