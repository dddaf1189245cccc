package talnolor

class IndexOfItemLambda constructor(private val node : LazyListSemanticsNode) : (Any?) -> Int {




   /**
    * Matches key against item keys; returns the index of the matching item, or -1.
    */
   override fun invoke(key : Any?) : Int {
         val provider : LazyListItemProvider = node.itemProvider.invoke()
         val itemCount : Int = provider.itemCount
         for (index in 0 until itemCount) {
            if (provider.getKey(index) == key) {
               return index
            }
         }
         return -1
   }


}
