/*
 * Tests ReviewPromptRuleSet.shouldAskForReview against a database opened through
 * TriggerEventDbHelper, writing rows straight into its triggerevents and FeedbackPromptLog tables
 * and checking the answer after each step.
 */
package talnolor

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import de.talnolor.utils.AppUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The smart review's rules, as the start asks them: enough starts on enough days, a map and a route use. */
@RunWith(RobolectricTestRunner::class)
class ReviewPromptRuleSetTest {

    private val db: SQLiteDatabase = TriggerEventDbHelper(RuntimeEnvironment.getApplication(), null, null, 1).writableDatabase
    private val day = 24 * 60 * 60 * 1000L

    /**
     * Each event is stamped with the current version code, the same one the prompt log row below
     * uses.
     */
    private fun event(type: Int, time: Long) {
        db.insert("triggerevents", null, ContentValues().apply {
            put("timestamp", time)
            put("eventtype", type)
            put("appversion", AppUtils.getVersionCode())
        })
    }

    @Test
    fun asksOnlyWhenStartsDaysAndBothUsesAreThereAndNotAgainForTheSameVersion() {
        val rules = ReviewPromptRuleSet()
        // Ten type 1 events over three days: it % 3 gives day offsets 0, 1, 2, so four, three and
        // three events.
        repeat(10) { event(1, it % 3 * day) }
        event(2, 0)
        assertFalse(rules.shouldAskForReview(db))

        // Adding one type 3 event to the rows above turns the answer true.
        event(3, 0)
        assertTrue(rules.shouldAskForReview(db))

        // A FeedbackPromptLog row for the current version code turns the answer false again,
        // though every event is still there.
        db.insert("FeedbackPromptLog", null, ContentValues().apply {
            put("timestamp", 1L)
            put("appversion", AppUtils.getVersionCode())
        })
        assertFalse(rules.shouldAskForReview(db))
    }
}
