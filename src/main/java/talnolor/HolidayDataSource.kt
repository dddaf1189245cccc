package talnolor

import de.rendavia.mticket.model.manifest.HolidayEntity
import kotlinx.coroutines.flow.Flow
import kotlin.Unit

/**
 * The stored holidays of the ticket manifest, as HolidayDao keeps them.
 */
interface HolidayDataSource {
    suspend fun replaceHolidays(holidayList: ArrayList<HolidayEntity>)

    /** Emits whenever the stored holidays change. */
    fun observeHolidays(): Flow<Unit>

    suspend fun clearHolidays()
}
