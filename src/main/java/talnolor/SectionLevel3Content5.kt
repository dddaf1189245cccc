/*
 * Renders a single LabeledLoader inside a Column styled through sectionModifier with the section
 * defaults.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

@Composable
fun SectionScope.SectionLevel3Content5() {
    Column(modifier = sectionModifier(SectionDefaults.modifier, androidx.compose.foundation.layout.g.a)) {
        LabeledLoader()
    }
}
