/*
 * Composable that passes the given props straight into the children lambda.
 */
package talnolor

import androidx.compose.runtime.Composable

@Composable
fun ContentWrapperLambda(children: @Composable (State) -> Unit, props: State) {
    children(props)
}
