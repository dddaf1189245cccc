package talnolor

/**
 * What a CredentialsService implementation is constructed with: the screen that uses it (its
 * constructor is looked up with this type and called with that screen).
 */
interface CredentialsServiceContext
