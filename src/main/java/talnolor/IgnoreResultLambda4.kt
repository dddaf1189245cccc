package talnolor

import kotlin.Unit

// Accepts the value and does nothing with it
class IgnoreResultLambda4 : Function1<MapFragment, Unit> {
  override operator fun invoke(it: MapFragment) {
  }
}
