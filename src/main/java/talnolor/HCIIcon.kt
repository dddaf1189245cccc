package talnolor

import de.talnolor.model.Color2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default, so an empty JSON object decodes; shape and style fall back to U.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIIcon")
public class HCIIcon(
  public val bg: Color2? = null,
  public val bgDM: Color2? = null,
  public val brd: Color2? = null,
  public val brdDM: Color2? = null,
  public val fg: Color2? = null,
  public val fgDM: Color2? = null,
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
