/*
 * Declares one intercept step taking a node, the chain and a continuation.
 */
package talnolor;

public interface Interceptor2 extends BaseInterceptor {

	Object intercept(InterceptedNode nodeCoordinator, InterceptorChain interceptorChain, ContinuationImpl itContinuationImpl);
}
