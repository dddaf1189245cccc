/*
 * Holds one ComposableLambda2, built once at class load around ContextLambda's shared instance.
 */
package talnolor;

public final class ContentComposables {
	public static final ComposableLambda2 lambdaInstance;

	static {
		ContextLambda content = ContextLambda.instance;
		lambdaInstance = new ComposableLambda2(-184378306, content, false);
	}
}
