package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Reports a missing network connection as navigation status error, and clears it again once available.
internal fun observeNetworkStatus(observer: NavigationStatusObserverImpl): suspend CoroutineScope.() -> Unit = {
   observer.networkStatusObserver.observe().collectLatest { networkStatus ->
      if (networkStatus != NetworkStatusObserver.NetworkStatus.AVAILABLE) {
         // Any status other than AVAILABLE reports the issue, and each such emission reports it
         // again.
         observer.metricsProcessor.process(NavigationStatusEvent.NavigationStatusError(NavigationIssue.NetworkUnavailable))
      } else {
         // Sent on every AVAILABLE emission, not only after an earlier error.
         observer.metricsProcessor.process(NavigationStatusEvent.NavigationStatusError(null))
      }
   }
}
