package talnolor

import kotlinx.coroutines.CoroutineScope

// Loads the next part of the station table, cancelling a still running request.
internal fun scrollDown(facade: StationTableFacade): suspend CoroutineScope.() -> Unit = {
   facade.scrollDownRunner.cancelPreviousThenRun {
      // Without a loaded product response there is nothing to extend, so no request is made.
      val productResponse = facade.productState.value ?: return@cancelPreviousThenRun
      val result = facade.connectable.loadMore(productResponse, facade.requestParams)
      facade.handleScrollDownResult(result)
   }
}
