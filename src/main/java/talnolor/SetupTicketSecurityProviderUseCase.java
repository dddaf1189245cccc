package talnolor;

/**
 * Both loaders take a continuation and return its result or suspension marker.
 */
public interface SetupTicketSecurityProviderUseCase {
    Object loadLocal(ContinuationImpl continuation);

    Object loadRemote(ContinuationImpl continuation);
}
