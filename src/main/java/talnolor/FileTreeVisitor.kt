package talnolor

import java.io.File

/**
 * Told of each node of a file tree that [FileTextUtils.visitTree] walks: [enter] before a
 * directory's children and [exit] after them, [visitFile] for each plain file.
 */
interface FileTreeVisitor {
    fun enter(directory: File)

    fun visitFile(file: File)

    fun exit(directory: File)
}
