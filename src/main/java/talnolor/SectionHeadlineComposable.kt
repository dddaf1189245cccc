/*
 * Draws the dashboard's map section headline as a full-width, top-start column. The column holds
 * one headline text taken from string resources.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R

/**
 * Headline of the dashboard map section.
 */
@Composable
fun SectionScope.`SectionHeadlineComposable`() = Column(modifier = Modifier.fillMaxWidth().background(color = Color.Unspecified), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
  // stringResource resolves the text for the current configuration, so the headline follows the
  // device language.
  HeadlineText(text = stringResource(id = R.string.nxt_dashboard_headline_map))
}
