/*
 * Renders ContentBody with the given provider and boolean state inside BodyLevel1, passing this
 * scope and 0L.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ContentScope.ContentComposable4(PaymentMethodArg: ContentProvider, ConnectionWrapper: MutableState<Boolean>) {
    BodyLevel1(this, 0L) {
        ContentBody(PaymentMethodArg, ConnectionWrapper)
    }
}
