/*
 * Base for queries that map each cursor row to RowType with mapper.
 */
package talnolor

abstract class MappedQuery<RowType>(@JvmField val mapper: (CursorRow) -> RowType)
