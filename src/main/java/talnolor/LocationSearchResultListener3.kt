/*
 * Forwards a location-search fragment result to the owner's options controller and ignores
 * canceled searches; a null controller drops the result.
 */
package talnolor

import android.os.Bundle
import de.talnolor.utils.getLocation

internal class LocationSearchResultListener3(
  val owner: StbOptionsFragment
) : (String, Bundle) -> Unit {

  override fun invoke(requestKey: String, result: Bundle) {
    if (result.getBoolean("LocationSearch.Canceled")) {
      return
    }
    // A missing id falls back to 700.
    val resultId = result.getInt("LocationSearch.ResultId", 700)
    val location = result.getLocation("LocationSearch.ResultLocation")
    owner.optionsController?.onLocationSelected(location, resultId)
  }

}
