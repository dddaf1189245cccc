package talnolor

import de.rendavia.mticket.model.manifest.HolidayEntity
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that maps each list of [HolidayEntity]s to a list of [Date]s and passes it on to another collector.
 */
class HolidayDateCollector(private val collector: FlowCollector<List<Date>>, profileRepository: ProfileRepository) :
    FlowCollector<List<HolidayEntity>> {

    /**
     * Output keeps the input order and size; an empty list is passed on as an empty list.
     */
    override suspend fun emit(holidays: List<HolidayEntity>) {
        // timestamp is taken as epoch milliseconds, as that is what the Date constructor expects.
        val dates = holidays.map { holiday -> Date(holiday.timestamp) }
        collector.emit(dates)
    }
}
