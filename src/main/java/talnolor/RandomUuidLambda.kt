package talnolor

import java.util.UUID

/**
 * Generates a random UUID string.
 */
val RandomUuidLambda = { UUID.randomUUID().toString() }
