/*
 * Writes the stored calendar into a JSON object as validation_date: %tF gives year-month-day and
 * %tT gives hours:minutes:seconds, joined by one space.
 */
package talnolor

import com.google.gson.JsonObject
import java.util.GregorianCalendar

class ValidationDateWriter(
    val date: GregorianCalendar,
) : (JsonObject) -> kotlin.Unit {

    override fun invoke(validationJsonObject: JsonObject) {
        validationJsonObject.addProperty(
            "validation_date",
            String.format("%tF %tT", date, date),
        )
    }
}
