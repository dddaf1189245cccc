/*
 * Holds three lazily built OutputFormat configurations, an empty style with all four parts null,
 * and a helper that applies a format according to an OutputWhen setting.
 */
package talnolor

import kotlin.Unit

object OutputSpecs {
    /**
     * Built on first access; each lazy block starts from its own new FormatCollector, so the three
     * configurations share no builder state.
     */
    val configStrict by lazy {
        val builder = OutputFormat.Builder(FormatCollector())
        FormatUnitsConfigBlock.invoke(builder)
        OutputFormat(FormatBuilderHelper.build(builder))
    }
    val configLoose by lazy {
        val builder = OutputFormat.Builder(FormatCollector())
        LooseConfigBlock.invoke(builder)
        OutputFormat(FormatBuilderHelper.build(builder))
    }
    val configDefault by lazy {
        val builder = OutputFormat.Builder(FormatCollector())
        DefaultConfigBlock.invoke(builder)
        OutputFormat(FormatBuilderHelper.build(builder))
    }

    val emptyStyle: EmptyStyle = EmptyStyle(null, null, null, null)

    fun outputWhen(
        builder: MapLayerController2.RotateListener,
        whenToOutput: OutputWhen,
        format: (MapLayerController2.RotateListener) -> Unit
    ) {
        // ZeroElse routes the format through formatIfZero, Always applies it directly, and any
        // other value outputs nothing.
        when (whenToOutput) {
            OutputWhen.ZeroElse -> builder.formatIfZero("") { format(this) }
            OutputWhen.Always -> format(builder)
            else -> {}
        }
    }

}
