/*
 * Factory contract that creates an OnStartFlow from a session ID and an access token.
 */
package talnolor;

public interface SessionFactory4 {
   OnStartFlow createSession(String sessionID, String accessToken);
}
