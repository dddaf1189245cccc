package de.rendavia.mticket.peer.invocation

/**
 * Stored record of a single method invocation.
 */
data class InvocationEventEntity(val time: Long, val kind: Int, val method: String, val args: String, val result: String, val exception: String?)
