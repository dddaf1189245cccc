/*
 * Declares a singleton configuration on top of ComposableBase. It supplies a header string and the
 * content lambda held by ConnectionStopsSmallComposables, and it registers a set of named
 * properties through the base class helpers. These cover the station text with two boolean styling
 * switches, a message icon with a severity variant, two nullable sublines, arrival and departure
 * times, a list of preset pearl configurations, and two further boolean switches. The properties
 * are created once, in declaration order, when the object is initialised.
 */
package talnolor

import androidx.compose.runtime.Composer
import de.talnolor.android.nxtcomponents.R

object ConnectionStopsSmallConfig : ComposableBase() {

    override val headerText = "ConnectionStopsSmall"

    /**
     * Hands back the lambda from ConnectionStopsSmallComposables as a Function2 that takes a
     * Composer and an Int.
     */
    override fun ContextualContent(): Function2<Composer, Int, Unit> = ConnectionStopsSmallComposables.contextualContent

    val stationText = getStringProperty("stationText")
    val stationTextEmphasised = getBooleanProperty("stationTextEmphasised")
    val stationTextMuted = getBooleanProperty("stationTextMuted")
    val messageIcon = getIconProperty("messageIcon")
    /**
     * This is the only enum property here, and it is given an explicit starting value of
     * ListItemSeverity.DEFAULT.
     */
    val messageIconVariant = getEnumProperty("messageIconVariant", initialValue = ListItemSeverity.DEFAULT)
    /**
     * Both sublines use the nullable string helper, so either one may be absent.
     */
    val subline1Text = getNullableStringProperty("subline1Text")
    val subline2Text = getNullableStringProperty("subline2Text")
    val arrivalTime = getTimeProperty("arrivalTime")
    val departureTime = getTimeProperty("departureTime")
    /**
     * Offers four labelled presets. The start and end presets are SMALL, pass null for the three
     * middle arguments, and end with 116. The two middle presets are BIG, pass nh1.b, nh1.i and
     * nh1.f, and end with 4. "ProductIcon" differs from "Middle BIG" only in its symbol, which is
     * an Icon built from a drawable resource.
     */
    val stringOfPearlsConfig =
        getProperty(
            "stringOfPearlsConfig",
            initialValue = listOf(
                AnchorValue(
                    key = "Start Small GPS",
                    value = StringOfPearlsConfig(
                        PearlPosition.START,
                        PearlSize.SMALL,
                        PearlSymbol.Gps,
                        null,
                        null,
                        null,
                        116,
                    )
                ),
                AnchorValue(
                    key = "Middle BIG",
                    value = StringOfPearlsConfig(
                        PearlPosition.MIDDLE,
                        PearlSize.BIG,
                        PearlSymbol.Regular,
                        nh1.b,
                        nh1.i,
                        nh1.f,
                        4,
                    )
                ),
                AnchorValue(
                    key = "End Cancelled",
                    value = StringOfPearlsConfig(
                        PearlPosition.END,
                        PearlSize.SMALL,
                        PearlSymbol.Cancelled,
                        null,
                        null,
                        null,
                        116,
                    )
                ),
                AnchorValue(
                    key = "ProductIcon",
                    value = StringOfPearlsConfig(
                        PearlPosition.MIDDLE,
                        PearlSize.BIG,
                        PearlSymbol.Icon(R.drawable.nxt_prod_ic),
                        nh1.b,
                        nh1.i,
                        nh1.f,
                        4,
                    )
                )
            )
        )
    val hasMessagebox = getBooleanProperty("hasMessagebox")
    val hasAction = getBooleanProperty("hasAction")
}
