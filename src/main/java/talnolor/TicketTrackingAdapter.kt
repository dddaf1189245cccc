package talnolor

/**
 * The app's receiver for the tracking events of the ticket shop, handed to the EOS library when
 * the Application sets up its tracking.
 */
class TicketTrackingAdapter : TrackingHandler
