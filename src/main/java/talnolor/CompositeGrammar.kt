package talnolor

/** A grammar made of other grammars; nested composite grammars are flattened into their parts. */
class CompositeGrammar(sourceGrammars: List<Grammar>) : Grammar(), ItemSource2 {
    @JvmField
    val grammars = ArrayList<Grammar>()

    /**
     * Flattening one level is enough, because a nested composite flattened its own items when it
     * was built.
     */
    init {
        sourceGrammars.forEach {
            when (it) {
                is CompositeGrammar -> grammars.addAll(it.getItems())
                else -> grammars.add(it)
            }
        }
    }

    override fun getItems(): List<Grammar> {
        return grammars
    }
}
