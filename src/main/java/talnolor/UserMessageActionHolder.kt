/*
 * Wraps a single RequestFactory2, exposed as userMessageActionTextProvider.
 */
package talnolor

internal class UserMessageActionHolder(val userMessageActionTextProvider: RequestFactory2)
