/*
 * Shows the trip planner section of a dashboard screen in a column.
 */
package talnolor

import androidx.compose.runtime.Composable

@Composable
fun CanvasLvl2Scope.CanvasLevel2Content2(content: DashboardScreen) {
    ColumnContent {
        TripPlannerSectionContent(content)
    }
}
