/*
 * A repository that keeps one untyped delegate. Each method casts that delegate to the type it
 * needs: encode treats it as a ByteArrayPool, and the loaders treat it as a SemesterDao. The
 * constructor used decides which methods work, and calling the others throws ClassCastException.
 * encode copies a stream into a file through a pooled 65536-byte buffer. The loaders map each
 * SemesterEntity field by field into a Semester.
 */
package talnolor

import android.util.Log

import de.rendavia.mticket.model.semester.SemesterEntity

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class SemesterRepository : FileEncoder {

    @JvmField
    val delegate: Any

    constructor(delegate: Any) {
        this.delegate = delegate
    }

    /**
     * This constructor stores the DAO in the same field, so only the load methods can succeed on
     * an instance built with it.
     */
    constructor(semesterDao: SemesterDao) {
        this.delegate = semesterDao
    }

    /**
     * Copies the given [InputStream] into [file] using a buffer taken from the byte array pool.
     */
    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        // Both casts run before the file is opened, so a wrong data or delegate type throws before
        // any output is created.
        val stream = data as InputStream
        val pool = delegate as ByteArrayPool
        val buffer = pool.get(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                // read returns -1 at end of stream and otherwise a byte count. Only that count is
                // written, so leftover bytes from the reused buffer never reach the file.
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            // Closing inside the try means a failed flush on close counts as failure, because
            // success is set only afterward.
            output.close()
            success = true
        } catch (e: IOException) {
            // An IOException leaves success false, so the method returns false rather than
            // throwing.
            Log.isLoggable("StreamEncoder", Log.DEBUG)
        } finally {
            if (output != null) {
                try {
                    output.close()
                } catch (e: IOException) {
                }
            }
            // The buffer goes back to the pool on every path, including failure.
            pool.put(buffer)
        }
        return success
    }

    /**
     * Loads all semesters from the DAO and maps them to [Semester] models.
     */
    suspend fun loadSemesters(): List<Semester> =
        (delegate as SemesterDao).fetchSemesters().map { semester: SemesterEntity ->
            Semester(
                id = semester.id,
                semesterType = semester.semesterType,
                name = semester.name,
                begin = semester.begin,
                end = semester.end
            )
        }

    /**
     * Loads the semesters of the given type from the DAO; a type of 0 loads all semesters.
     */
    suspend fun loadSemestersFiltered(semesterType: Int): List<Semester> {
        // A type of 0 loads every semester and never passes 0 to the DAO's filtered fetch.
        val semesters = if (semesterType == 0) {
            loadSemesters()
        } else {
            (delegate as SemesterDao).fetchSemesters(semesterType).map { entity: SemesterEntity ->
                Semester(
                    id = entity.id,
                    semesterType = entity.semesterType,
                    name = entity.name,
                    begin = entity.begin,
                    end = entity.end
                )
            }
        }

        return semesters
    }
}
