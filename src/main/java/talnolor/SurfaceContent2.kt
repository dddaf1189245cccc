/*
 * Builds two container boxes in the given scope, one holding a time picker section from the title
 * and subtitle state, the other a footer section from the subtitle and footer state, both with the
 * same change flags.
 */
package talnolor

import android.content.Context

class SurfaceContentImpl2(
    private val titleState: amb<String>,
    private val thisRef: DateTimePickerFragment,
    private val subtitleState: amb<String>,
    private val context: Context,
    private val footerState: amb<String>
) : Function3<qfa, uy1, Int, Unit> {

    override fun invoke(scope: qfa, composer: uy1, changed: Int) {
        var dirty = changed
        // When the low two bits are clear, bit 4 or 2 is set from composer.K(scope); changed 0
        // with K true gives dirty 4.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.K(scope)) 4 else 2)
        }
        // 0x13 masks bits 1, 2 and 16; the branch needs bits 2 and 16 set and bit 1 clear.
        if ((dirty and 0x13) == 0x12 && composer.h()) {
            composer.D()
        } else {
            val titleSection = jq1.b(955579144, TimePickerSection(context, thisRef, titleState, subtitleState), composer)
            // Keeps the scope bits (0xe) and adds 0x180; dirty 4 gives 0x184.
            val sectionChanged = (dirty and 0xe) or 0x180
            ContainerBox(scope, null, titleSection, composer, sectionChanged, 0x1)
            ContainerBox(scope, null, jq1.b(-1291491215, TimePickerFooterSection(context, thisRef, subtitleState, footerState), composer), composer, sectionChanged, 0x1)
        }
    }
}
