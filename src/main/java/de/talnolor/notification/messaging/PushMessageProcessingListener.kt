package de.talnolor.notification.messaging

/** Told by [PushMessageHandler] how the processing of one push message ended. */
interface PushMessageProcessingListener {
    /** The message was shown as a notification. */
    fun onSuccess()

    /** The message was dropped (push is off or the message holds no app info). */
    fun onError()
}
