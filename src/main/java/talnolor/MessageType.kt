package talnolor

/**
 * What kind of message a message is: a remark, a disruption notice (HIM), traffic news, an icon,
 * external content or general information.
 */
enum class MessageType {
    UNDEFINED,
    REMARK,
    HIM,
    TRAFFIC,
    ICON,
    EXTERNAL_CONTENT,
    INFO,
    AVAILABILITY,
    DISRUPTION,
}
