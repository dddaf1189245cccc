/*
 * Two lambdas in one Function1, chosen by _arity. With 0, a Node goes to the captured NodeWalker
 * along with listEnd of its items. Any other value updates the WebViewFragment's back
 * availability.
 */
package talnolor

class DispatchLambda(val _arity: Int, val _captures: Any) : Function1<Any?, Any?> {
  public override fun invoke(p1: Any?): Any? {
    when (_arity) {
      0 -> {
        val p11 = p1 as Node
        val walker = _captures as NodeWalker
        walker.handle(p11, listEnd(walker.items))
        return Unit
      }

      else -> {
        val p11 = p1 as Boolean
        val fragment = _captures as WebViewFragment
        if (fragment.isAdded) {
          val vm = fragment.getBvm()
          // True when the back stack holds more than one entry or the flag is true; with one entry
          // and false, the result is false.
          vm.backAvailable.postValue(backStackOf(fragment).getBackStackEntryCount() > 1 || p11)
        }
        return Unit
      }
    }
  }
}
