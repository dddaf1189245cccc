package talnolor

/**
 * Kind of a notice shown in a list; notices of the same kind count as one (see Notice.equals).
 */
enum class NoticeType {
    UNDEFINED,
    CONTACT_PERMISSION,
}
