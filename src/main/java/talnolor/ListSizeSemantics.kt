/*
 * Sets collection info semantics from the held list's current size, with a second count of 1.
 */
package talnolor

class ListSizeSemantics(val listState: MutableState<List<*>>) : (SemanticsScope.() -> Unit){
    override fun invoke(semantics: SemanticsScope) {
       SemanticsHelper.setCollectionInfo(semantics, CollectionInfo(listState.value.size, 1))
    }
}
