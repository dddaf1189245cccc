/*
 * Holds three composable lambdas, each built once with a fixed key when the class loads.
 * headlineAlternate, through HeadlineContent3, renders headlineDefault inside a styled list-item
 * box.
 */
package talnolor;

public final class HeadlineComposables {
    public static final ComposableLambda headlineDefault;
    public static final ComposableLambda headlineAlternate;

    static {
        // Constructed without keeping a reference
        new ComposableLambda(-1297437849, HeadlineContent2.INSTANCE, false);
        headlineDefault = new ComposableLambda(-1140091407, HeadlineContent1.INSTANCE, false);
        headlineAlternate = new ComposableLambda(1146193016, HeadlineContent3.INSTANCE, false);
    }
}
