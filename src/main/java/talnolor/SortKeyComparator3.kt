package talnolor

internal class SortKeyComparator3 : Comparator<AndroidOwner> {
    /**
     * Orders owners by the weight of their parameters and, on equal weight, by their sort key.
     */
    override fun compare(a: AndroidOwner, b: AndroidOwner): Int {
        // Weight decides first; the sort key only breaks ties, so two owners with weights 1 and 2
        // order by weight whatever their keys.
        val weightA = a.state.params.weight
        val weightB = b.state.params.weight

        return if (weightA == weightB) {
            a.sortKey().compareTo(b.sortKey())
        } else {
            weightA.compareTo(weightB)
        }
    }
}
