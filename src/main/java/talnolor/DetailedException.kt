/*
 * MessageException subtype that passes its detail message unchanged to the parent constructor.
 */
package talnolor

class DetailedException(detailMessage: String) : MessageException(detailMessage) {}
