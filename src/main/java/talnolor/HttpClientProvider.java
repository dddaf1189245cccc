/*
 * Lets callers obtain a Ktor HttpClient without knowing where it comes from.
 */
package talnolor;

import io.ktor.client.HttpClient;

public interface HttpClientProvider {
    HttpClient getHttpClient();
}
