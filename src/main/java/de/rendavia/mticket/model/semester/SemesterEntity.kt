/*
 * Immutable record of one semester: id, numeric type, name, begin and end.
 */
package de.rendavia.mticket.model.semester

data class SemesterEntity(
        val id: Int,
        val semesterType: Int,
        val name: String,
        val begin: Long,
        val end: Long
)
