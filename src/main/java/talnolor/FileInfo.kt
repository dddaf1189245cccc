/*
 * Immutable record of a file's canonical path, hidden flag and metadata, set only through its
 * single constructor. Only path and hidden are required, and comment defaults to an empty string.
 */
package talnolor

class FileInfo {
    val canonicalPath: FilePath
    val hidden: Boolean
    val comment: String
    /**
     * The three timestamps, mode, size and the dimensions hold -1 when the caller gives no value,
     * so -1 must be read as unknown.
     */
    val lastModified: Long
    val created: Long
    val accessed: Long
    val mode: Int
    val size: Long
    val width: Int
    val height: Int
    /**
     * The time range, zoom bounds and priority use null rather than -1 to mark absence.
     */
    val startTime: Long?
    val endTime: Long?
    val duration: Long?
    val minZoom: Int?
    val maxZoom: Int?
    val priority: Int?
    val children: ArrayList<Any?> = ArrayList()

    constructor(
        canonicalPath: FilePath,
        hidden: Boolean,
        comment: String = "",
        lastModified: Long = -1L,
        created: Long = -1L,
        accessed: Long = -1L,
        mode: Int = -1,
        size: Long = -1L,
        width: Int = -1,
        height: Int = -1,
        startTime: Long? = null,
        endTime: Long? = null,
        duration: Long? = null,
        minZoom: Int? = null,
        maxZoom: Int? = null,
        priority: Int? = null
    ) {
        this.canonicalPath = canonicalPath
        this.hidden = hidden
        this.comment = comment
        this.lastModified = lastModified
        this.created = created
        this.accessed = accessed
        this.mode = mode
        this.size = size
        this.width = width
        this.height = height
        this.startTime = startTime
        this.endTime = endTime
        this.duration = duration
        this.minZoom = minZoom
        this.maxZoom = maxZoom
        this.priority = priority
    }
}
