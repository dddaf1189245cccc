package com.welletix.abomodule.model

import java.time.OffsetDateTime

/**
 * Ticket Datenklasse
 *
 * @param referenzId Referenz-ID des Abos
 * @param produktname Bezeichnung des Produkts/Abos
 * @param klasse  Klasse des Tickets
 * @param ersterGeltungszeitpunkt Erster Geltungszeitpunkt
 * @param letzterGeltungszeitpunkt Letzter Geltungszeitpunkt (Ende)
 * @param ticketStatus Ticket Status
 * @param ticketStatusInfo Additional info about the ticket status
 * @param raeumlicheGueltigkeit Räumliche Gültigkeit
 * @param tarifgebercode Nummer, die das ausgebende Verkehrsunternehmen kennzeichnet
 * @param auftragsnummer Auftragsnummer
 * @param aboMessage optionale Mitteilung, wenn vorhanden
 */
data class TicketHuelle(
    val referenzId: String = "",
    val produktname: String = "",
    val klasse: String? = null,
    val ersterGeltungszeitpunkt: OffsetDateTime = OffsetDateTime.now(),
    val letzterGeltungszeitpunkt: OffsetDateTime? = null,
    val ticketStatus: TicketStatus = TicketStatus.EMPTY,
    val ticketStatusInfo: String? = null,
    val raeumlicheGueltigkeit: String? = null,
    val tarifgebercode: Int = 0,
    val auftragsnummer: String = "",
    val aboMessage: AboMessage? = null
)
