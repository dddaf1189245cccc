package talnolor

import de.talnolor.model.FilterCondition

class CondSetResolver(val result: ServerInfoResult, val requestFilterParser: FilterBuilder) {

    private val filterCache = LinkedHashMap<Any, Any>()

    private val indexCache = mutableMapOf<Int, FilterCondition>()


    /**
     * Results are cached per index, so a set shared by several parents resolves once.
     * indicesInPath holds the ancestors on the current chain; reaching one again throws, e.g. path
     * [2,5] reaching 2 reports "2-5".
     */
    fun resolveCondSet(index: Int, indicesInPath: List<Int>): FilterCondition {
        return indexCache.getOrPut(index) {
            if (index in indicesInPath)
                throw ConfigParseException("Cycle detected in cFltrCondSetL: ${indicesInPath.joinToString("-")}", null)

            val condSet = requestFilterParser.commonData.conditionSets()[index] as ClientFilterConditionSet
            val subPath = indicesInPath + index

            // `is` wins over or. A set with an empty or list becomes an And, even when its and
            // list is empty too.
            when {
                null != condSet.`is` -> {
                    val condition = condSet.`is`!!
                    val cond = requestFilterParser.resolveFilter(condition.filterRef(), FilterContext.DEFAULT)
                    FilterCondition.Is(cond, condition.value(), condition.flag())
                }

                condSet.or.isNotEmpty() -> {
                    FilterCondition.Or(condSet.or.map { resolveCondSet(it, subPath) })
                }

                else -> {
                    FilterCondition.And(condSet.and.map { resolveCondSet(it, subPath) })
                }
            }
        }
    }

}
