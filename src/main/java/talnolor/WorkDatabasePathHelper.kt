/*
 * Holds a prefixed WorkManager log tag and the -journal, -shm and -wal suffixes of SQLite
 * companion files.
 */
package talnolor

import androidx.work.Logger

private val logTag = Logger.tagWithPrefix("WrkDbPathHelper")

private val sidecarSuffixes = arrayOf("-journal", "-shm", "-wal")
