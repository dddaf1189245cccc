/*
 * Robolectric test that asks AboLib for tickets, then calls the headless module's ticketList by
 * reflection with a JSON array and checks the callback got the decoded ticket. The request comes
 * first, and the asserts expect the callback to have run once invoke returns.
 */
package com.welletix.abomodule

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.welletix.abomodule.model.TicketHuelle
import com.welletix.abomodule.model.TicketStatus
import com.welletix.abomodule.module.HeadlessTicketPackage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app asks the subscription module for its tickets; the test plays the module's JavaScript,
 * which answers through the native module that its package registers, as the bridge calls it.
 */
@RunWith(RobolectricTestRunner::class)
class AboLibTicketListTest {

    @Test
    fun theTicketsThatTheJavaScriptSideReportsReachTheCaller() {
        val app = RuntimeEnvironment.getApplication()
        var tickets: Array<TicketHuelle>? = null
        // The failure callback does nothing, so an error shows up only as tickets staying null and
        // the !! below throwing.
        AboLib(AboStage.PRODUKTION, AboVariant.MVV).ticketList(app, { tickets = it }, { })

        val module = HeadlessTicketPackage().createNativeModules(ReactApplicationContext(app))
            .single { it.name == "HeadlessTicketModule" }
        // single fails the test unless there is exactly one public ticketList method that carries
        // @ReactMethod.
        val method = module.javaClass.methods.single { it.name == "ticketList" && it.isAnnotationPresent(ReactMethod::class.java) }
        // klasse is sent as the text "null", and the asserts below expect it to come back as a
        // real null.
        method.invoke(module, """[{"referenzId":"R-1","produktname":"Monatsabo","ersterGeltungszeitpunkt":"2026-12-01T00:00:00+01:00[Europe/Berlin]",
            "ticketStatus":"READY","tarifgebercode":7,"auftragsnummer":"A-1","klasse":"null"}]""")

        // single fails if the callback got no tickets or more than one.
        val ticket = tickets!!.single()
        assertEquals(listOf("R-1", "Monatsabo", "A-1"), listOf(ticket.referenzId, ticket.produktname, ticket.auftragsnummer))
        assertEquals(TicketStatus.READY, ticket.ticketStatus)
        assertEquals(null, ticket.klasse)
        assertEquals(7, ticket.tarifgebercode)
    }
}
