/*
 * Draws the nearby-departures part of a section as three stacked full-width columns that share one
 * background, one measure policy and one node constructor. The first column shows a loader while
 * state is LOADING and a centered status text otherwise. The second appears only for two states
 * and holds a link whose click runs onRetry with state. The last always holds a button that calls
 * onSearchClick. All three go through the same node set-up sequence, and every group opened with
 * composer.L is closed by a later composer.F in nesting order.
 */
package talnolor

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.Modifier
import de.talnolor.android.R

class NearbyDeparturesSection(
    val state: NearbyStationsState,
    val onRetry: (NearbyStationsState) -> Unit,
    val onSearchClick: () -> Unit,
) : (SectionScope, uy1, Int) -> Unit {

    override fun invoke(scope: SectionScope, composer: uy1, changed: Int) {
        // When bits 2 and 4 of changed are both clear, the scope's status is asked from the
        // composer: 4 is added if composer.K(scope) is true, else 2; for example changed 16 with K
        // false gives dirty 18.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.K(scope)) 4 else 2) else changed
        // Masking with 0x13 keeps bits 1, 2 and 16; only the pattern 18 (2 and 16 set, 1 clear),
        // together with composer.h() being true, takes composer.D() and emits nothing.
        if ((dirty and 0x13) == 18 && composer.h()) {
            composer.D()
        } else {
            composer.L(-494660769)
            composer.L(-1888169975)
            val baseModifier: Modifier = Modifier
            val backgroundColor = nh1.k
            val fillMaxWidth: FillElement = androidx.compose.foundation.layout.g.a_4
            // This modifier, the arrangement and the alignment are reused unchanged by all three
            // columns below.
            val columnModifier = vfa.d(backgroundColor, fillMaxWidth)
            val verticalArrangement = jz.c
            val horizontalAlignment = jb.a.m
            val measurePolicy = cj1.a(verticalArrangement, horizontalAlignment, composer, 0)
            val compositeKeyHash = composer.G()
            val localMap = composer.n()
            val materializedModifier = androidx.compose.ui.c.c(columnModifier, composer)
            val constructor = ty1.a.b_3
            if (composer.i() == null) {
                jx1.b()
            }
            composer.C()
            // When composer.e() is true, a node is created from constructor; otherwise
            // composer.o() is called instead, and the setters below run in both cases.
            if (composer.e()) {
                composer.z(constructor)
            } else {
                composer.o()
            }
            val setMeasurePolicy = ty1.a.f
            bji.a(composer, setMeasurePolicy, measurePolicy)
            val setLocalMap = ty1.a.e_3
            bji.a(composer, setLocalMap, localMap)
            val setCompositeKeyHash = ty1.a.g
            // The key hash is written only while composer.e() is true or when the value from
            // composer.w() differs from it.
            if (composer.e() || composer.w() != compositeKeyHash) {
                kx2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            val setModifier = ty1.a.d_3
            bji.a(composer, setModifier, materializedModifier)
            val centerHorizontally = jb.a.n
            // LOADING shows a half-grid-spacing spacer above a LabeledLoader; every other state
            // shows the state text centered in the small regular primary style with the secondary
            // content color.
            if (state == NearbyStationsState.LOADING) {
                composer.L(-963017650)
                composer.L(606330180)
                val gridBase = (composer.E(LocalCardContent) as CardContent).gridBase
                composer.F()
                pvf.a(androidx.compose.foundation.layout.g.f(baseModifier, gridBase.spacing.half), composer)
                LabeledLoader(null, null, nearbyStationsText(state, composer), composer, 0, 3)
                composer.F()
            } else {
                composer.L(-962865347)
                val textModifier = HorizontalAlignElement(centerHorizontally)
                val text = nearbyStationsText(state, composer)
                composer.L(-1491712894)
                val textStyle = (composer.E(LocalCardContent) as CardContent).textStyle
                composer.F()
                val style = textStyle.primary.small.regular.style
                composer.L(1603375867)
                val textColor = (composer.E(LocalCardContent) as CardContent).textColor
                composer.F()
                val color = textColor.content.secondary
                val textAlign = r1h(3)
                StyledText(text, style, textModifier, color, 0L, 0L, textAlign, 0L, 0, false, 0, 0, null, composer, 0, 0, 130032)
                composer.F()
            }
            // composer.r() ends the first column's node before the link text is chosen.
            composer.r()
            composer.F()

            composer.L(-436177522)
            val retryText: String?
            when (state.ordinal) {
                2 -> {
                    composer.L(1740199307)
                    retryText = sef.d(composer, R.string.nxt_dashboard_link_activate_location)
                    composer.F()
                }

                3 -> {
                    composer.L(1740202897)
                    retryText = sef.d(composer, R.string.nxt_dashboard_link_departures_nearby_retry)
                    composer.F()
                }

                else -> {
                    composer.L(-1888203665)
                    composer.F()
                    retryText = null
                }
            }
            composer.F()

            composer.L(-985768789)
            if (retryText != null) {
                composer.L(-1888169975)
                val linkColumnModifier = vfa.d(backgroundColor, fillMaxWidth)
                val linkMeasurePolicy = cj1.a(verticalArrangement, horizontalAlignment, composer, 0)
                val linkKeyHash = composer.G()
                val linkLocalMap = composer.n()
                val linkMaterializedModifier = androidx.compose.ui.c.c(linkColumnModifier, composer)
                if (composer.i() == null) {
                    jx1.b()
                }
                composer.C()
                if (composer.e()) {
                    composer.z(constructor)
                } else {
                    composer.o()
                }
                bji.a(composer, setMeasurePolicy, linkMeasurePolicy)
                bji.a(composer, setLocalMap, linkLocalMap)
                if (composer.e() || composer.w() != linkKeyHash) {
                    kx2.a(linkKeyHash, composer, linkKeyHash, setCompositeKeyHash)
                }
                bji.a(composer, setModifier, linkMaterializedModifier)
                val linkModifier = HorizontalAlignElement(centerHorizontally)
                composer.L(-1633490746)
                // The click action is stored in the composition and rebuilt only when onRetry or
                // state's ordinal has changed, or when composer.w() returns uy1.a.a; otherwise the
                // stored RetryAction is reused.
                val invalid = composer.K(onRetry) or composer.c(state.ordinal)
                var remembered = composer.w()
                if (invalid || remembered === uy1.a.a) {
                    remembered = RetryAction(onRetry, state)
                    composer.q(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.F()
                Link(linkModifier, retryText, null, null, null, onClick, composer, 384, 24)
                composer.r()
                composer.F()
            }
            composer.F()

            // The button column is drawn for every state, after the optional link column.
            composer.L(-1888169975)
            val buttonColumnModifier = vfa.d(backgroundColor, fillMaxWidth)
            val buttonMeasurePolicy = cj1.a(verticalArrangement, horizontalAlignment, composer, 0)
            val buttonKeyHash = composer.G()
            val buttonLocalMap = composer.n()
            val buttonMaterializedModifier = androidx.compose.ui.c.c(buttonColumnModifier, composer)
            if (composer.i() == null) {
                jx1.b()
            }
            composer.C()
            if (composer.e()) {
                composer.z(constructor)
            } else {
                composer.o()
            }
            bji.a(composer, setMeasurePolicy, buttonMeasurePolicy)
            bji.a(composer, setLocalMap, buttonLocalMap)
            if (composer.e() || composer.w() != buttonKeyHash) {
                kx2.a(buttonKeyHash, composer, buttonKeyHash, setCompositeKeyHash)
            }
            bji.a(composer, setModifier, buttonMaterializedModifier)
            composer.L(606330180)
            val gridBase = (composer.E(LocalCardContent) as CardContent).gridBase
            composer.F()
            // A half-grid-spacing spacer separates the button from the content above it.
            pvf.a(androidx.compose.foundation.layout.g.f(baseModifier, gridBase.spacing.half), composer)
            ConfigurableButton(
                HorizontalAlignElement(centerHorizontally), null, null, null, null,
                sef.d(composer, R.string.nxt_dashboard_button_search_departures), null, null, null, 0,
                onSearchClick, composer, 0, 0, 990,
            )
            composer.r()
            composer.F()
            // Closes the outermost group, opened by composer.L(-494660769).
            composer.F()
        }
    }
}
