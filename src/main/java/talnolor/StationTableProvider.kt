package talnolor

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.model.StationTableEntry
import de.talnolor.utils.GeneralStationTableUtils
import de.talnolor.utils.SimpleCurrentPositionResolver
import de.talnolor.utils.distanceInMeters
import java.util.Collections
import java.util.LinkedList

class StationTableProvider(
	context: Context,
	tableState: StationTableState,
	header: StationBoardHeaderProvider?,
	footer: FooterEntry?,
) : EntryProviderBase(context, tableState, header, footer) {
	lateinit var entries: ArrayList<ListEntry>
	/**
	 * Resolve entries to show on this list.
	 *
	 * @param forceCountdownMode countdown mode passed on to each journey entry
	 * @return list entries, including header and footer when present
	 */
	override fun buildEntries(forceCountdownMode: Boolean): List<ListEntry> {
		// Without a board nothing is built, and entries keeps the list from the previous build, so
		// refresh still works on that earlier list.
		val board = tableState.board ?: return Collections.emptyList()
		entries = ArrayList()

		val isAscendingBoard = board.isAscending

		// A null config leaves groupEntries with its own ordering; chronological sorting applies
		// only when the config flag is set.
		val sortConfig: StationTableUtils.SortConfig?
		if (MainConfig.instance.getBoolean("STATION_TABLE_SORT_GROUP_ENTRIES_CHRONOLOGICAL", false)) {
			sortConfig = StationTableUtils.SortConfig()
			sortConfig.ascending = isAscendingBoard
		} else {
			sortConfig = null
		}

		val listGroups: ArrayList<StationTableUtils.TableRow>

		val groups = GroupResolver.resolve(context, GroupResolver.GroupType.STB_GROUPS)
		val productIds = groups.options.map { it.productId() }
		val journeys = tableState.journeys

		// look up if we wish to use distance dependent grouping.
		if (StationTableUtils.isCurrentPositionMode(board)) {






			// group entries by name first.
			val stationGroups = HashMap<String, Map<Int, MutableList<StationTableUtils.StationEntry>>>()
			val stationEntries = HashMap<String, ArrayList<StationTableEntry>>()
			// Insertion order is kept, and only the first journey's distance is stored per station
			// name; later journeys of the same station never overwrite it.
			val stationCenterDistance = LinkedHashMap<String, Int>()
			val origin = board.details().origin()

			for (journey in journeys) {
				val name = journey.location.floorInfo.name
				// Without an origin every distance is -1, so sorting gives no distance order.
				val dist = if (origin != null) distanceInMeters(journey.location.floorInfo.retrieveCoord(), origin.retrieveCoord()) else -1

				var list = stationEntries[name]
				if (list == null) {
					list = ArrayList<StationTableEntry>()
					list.add(journey)
					stationEntries.put(name, list)
				} else {
					list.add(journey)
				}

				if (!stationCenterDistance.containsKey(name)) {
					stationCenterDistance.put(name, dist)
				}
			}

			// sort resulting map according to the distance of each station
			val list = LinkedList(stationCenterDistance.entries)

			// Stations are ordered by their stored distance, nearest first, assuming the
			// comparator sorts values ascending.
			Collections.sort(list, EntryValueComparator<String, Int>())

			val sortedDistMap = LinkedHashMap<String, Int>()
			for ((key, value) in list) {
				sortedDistMap.put(key, value)
			}

			// for each station group, sort them by product type

			for ((key, value) in stationEntries) {
				val groupedValues = StationTableUtils.groupEntries(productIds, value, sortConfig)
				stationGroups.put(key, groupedValues)
			}

			listGroups = ArrayList()

			// build list from grouped entries
			for (station in sortedDistMap) {
				// add station name header
				val nameEntry = StationTableUtils.StationEntry(stationEntries[station.key]!![0], null)
				val nameRow = StationTableUtils.TableRow(nameEntry)
				// Int.MAX_VALUE marks a station name row; the output loop below turns it into a
				// NearbyEntry.
				nameRow.groupIndex = Int.MAX_VALUE
				listGroups.add(nameRow)

				// add sub group entries
				for (group in stationGroups[station.key]!!) {
					Collections.sort(group.value, BooleanOrderComparator(isAscendingBoard))
					for (entry in group.value) {
						listGroups.add(StationTableUtils.TableRow(entry))
					}
				}
			}

		} else {
			val groupedEntries = StationTableUtils.groupEntries(productIds, journeys, sortConfig)
			listGroups = ArrayList()
			for ((productId, value) in groupedEntries) {

				// insert group header entries to table
				val groupHeader = StationTableUtils.TableRow()
				// The product id becomes the group index, so any value other than Int.MIN_VALUE is
				// shown as a group header outside position mode.
				groupHeader.groupIndex = productId
				listGroups.add(groupHeader)

				// sort entries by arrival / departure
				Collections.sort(value, ArrivalComparator(isAscendingBoard))

				// insert entries into group name
				for(stationTableEntry in value) {
					listGroups.add(StationTableUtils.TableRow(stationTableEntry))
				}
			}

		}

		// put entries in list for shown view... insert headers / footers if required.

		val notifyHolder = ContextHolder(context)

		for (tableRow in listGroups) {
			// Rows built with an entry are expected to keep groupIndex at Int.MIN_VALUE, so only
			// header rows take this branch.
			if (tableRow.groupIndex != Int.MIN_VALUE && !StationTableUtils.isCurrentPositionMode(board)) {
				val header = StationTableGroupHeader(tableRow.groupIndex, context)
				entries.add(header)
			} else {
				// if this is a station header, show that.
				val groupIndex = tableRow.groupIndex
				val stationEntry = tableRow.stationEntry
				if (groupIndex == Int.MAX_VALUE && StationTableUtils.isCurrentPositionMode(board)) {
					val nearbyEntry = NearbyEntry(
						context,
						stationEntry!!.journey().location.floorInfo
					)
					// The last known position is passed to the entry through a callback, which may
					// run after the entry has been added.
					SimpleCurrentPositionResolver(context).getLastPosition(
						CurrentPositionCallback(
							nearbyEntry,
						),
					)
					entries.add(
						nearbyEntry,
					)
				} else if (stationEntry != null) {
					val journeyInfo = StationBoardJourneyInfo(context)
					journeyInfo.journeys = ArrayList(stationEntry.journeys)
					// Preselects the journey whose time comes next for the board's direction.
					journeyInfo.selectedIndex = GeneralStationTableUtils.getNextBestTimeEntry(stationEntry.journeys, isAscendingBoard)
					journeyInfo.dayFilter = board.details().operationDays()
					journeyInfo.departure = isAscendingBoard
					journeyInfo.setCountdownMode(forceCountdownMode)

					// scroll only when the journeys' station is not the board's origin
					val isNeedToScroll = board != null && !board.details().origin()?.name.equals(
						stationEntry.journeys[0].location.floorInfo.name,
					)
					val currentBoard = tableState.board
					journeyInfo.scrolling =
						isNeedToScroll && !(
							currentBoard != null &&
								StationTableUtils.isCurrentPositionMode(currentBoard)
							)
					val jtle =
						JourneyTableEntry(
							notifyHolder,
							stationEntry.journey(),
							journeyInfo.departure,
							journeyInfo.countdown,
							journeyInfo.scrolling,
						)
					jtle.stationInfo = journeyInfo
					entries.add(jtle)
				}
			}
		}

		// insert header/footer if required
		if (entries.isNotEmpty()) {
			// The header is added only when its view has items and the list already holds content,
			// so an empty board shows neither header nor footer.
			header?.headerView?.let {
				if (it.itemCount > 0) {
					entries.add(0, header)
				}
			}
			footer?.let { entries.add(footer) }
		}
		updateSizes(entries)

		return entries
	}

	override fun refresh(forceCountdownMode: Boolean): ArrayList<ListEntry> {
		// Refreshes the list from the last build in place, without rebuilding it; calling this
		// before any build fails because entries is lateinit.
		for (entry in entries) {
			if (entry is Refreshable) {
				(entry as Refreshable).refresh(forceCountdownMode)
			}
		}
		updateSizes(entries)
		return entries
	}
}
