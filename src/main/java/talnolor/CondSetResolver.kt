/*
 * Builds a MapRequestConditionSet tree from an index into cFltrCondSetL. IS entries become leaves
 * with a filter from the FilterBuilder, and OR and AND entries recurse into their child indices.
 * Results are memoized per index in indexCache. The list of indices being expanded is passed down
 * so that cycles can be detected.
 */
package talnolor

import de.talnolor.model.MapRequestConditionSet

class CondSetResolver(val result: ServerInfoResult, val requestFilterParser: FilterBuilder) {

    val filterCache = LinkedHashMap<Any, Any>()

    private val indexCache = mutableMapOf<Int, MapRequestConditionSet>()


    fun resolveCondSet(index: Int, indicesInPath: List<Int>): MapRequestConditionSet {
        return indexCache.getOrPut(index) {
            // This check runs only for indices not yet cached. With path [0, 3] and index 0, it
            // throws "0-3".
            if (index in indicesInPath)
                throw ConfigParseException("Cycle detected in cFltrCondSetL: ${indicesInPath.joinToString("-")}", null)

            val condSet = requestFilterParser.common.cFltrCondSetL[index]
            val subPath = indicesInPath + index

            when {
                null != condSet.IS -> {
                    val condition = condSet.IS!!
                    val cond = requestFilterParser.resolveFilter(condition.filterRef, emptySet())
                    MapRequestConditionSet.Is(cond, condition.value, condition.flag)
                }

                condSet.OR.isNotEmpty() -> {
                    MapRequestConditionSet.Or(condSet.OR.map { resolveCondSet(it, subPath) })
                }

                else -> {
                    // An entry with no IS and an empty OR lands here, even when AND is also empty.
                    MapRequestConditionSet.And(condSet.AND.map { resolveCondSet(it, subPath) })
                }
            }
        }
    }

}
