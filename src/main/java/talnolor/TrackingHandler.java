package talnolor;

/**
 * Receives the tracking events of the ticket shop, which the shop library reports to the app.
 */
public interface TrackingHandler {
}
