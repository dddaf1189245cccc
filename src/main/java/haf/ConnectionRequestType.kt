package haf

/**
 * The kind of a connection request; a request is NORMAL unless it says otherwise. Stored by its
 * name in the request string ("requestType=").
 */
enum class ConnectionRequestType {
    NORMAL
}
