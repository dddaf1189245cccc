/*
 * Configures a RotateListener builder by setting its label to a fixed one-letter value.
 */
package talnolor

internal object AlternativeParsingLambda3 : (MapLayerController2.RotateListener) -> Unit {
  override fun invoke(builder: MapLayerController2.RotateListener) {
    builder.setLabel("z")
  }
}
