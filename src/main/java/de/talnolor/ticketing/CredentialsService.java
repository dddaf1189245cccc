/*
 * Declares continuation-style calls that create or fetch a credential string wrapped in a Kotlin
 * Result, each taking an activity, a ticket scoping key and a continuation.
 */
package de.talnolor.ticketing;

import android.app.Activity;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * Service to create and retrieve credentials.
 */
public interface CredentialsService {
    Object createCredentials_0E7RQCE(Activity context, String ticketScopingKey, Continuation<? super Result<String>> continuation);

    Object getCredentials_0E7RQCE(Activity context, String ticketScopingKey, Continuation<? super Result<String>> continuation);
}
