/*
 * Use case with suspending local and remote load operations.
 */
package talnolor;

import kotlin.coroutines.Continuation;

public interface SetupTicketSecurityProviderUseCase {
    Object loadLocal(Continuation<Object> continuation);

    Object loadRemote(Continuation<Object> continuation);
}
