/*
 * Holds four composable lambdas, each wrapped once under a fixed key so it can be shared;
 * DividerLambda reaches BottomNavigationLambda through bottomNavigationLambda.
 */
package talnolor

internal object ComposableSingletons4 {
    val iconLambda = ComposableLambdaWrapper(-1706671667, IconLambda, false)
    val bottomNavigationLambda = ComposableLambdaWrapper(1352958800, BottomNavigationLambda, false)
    val dividerLambda = ComposableLambdaWrapper(-962655396, DividerLambda, false)
    val topBarLambda = ComposableLambdaWrapper(-739694561, TopBarLambda, false)
}
