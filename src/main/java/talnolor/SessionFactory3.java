/*
 * Creates a session for a partial-journey leg from a session key and its parameters.
 */
package talnolor;

public interface SessionFactory3 {
    Session create(Leg partialJourney, SessionKey key, SessionKeyParams keyParams);
}
