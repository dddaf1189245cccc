/*
 * Composable lambda that captures eleven values at construction. When invoked with a composer, it
 * forwards all of them to TicketScreens.renderTicketState.
 */
package talnolor;

import android.graphics.Bitmap;

public final class MapTileContent implements TwoArgFunction {
    public final Ticket node;
    public final TicketConfig config;
    public final Overlay.Handle imageLoader;
    public final MapConfig2 density;
    public final RouteData colors;
    public final LogoState flags;
    /**
     * The same Bitmap instance is passed to the renderer on every invocation.
     */
    public final Bitmap bitmap;
    public final OfferSource cache;
    public final NoArgFunction placeholder;
    public final NoArgFunction errorContent;
    public final UnaryFunction onLoaded;

    public MapTileContent(Ticket ticket, TicketConfig ticketConfig, Overlay.Handle overlayHandle, MapConfig2 mapConfig2, RouteData routeData, LogoState logoState, Bitmap bitmap, OfferSource offerSource, NoArgFunction noArgFunction, NoArgFunction noArgFunction2, UnaryFunction unaryFunction, int i) {
        node = ticket;
        config = ticketConfig;
        imageLoader = overlayHandle;
        density = mapConfig2;
        colors = routeData;
        flags = logoState;
        this.bitmap = bitmap;
        cache = offerSource;
        placeholder = noArgFunction;
        errorContent = noArgFunction2;
        onLoaded = unaryFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only null-checked by getClass(); BitMixer.mixBits(1) is passed
        // as the flags instead of the received value.
        TicketScreens.renderTicketState(node, config, imageLoader, density, colors, flags, bitmap, cache, placeholder, errorContent, onLoaded, composer, BitMixer.mixBits(1));
        return Unit.INSTANCE;
    }
}
