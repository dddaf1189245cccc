/*
 * Holds one ComposableLambda2, built once at class load around ContentLambda's shared instance.
 */
package talnolor;

public final class ComposableSingletons
{
	public static final ComposableLambda2 lambdaInstance;

	static {
		ContentLambda content = ContentLambda.instance;
		lambdaInstance = new ComposableLambda2(-1613046536, content, false);
	}
}
