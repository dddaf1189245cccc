/*
 * Three outcomes: an invalid-title string resource, a Ticket2 value, or a plain title.
 */
package talnolor

sealed class TitleResult {
    data class InvalidTitle(val invalidStringRes: Int) : TitleResult()
    data class Ticket(val baseTicketMeta: Ticket2) : TitleResult()
    data class Title(val title: String) : TitleResult()
}
