/*
 * Holds one shared ComposableLambda2 around LabelContent.INSTANCE so that callers reuse a single
 * instance.
 */
package talnolor;

public final class ComposableConstants {
	public static final ComposableLambda2 LabelContentLambda = new ComposableLambda2(-1766827634, LabelContent.INSTANCE, false);
}
