/*
 * Exercises the loyalty voucher screens and the unwanted-voucher bookkeeping against a local HTTP
 * server whose handler each test supplies, picking the JSON body by the end of the request path.
 * Every test that plays a server stops it in a finally block, so a failed assertion does not leave
 * port 8082 taken for the next test. The screen tests start activities from intents, wait on the
 * main looper with idleUntil, and read rows and rating bars from the view tree. The feedback tests
 * capture the body the form posts and compare its answers as parsed JSON.
 */
package de.talnolor.main

import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.LoyaltyManager
import com.siemens.sdk.flow.loyalty.presentation.standard.feedback.LoyaltyFeedbackActivity
import com.siemens.sdk.flow.loyalty.presentation.standard.vouchers.LoyaltyVouchersActivity
import de.talnolor.app.menu.navigationactions.TrmCoupons
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * The menu's voucher entry opens the user's vouchers as the on-board server (played here on
 * setting_trm_base_url's 127.0.0.1:8082) sends them: the active tab lists the one that can still be
 * redeemed, with the redeems it has left, not the expired one; without the server the list says it
 * is empty. A voucher's feedback form sends the rating of each of its rows, and a single rating the stars
 * its bar shows. A voucher type that is no longer used up is no longer saved as unwanted.
 */
@RunWith(RobolectricTestRunner::class)
class TrmVouchersTest {

    companion object {
        @ClassRule
        @JvmField
        val onAndroid = AsOnAndroid()
    }

    @Test
    fun theMenusVoucherEntryListsTheUsersRedeemableVouchers() {
        // Types and vouchers come from separate paths; both vouchers point at type 7 through
        // voucherTypeRef, and the row shows that type's name.
        val server = playOnBoardServer { exchange ->
            val path = exchange.requestURI.path
            when {
                // voucherType and branchInfo are JSON objects held inside strings, hence the
                // escaped quotes.
                path.endsWith("/getMyLoyaltyVoucherTypes") ->
                    """[{"id":7,"name":"Free coffee","description":"One coffee","voucherType":"{\"useCase\":1}",""" +
                        """"maxRedeems":3,"redeemCount":0,"sponsorRef":{"id":1,"name":"Cafe","branchInfo":"{\"shops\":[]}"}}]"""
                // Both vouchers are valid with status 1 and differ in validTill, which lies in the
                // past for V2.
                path.endsWith("/getMyVouchers") ->
                    """[{"id":1,"valid":true,"voucherTypeRef":7,"voucherCode":"V1","status":1,"redeemCounter":3,"validTill":"2099-01-01T00:00:00+0000"},""" +
                        """{"id":2,"valid":true,"voucherTypeRef":7,"voucherCode":"V2","status":1,"validTill":"2001-01-01T00:00:00+0000"}]"""
                else -> "[]"
            }
        }
        try {
            val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            TrmCoupons.execute(from)
            val opened = shadowOf(from).nextStartedActivity
            assertEquals(LoyaltyVouchersActivity::class.java.name, opened.component?.className)
            val vouchers = Robolectric.buildActivity(LoyaltyVouchersActivity::class.java, opened).setup().get()
            val list = vouchers.findViewById<RecyclerView>(R.id.trm_loy_voucher_list_rv)
            // The wait is for any item; the next check then demands exactly one, so a list that
            // also shows V2 fails.
            idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
            assertEquals(1, list.adapter?.itemCount)
            assertEquals("Free coffee", list.getChildAt(0).findViewById<TextView>(R.id.loy_voucher_campaign_name).text.toString())
            // not yet redeemed: the count it can still be redeemed, as the server issues it
            assertEquals("Redeems left: 3", list.getChildAt(0).findViewById<TextView>(R.id.loy_voucher_details).text.toString())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun theVoucherListShowsItsEmptyTextWhenTheServerCannotBeReached() {
        // No server listens on 8082: the voucher types request fails.
        val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        TrmCoupons.execute(from)
        val vouchers = Robolectric.buildActivity(LoyaltyVouchersActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val empty = vouchers.findViewById<View>(R.id.trm_loy_voucher_empty_tv)
        // The wait is on VISIBLE rather than on the view existing, since the empty view is found
        // before it is shown.
        idleUntil { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
    }

    /**
     * Walks the view tree depth first and collects every RatingBar in child order; a view that is
     * neither a RatingBar nor a ViewGroup adds nothing. The feedback tests rely on that order to
     * take the first bar as the first row.
     */
    private fun ratingBars(v: View): List<RatingBar> =
        if (v is RatingBar) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { ratingBars(g.getChildAt(it)) } }.orEmpty()

    /** Plays the voucher type 7 whose feedback form asks the rating [question], and hands each sent feedback on. */
    private fun playFeedbackServer(question: String, onSent: (String) -> Unit) = playOnBoardServer { exchange ->
        val path = exchange.requestURI.path
        // The feedback form is a JSON document held in a string field, so its quotes arrive as
        // escapes; question is spliced in after parameterName and must be escaped the same way.
        when {
            path.endsWith("/getMyLoyaltyVoucherTypes") ->
                """[{"id":7,"name":"Free coffee","voucherType":"{\"useCase\":1}","sponsorRef":{"id":1,"name":"Cafe"},""" +
                    """"feedbackForm":"{\"id\":1,\"questions\":[{\"idx\":1,\"type\":\"RATING_GROUP\",\"parameterName\":\"stay\",""" +
                    """$question}]}"}]"""
            path.endsWith("/setMyVoucherFeedback") -> {
                // The body is handed to onSent before the answer is written, so a test waiting on
                // sent sees it once the post reached the server.
                onSent(exchange.requestBody.reader().readText())
                """{"id":1,"valid":true,"voucherTypeRef":7,"voucherCode":"V1","status":1}"""
            }
            else -> "[]"
        }
    }

    @Test
    fun aVouchersFeedbackFormSendsTheRatingOfEachRow() {
        var sent: String? = null
        // The group question has an empty label and two rows, Seat and Food, whose own values 1
        // and 2 are not the keys of the answer.
        val server = playFeedbackServer("""\"label\":\"\",\"subElements\":[{\"label\":\"Seat\",\"value\":1},{\"label\":\"Food\",\"value\":2}]""") { sent = it }
        try {
            // as the voucher's details start it
            val intent = Intent(RuntimeEnvironment.getApplication(), LoyaltyFeedbackActivity::class.java)
                .putExtra("voucherTypeId", 7).putExtra("voucherId", 1)
            val screen = Robolectric.buildActivity(LoyaltyFeedbackActivity::class.java, intent).setup().get()
            // Waits for both rows' bars; the destructuring takes them in tree order, Seat first,
            // then Food.
            idleUntil { ratingBars(screen.window.decorView).size == 2 }
            val (seat, food) = ratingBars(screen.window.decorView)
            seat.rating = 3f
            food.rating = 4f
            screen.findViewById<View>(R.id.loyalty_feedback_send_button).performClick()
            idleUntil { sent != null }
            // Only the first answer is checked. Its value maps each row's index, as a string, to
            // its stars, so Seat rated 3 at index 0 and Food rated 4 at index 1 give
            // {"0":3,"1":4}.
            val answer = JsonParser.parseString(sent).asJsonObject["answers"].asJsonArray[0].asJsonObject
            assertEquals(JsonParser.parseString("""{"0":3,"1":4}"""), answer["value"])
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun aSingleRatingSendsTheStarsItsBarShows() {
        var sent: String? = null
        // A question without subElements gives a single bar.
        val server = playFeedbackServer("""\"label\":\"Your stay\"""") { sent = it }
        try {
            // sent as the bar shows it: untouched (voucher 1), and moved below its first star (voucher 2)
            for ((voucherId, moved) in listOf(1 to null, 2 to 0f)) {
                // sent is reset each round so that the wait below sees the second voucher's post,
                // not the first one's.
                sent = null
                val intent = Intent(RuntimeEnvironment.getApplication(), LoyaltyFeedbackActivity::class.java)
                    .putExtra("voucherTypeId", 7).putExtra("voucherId", voucherId)
                val screen = Robolectric.buildActivity(LoyaltyFeedbackActivity::class.java, intent).setup().get()
                idleUntil { ratingBars(screen.window.decorView).size == 1 }
                val bar = ratingBars(screen.window.decorView).single()
                moved?.let { bar.rating = it }
                screen.findViewById<View>(R.id.loyalty_feedback_send_button).performClick()
                idleUntil { sent != null }
                val answer = JsonParser.parseString(sent).asJsonObject["answers"].asJsonArray[0].asJsonObject
                // The expected value is read from the bar after the click and truncated by toInt,
                // so a bar showing 2.5 stars would be expected to send 2.
                assertEquals(JsonParser.parseString("""{"0":${bar.rating.toInt()}}"""), answer["value"])
            }
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun aVoucherTypeNoLongerUsedUpIsNoLongerSavedAsUnwanted() {
        // usedUp switches the counts the handler sends on each request, without restarting the
        // server.
        var usedUp = true
        val server = playOnBoardServer { exchange ->
            val count = if (usedUp) 3 else 0
            if (exchange.requestURI.path.endsWith("/getMyLoyaltyVoucherTypes"))
                """[{"id":7,"name":"Free coffee","maxVouchers":3,"issuedCount":$count,"maxRedeems":3,"redeemCount":$count}]"""
            else "[]"
        }
        try {
            val manager = LoyaltyManager.getInstance(RuntimeEnvironment.getApplication())
            // The manager's private prefs field is read by reflection to see what it saved.
            val prefs = ReflectionHelpers.getField<SharedPreferences>(manager, "prefs")
            manager.getAndSaveUnwantedVouchers()
            // Saving completes later, so the test waits on the overredeemed key alone and checks
            // the overissued key after it.
            idleUntil { prefs.getString(LoyaltyManager.OVERREDEEMED_VOUCHER, null) != null }
            // Type 7 is stored as the string "7" under both keys.
            assertEquals("7", prefs.getString(LoyaltyManager.OVERISSUED_VOUCHER, null))
            assertEquals("7", prefs.getString(LoyaltyManager.OVERREDEEMED_VOUCHER, null))
            // the type's counts are below its limits again
            usedUp = false
            manager.getAndSaveUnwantedVouchers()
            // The keys are expected to be removed, so getString returns its null default.
            idleUntil { prefs.getString(LoyaltyManager.OVERREDEEMED_VOUCHER, null) == null }
            assertEquals(null, prefs.getString(LoyaltyManager.OVERISSUED_VOUCHER, null))
            assertEquals(null, prefs.getString(LoyaltyManager.OVERREDEEMED_VOUCHER, null))
        } finally {
            server.stop(0)
        }
    }
}
