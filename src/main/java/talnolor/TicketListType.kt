package talnolor

/**
 * The tabs of the ticket list. The code is stored as the last active tab ("tickeos_lactab") and
 * passed as the tab argument of the ticket list; index and tabIndex name the same code.
 */
enum class TicketListType(val code: Int) {
    VALID(0),
    CREDIT(1),
    EXPIRED(2),
    OTHER(3);

    val index: Int
        get() = code

    val tabIndex: Int
        get() = code
}
