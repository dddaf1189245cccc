package talnolor

import de.rendavia.mticket.model.manifest.HolidayEntity
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that maps each list of [HolidayEntity]s emitted by the source flow to a list of [Date]s.
 */
class HolidayDateFlow(private val source: Flow<List<HolidayEntity>>, private val profileRepository: ProfileRepository) :
    Flow<List<Date>> {
    override suspend fun collect(collector: FlowCollector<List<Date>>) {
        // Each collection of this flow collects the source again with a fresh collector.
        source.collect(HolidayDateCollector(collector, profileRepository))
    }
}
