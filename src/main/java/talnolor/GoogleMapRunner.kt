/*
 * Runs posted GoogleMap blocks only while this object's own lifecycle is at least STARTED. The
 * registry starts in CREATED, so blocks wait until someone moves it to STARTED. Through
 * repeatOnLifecycle, each block runs again on every re-entry to STARTED, on the main dispatcher,
 * and is skipped whenever map is null.
 */
package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoogleMapRunner : LifecycleOwner {
  val lifecycleRegistry =
      LifecycleRegistry(this).apply { currentState = Lifecycle.State.CREATED }

  /**
   * May be null; a block posted while it is null does nothing on that pass and is not retried
   * until STARTED is entered again.
   */
  var map: GoogleMap? = null

  fun post(block: GoogleMapBlock) {
    lifecycleRegistry.coroutineScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        withContext(Dispatchers.Main.immediate) { map?.let { block.run(it) } }
      }
    }
  }

  override val lifecycle: Lifecycle
    get() = lifecycleRegistry
}
