package de.talnolor.ticketing;

import talnolor.Context2;
import talnolor.Continuation6;
import talnolor.Result2;

/**
 * Service to create and retrieve credentials.
 */
public interface CredentialsService {
    /**
     * Returns an opaque continuation-style result; the credentials are scoped by the given ticket
     * scoping key.
     */
    Object createCredentials_0E7RQCE(Context2 context, String ticketScopingKey, Continuation6<? super Result2<String>> continuation);

    /**
     * Retrieves the credentials created for the same ticket scoping key, again as a
     * continuation-style result.
     */
    Object getCredentials_0E7RQCE(Context2 context, String ticketScopingKey, Continuation6<? super Result2<String>> continuation);
}
