/*
 * Composable content that runs content and pvf.a, then shows a drop-down arrow icon whose
 * description and modifier depend on yearMode. The icon is built once and cached in t00.a.
 */
package talnolor

class DropDownIconLambda(val content: hq1, val yearMode: Boolean) : (ore, uy1, Int) -> Unit {

    override fun invoke(p1: ore, p2: uy1, p3: Int) {
        val composer = p2
        val flags = p3
        // Skips only when flags and 0x11 equal 16 and composer.h() is true. For example, flags 16
        // may skip, while 17 or 0 always render.
        if ((flags and 0x11) == 16 && composer.h()) { // skipping
            composer.D()
        } else {
            content.invoke(composer, 0)
            val modifier = androidx.compose.ui.d.a.b
            pvf.a(androidx.compose.foundation.layout.g.o(modifier, pr0.e), composer)
            var icon = t00.a
            if (icon == null) {
                // A 24 by 24 builder receives four path nodes and the fill, and is then built.
                val builder = yd8.a("Filled.ArrowDropDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val defaultValue = iqi.a
                val fill = suf(nh1.b)
                val nodes = ArrayList<e3d>(32)
                nodes.add(e3d.f(7.0f, 10.0f))
                nodes.add(e3d.m(5.0f, 5.0f))
                nodes.add(e3d.m(5.0f, -5.0f))
                nodes.add(e3d.b.c)
                yd8.a.a(builder, nodes, fill)
                icon = builder.b()
                t00.a = icon
            }
            val contentDescription: String
            // In year mode the description offers a switch to day selection and the modifier gets
            // 180f. Otherwise it offers year selection with 0f.
            if (yearMode) {
                composer.L(-1360040181)
                contentDescription = feg.b(composer, androidx.compose.material3.R.string.m3c_date_picker_switch_to_day_selection)
                composer.F()
            } else {
                composer.L(-1359945910)
                contentDescription = feg.b(composer, androidx.compose.material3.R.string.m3c_date_picker_switch_to_year_selection)
                composer.F()
            }
            xa8.a(icon, contentDescription, j9h.i(modifier, if (yearMode) 180.0f else 0.0f), 0L, composer, 0, 8)
        }
    }
}
