package talnolor

/** The app's receiver of the ticket shop's external products, registered at start. */
class EosExternalProductReceiver : ExternalProductReceiver
