package com.siemens.sdk.flow.trm.data.event;

/**
 * Stand-in for the Siemens TRM SDK's MessageEvent: the event that the SDK posts on the EventBus,
 * a message name (e.g. "CONTENT_CACHE") and an optional message type (e.g. a new push token).
 */
public class MessageEvent {
    private final String message;
    private String messageType;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageType() {
        return messageType;
    }

    public MessageEvent setMessageType(String messageType) {
        this.messageType = messageType;
        return this;
    }
}
