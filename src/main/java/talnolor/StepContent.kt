/*
 * Draws one route step: a shared step canvas comes first, then content chosen by the JourneyAction
 * case. Destination shows the reached canvas, Next shows a header and segments stacked in a
 * column, and PublicTransport shows the transport steps in a row.
 */
package talnolor

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun Lvl2Scope.renderStep(nextStep: JourneyAction) {
    GroupLvl2 {
        CanvasLvl2(content = RouteStepComposables.nextStepCanvas)
        when (nextStep) {
            is JourneyAction.Next -> renderNextStep(nextStep)
            is JourneyAction.Destination -> renderEmptyState()
            is JourneyAction.PublicTransport -> renderPublicTransportStep(nextStep)
        }
    }
}

@Composable
fun Lvl2Scope.renderEmptyState() {
    CanvasLvl2(content = RouteStepComposables.reachedCanvas)
}

@Composable
fun Lvl2Scope.renderNextStep(nextStep: JourneyAction.Next) {
    CanvasLvl2 {
        ColumnLvl2 {
            RouteStepComposables.stepHeader(nextStep)

            // Fixed 12 dp gap separating the step header from its segments.
            Spacer(modifier = Modifier.height(12.dp))

            RouteStepComposables.stepSegments(nextStep)
        }
    }
}

@Composable
fun Lvl2Scope.renderPublicTransportStep(nextStep: JourneyAction.PublicTransport) {
    CanvasLvl2 {
        RowLvl2 {
            RouteStepComposables.transportSteps(nextStep)
        }
    }
}
