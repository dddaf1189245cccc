/*
 * Merges the suggestion flows of several sources into one deduplicated list and derives combined
 * error and loading flows from the same repositories. Sources are sorted once at construction, and
 * items and errors combine over that sorted list, so index i in their combine lambdas matches
 * sources[i].
 */
package talnolor

import de.talnolor.model.Location
import kotlinx.coroutines.flow.combine

class MultiSourceSuggestionRepository(vararg sources: Source) {

    /**
     * Lower priority values come first, so their results fill the combined list before others;
     * sortedWith is stable, so equal priorities keep constructor order.
     */
    val sources = sources.sortedWith(SourcePriorityComparator)

    class Source(
            val repository: SuggestionRepository,
            val priority: Int,
            val limit: Int?
    )

    val items = combine(
            this.sources.map {
                it.repository.suggestions
            }
    ) { results ->
        val combinedResult = mutableListOf<Location>()

        results.forEachIndexed { i, itemList ->
            var allowedResultCount: Int = this.sources[i].limit ?: itemList.size
            for (item in itemList) {
                if (allowedResultCount == 0) {
                    // No more results allowed for this source
                    break
                }

                if (combinedResult.any { it.key == item.key }) {
                    // We already have that location in the list
                    continue
                }

                combinedResult.add(item)

                allowedResultCount--
            }
        }

        combinedResult
    }


    val errors = combine(
            this.sources.map {
                it.repository.errors
            }
    ) { errors ->
        errors.filterNotNull().firstOrNull()
    }

    val anyActive = combine(
            sources.map {
                it.repository.loading
            }
    ) { statuses ->
        statuses.any { it }
    }

    val anyResult = combine(
            sources.map {
                it.repository.isLoading
            }
    ) { statuses ->
        statuses.any { it }
    }

    private object SourcePriorityComparator : Comparator<Source> {

        override fun compare(a: Source, b: Source) = compareValues(a.priority, b.priority)

    }
}
