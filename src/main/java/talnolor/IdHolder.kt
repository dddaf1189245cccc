/*
 * Immutable wrapper that carries a single WorkGenerationalId as id.
 */
package talnolor

class IdHolder(val id: WorkGenerationalId)
