/*
 * Each invocation launches a new coroutine in the given scope that runs DatePickerScrollCoroutine2
 * on the list state.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchCoroutineLambda constructor(scope : CoroutineScope, private val listState : LazyListState) : () -> Unit {

private val scope : CoroutineScope 



   override fun invoke() {
      this.scope.launch {  DatePickerScrollCoroutine2(listState).invoke() }
   }


   init {
      this.scope = scope
   }

}
