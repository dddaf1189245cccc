/*
 * Mutable pair of a repository and dispatchers, both null until assigned.
 */
package talnolor;

public final class SessionState {

    public InvocationRepository repository;

    public CoDispatchers dispatchers;
}
