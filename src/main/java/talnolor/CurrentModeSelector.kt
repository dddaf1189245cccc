/*
 * Reads the current map mode, possibly null, from a map state.
 */
package talnolor

class CurrentModeSelector : (MobilityMapState) -> MapMode? {
  override fun invoke(map: MobilityMapState): MapMode? {
    return map.currentMode
  }
}
