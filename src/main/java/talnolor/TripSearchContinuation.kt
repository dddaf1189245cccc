/*
 * Converts the first service result of a trip search request into a TripSearchResult, acting as a
 * coroutine body that finishes without suspending. The payload is wrapped as a TripResult, and
 * every raw connection is mapped. Connections are then indexed by group, sort type and connection
 * id using the grouping data, and messages are collected per group and overall. If grouping yields
 * no connections although raw connections exist, an ungrouped result is built instead, with
 * computed sort values for four sort types under the group key "_". create and invoke follow the
 * usual coroutine lambda pattern: each call makes a fresh instance for the same request and runs
 * invokeSuspend with Unit.
 */
package talnolor

import de.talnolor.app.dataflow.objectcache.KeyValuePair

import de.talnolor.model.Connection
import de.talnolor.model.TripSearchResult

class TripSearchContinuation(
    @JvmField val tripSearchResult: TripSearchRequest,
    completion: Continuation6<in TripSearchContinuation>?,
) : ContinuationImpl2(2, completion), Function22 {

    override fun create(
        value: Any?,
        completion: Continuation6<*>,
    ): Continuation6<UnitValue> {

        // Each start gets its own continuation object that carries the same request.
        return TripSearchContinuation(tripSearchResult, completion as Continuation6<TripSearchContinuation>) as Continuation6<UnitValue>
    }

    override fun invoke(
        scope: Any?,
        completion: Any?,
    ): Any? {

        return (create(scope as CoroutineScope2, completion as Continuation6<*>) as TripSearchContinuation).invokeSuspend(
            UnitValue.INSTANCE
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        // A failed resume result is rethrown here before any work begins.
        ResultChecks.throwOnFailure(result)
        val request = this.tripSearchResult
        // Only the first service result is used; an empty list yields a null payload.
        val serviceResult = ListAccessKt.firstOrNull(request.serviceResults())
        val payload: HCIServiceResult? = serviceResult?.payload()
        // Three payload kinds are wrapped, and any other kind or a missing payload gives null.
        val tripResult: TripResult? = when {
            payload == null -> null
            payload is RouteSource -> TripResultFromRoute(payload)
            payload is LegSource -> TripResultFromLeg(payload)
            payload is SectionSource -> TripResultFromSection(payload)
            else -> null
        }
        Preconditions3.checkNotNull(tripResult)
        // Throws NullPointerException when no supported payload was found.
        tripResult!!
        val builder = TripSearchResult.Builder()
        builder.calculationTime = CalculationTimes.of(tripResult)
        val indexRange = CollectionRanges.indices(tripResult.rawConnections())
        // The capacity is the size of the index range, with 10 used when no size can be read.
        val capacity = CollectionSizes.sizeOrDefault(indexRange, 10)
        val connections = ArrayList<Connection>(capacity)
        val indexIterator = indexRange.iterator()
        while (indexIterator.hasNext) {
            connections.add(ConnectionMapper.toConnection(tripResult, indexIterator.nextInt()))
        }
        val grouping = tripResult.grouping()
        val groups = grouping?.groups()
        // Top-level groups are followed by the direct subgroups of each one; deeper nesting is not
        // flattened.
        val allGroups = if (grouping != null && groups != null) {
            val subGroups = ArrayList<ConnectionGroup>()
            val iterator = groups.iterator()
            while (iterator.hasNext()) {
                CollectionAppend.addAll(subGroups, iterator.next().subGroups())
            }
            ListAccessKt.plus(groups, subGroups)
        } else {
            null
        }
        val groupMessages = builder.groupMessages
        val groupSortValues = builder.groupSortValues
        // Filled only from sort entries below, so a connection that no entry references is absent
        // from the grouped result.
        val connectionsById = builder.connectionsById
        val groupSortTypes = builder.groupSortTypes
        if (allGroups != null) {
            val size = allGroups.size
            var index = 0
            while (index < size) {
                val group = allGroups[index]
                index++
                val groupId = group.groupId()
                val defaultSortType = SortTypeMapper.fromHci(group.defaultSort())
                groupSortTypes.put(groupId, defaultSortType)
                for (sorting in group.sortings()) {
                    val sortType = SortTypeMapper.fromHci(sorting.sortType())
                    for (entry in sorting.entries()) {
                        for (number in entry.connectionIndices()) {
                            // Connection indices outside the mapped list are skipped instead of
                            // failing.
                            val connection = ListLookup.elementAtOrNull(connections, number.toInt()) as Connection? ?: continue
                            val entryGroupId = group.groupId()
                            val sortValue = entry.sortValue()
                            // A connection listed in several entries or groups is stored once by
                            // id; its sort value is recorded for each group and sort type.
                            connectionsById.put(connection.id(), connection)
                            // The nested structure is group id, then sort type, then connection
                            // id, then sort value. For example, group g, sort type s and
                            // connection c with value 7 give g→s→c=7.
                            val sortTypeMap = groupSortValues.getOrPut(entryGroupId) { LinkedHashMap() }
                            val valueMap = sortTypeMap.getOrPut(sortType) { LinkedHashMap() }
                            valueMap.put(connection.id(), sortValue)
                        }
                    }
                }
                val messageRefs = group.messageRefs()
                val subGroupRefs = ArrayList<MessageRef>()
                for (subGroup in group.subGroups()) {
                    CollectionAppend.addAll(subGroupRefs, subGroup.messageRefs())
                }
                // Each group's messages include its own refs followed by the refs of its direct
                // subgroups.
                val allRefs = ListAccessKt.plus(messageRefs, subGroupRefs)
                val messageGroupId = group.groupId()
                val groupMessageList = MessageMapper.map(tripResult.common(), allRefs)
                groupMessages.put(messageGroupId, groupMessageList)
            }
        }
        val refs = tripResult.messageRefs()
        val messages = MessageMapper.map(tripResult.common(), refs)
        builder.messages = messages
        builder.secondContext = tripResult.secondContext()
        builder.firstContext = tripResult.firstContext()
        val common = tripResult.common()
        var commonItems: Any? = if (common != null) {
            CommonDataMapper.extract(common)
        } else {
            null
        }
        // An empty list value stands in when there is no common data or the extraction returns
        // null.
        if (commonItems == null) {
            commonItems = EmptyListValue.INSTANCE
        }
        builder.commonItems = commonItems
        var searchResult: TripSearchResult? = TripSearchResult(
            connectionsById,
            groupSortValues,
            groupSortTypes,
            groupMessages,
            builder.messages as List<*>,
            builder.calculationTime,
            builder.firstContext,
            builder.secondContext,
            false,
            builder.commonItems as List<*>,
        )
        // An empty grouped result is discarded only when raw connections exist; a truly empty
        // search keeps it.
        if (searchResult!!.connectionList().isEmpty() && !tripResult.rawConnections().isEmpty()) {
            searchResult = null
        }
        // Grouping produced no connections: build an ungrouped result sorted by the default sort
        // types
        if (searchResult == null) {
            // Grouping produced no connections: build an ungrouped result sorted by the default sort types
            val fallbackRange = CollectionRanges.indices(tripResult.rawConnections())
            val fallbackCapacity = CollectionSizes.sizeOrDefault(fallbackRange, 10)
            val fallbackConnections = ArrayList<Connection>(fallbackCapacity)
            val fallbackIterator = fallbackRange.iterator()
            while (fallbackIterator.hasNext) {
                fallbackConnections.add(ConnectionMapper.toConnection(tripResult, fallbackIterator.nextInt()))
            }
            val fallbackRefs = tripResult.messageRefs()
            val fallbackMessages = MessageMapper.map(tripResult.common(), fallbackRefs)
            val calculationTime = CalculationTimes.of(tripResult)
            val firstContext = tripResult.firstContext()
            val secondContext = tripResult.secondContext()
            val initialSortType = ConnectionSortType.TIME_DEPARTURE
            val byIdCapacity = MapFactory.mapCapacity(CollectionSizes.sizeOrDefault(fallbackConnections, 10))
            // The map capacity has a floor of 16; the same floor is applied to the sort-type and
            // value maps below.
            val byId = LinkedHashMap<String, Connection>(if (byIdCapacity < 16) 16 else byIdCapacity)
            val connectionCount = fallbackConnections.size
            var connectionIndex = 0
            while (connectionIndex < connectionCount) {
                val connection = fallbackConnections[connectionIndex]
                connectionIndex++
                byId.put(connection.id(), connection)
            }
            val sortTypes = CollectionRanges.listOf(
                arrayOf(
                    ConnectionSortType.TIME_DEPARTURE,
                    ConnectionSortType.TIME_ARRIVAL,
                    ConnectionSortType.DURATION,
                    ConnectionSortType.COMFORT,
                )
            )
            val sortTypeCapacity = MapFactory.mapCapacity(CollectionSizes.sizeOrDefault(sortTypes, 10))
            val sortValuesByType = LinkedHashMap<ConnectionSortType, Map<String, Long>>(if (sortTypeCapacity < 16) 16 else sortTypeCapacity)
            for (sortType in sortTypes) {
                var valueCapacity = MapFactory.mapCapacity(CollectionSizes.sizeOrDefault(fallbackConnections, 10))
                if (valueCapacity < 16) {
                    valueCapacity = 16
                }
                val values = LinkedHashMap<String, Long>(valueCapacity)
                val count = fallbackConnections.size
                var position = 0
                while (position < count) {
                    val connection = fallbackConnections[position]
                    position++
                    val id = connection.id()
                    // The connection with this ref always sorts with value 0, and its times are
                    // ignored.
                    val value: Long = if (connection.connectionRef() == "MASTERCON-0") {
                        0L
                    } else {
                        // This branches on the enum's ordinal, and any sort type whose ordinal is
                        // not listed gets a primary value of 0.
                        val primary = when (sortType.ordinal) {
                            0 -> TripSearchResult.Companion.timeValue(connection, false)
                            1 -> TripSearchResult.Companion.timeValue(connection, true)
                            3 -> connection.optionalSortValue() ?: 0
                            5 -> connection.intSortValue()
                            else -> 0
                        }
                        // Primary value in the upper 32 bits, time as tie-breaker, negated
                        -((primary.toLong() shl 32) + TripSearchResult.Companion.timeValue(connection, sortType != ConnectionSortType.TIME_DEPARTURE))
                    }
                    values.put(id, value)
                }
                sortValuesByType.put(sortType, values)
            }
            // The ungrouped result uses the single group key "_" for both the sort values and the
            // default sort type, and it starts with TIME_DEPARTURE.
            val sortValueGroups = MapFactory.mapOf(KeyValuePair("_", sortValuesByType))
            val sortTypeGroups = MapFactory.mapOf(KeyValuePair("_", initialSortType))
            EmptyMaps.emptyMap()
            val emptyMessages = EmptyMapValue.INSTANCE
            // This result carries no per-group messages and no common items, unlike the grouped
            // result above.
            return TripSearchResult(byId, sortValueGroups, sortTypeGroups, emptyMessages, fallbackMessages, calculationTime, firstContext, secondContext, false)
        }
        return searchResult
    }
}
