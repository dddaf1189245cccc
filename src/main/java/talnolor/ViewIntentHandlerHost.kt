package talnolor

/**
 * An activity that lets one screen at a time handle the VIEW intents it receives before its own
 * handling does.
 */
interface ViewIntentHandlerHost {
    fun registerViewIntentHandler(handler: NewIntentHandler)

    fun unregisterViewIntentHandler()
}
