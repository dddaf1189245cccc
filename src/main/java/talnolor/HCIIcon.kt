/*
 * Serializable icon description in which every field is nullable or has a default, so JSON that
 * omits any key still decodes. Colors come in plain and DM pairs, shape and style default to U,
 * and sty is private to the class.
 */
package talnolor

import de.talnolor.model.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIIcon")
public class HCIIcon(
  public val bg: Color? = null,
  public val bgDM: Color? = null,
  public val brd: Color? = null,
  public val brdDM: Color? = null,
  public val fg: Color? = null,
  public val fgDM: Color? = null,
  public val res: String? = null,
  public val shp: IconShape = IconShape.U,
  public val shpRes: String? = null,
  private val sty: HciIconStyle = HciIconStyle.U,
  public val txt: String? = null,
  public val txtA: String? = null,
  public val txtS: String? = null,
  public val urlX: Int? = null,
  public val zIdx: Int? = null,
)
