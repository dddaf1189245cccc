/*
 * Composable content lambda that captures everything needed to draw a ticket and, when invoked
 * with a Composer, forwards it all to TicketScreens.renderTicket.
 */
package talnolor;

import android.graphics.Bitmap;

public final class BitmapContentLambda implements TwoArgFunction {
    public final Ticket ticket;
    public final MapConfig2 config;
    public final RouteData routeData;
    public final LogoState logo;
    public final Bitmap bitmap;
    public final OfferSource offerSource;
    public final NoArgFunction onClick;

    /**
     * Each argument is stored as given for the later invoke call.
     */
    public BitmapContentLambda(Ticket ticket, MapConfig2 config, RouteData routeData, LogoState logo, Bitmap bitmap2, OfferSource offerSource2, NoArgFunction onClick2, int i) {
        this.ticket = ticket;
        this.config = config;
        this.routeData = routeData;
        this.logo = logo;
        this.bitmap = bitmap2;
        this.offerSource = offerSource2;
        this.onClick = onClick2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer it = (Composer) obj;
        ((Number) obj2).intValue();
        // The incoming int is not forwarded; renderTicket always receives BitMixer.mixBits(1) as
        // its flags.
        TicketScreens.renderTicket(this.ticket, this.config, this.routeData, this.logo, this.bitmap, this.offerSource, this.onClick, it, BitMixer.mixBits(1));
        return Unit.INSTANCE;
    }
}
