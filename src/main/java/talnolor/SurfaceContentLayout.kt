/*
 * Composable lambda that lays out a surface through lfa.g in the given scope. It passes a header
 * slot built from SurfaceHeader and a content slot built from SurfaceContent. All option lists,
 * selections, titles, labels, styles and callbacks go to SurfaceContent. invoke follows the
 * changed-bits protocol: it works out whether scope changed and either skips or emits both slots.
 */
package talnolor

import de.talnolor.model.b0
import de.talnolor.model.z1
import de.talnolor.utils.UiText

class SurfaceContentLayout(
    val headerItem: z1,
    val headerDetails: b0,
    val iconHolder: Icon2Holder,
    val entries: ArrayList<Any>,
    val firstOptions: List<h3b>,
    val firstTitle: String,
    val firstSelection: h3b,
    val onOptionSelected: t36<h3b, ghi>,
    val firstLabel: UiText,
    val firstStyle: jsh,
    val secondOptions: List<h3b>,
    val secondTitle: String,
    val secondSelection: h3b,
    val secondLabel: UiText,
    val secondStyle: jsh,
    val thirdOptions: List<h3b>,
    val thirdState: sjf,
    val fourthOptions: List<h3b>,
    val footerLabel: UiText,
    val footerState: tnf,
    val onFooterClick: r36<ghi>,
) : i46<qfa, uy1, Int, ghi> {

    override fun invoke(scope: qfa, composer: uy1, changed: Int): ghi {
        var dirty = changed
        // When bits 1 and 2 carry no information about scope, the composer is asked whether scope
        // changed: 4 means changed and 2 means unchanged.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.K(scope)) 4 else 2
        }
        // Nothing to draw again when the scope is unchanged and the composer may skip
        if ((dirty and 0x13) == 18 && composer.h()) {
            composer.D()
        } else {
            // The header and the content are each wrapped by jq1.b under their own constant key
            // and passed to lfa.g as separate slots.
            val header = jq1.b(1423696093, SurfaceHeader(headerItem, headerDetails), composer)
            lfa.g(
                scope,
                null,
                header,
                jq1.b(
                    -1110054532,
                    SurfaceContent(
                        iconHolder, entries, firstOptions, firstTitle, firstSelection, onOptionSelected, firstLabel,
                        firstStyle, secondOptions, secondTitle, secondSelection, secondLabel, secondStyle,
                        thirdOptions, thirdState, fourthOptions, footerLabel, footerState, onFooterClick
                    ),
                    composer
                ),
                composer,
                dirty and 0xe or 0xd80
            )
        }
        return ghi.a
    }

}
