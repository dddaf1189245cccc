/*
 * Produces a storage path from the storage's path producer and throws IllegalStateException when
 * PathUtils reports a root length of -1 for it.
 */
package talnolor

class AbsolutePathCheck(
    private val storage: FileStorage<Any>,
) : () -> Any {
    override fun invoke(): Any {
        val file = storage.producePath()
        check(PathUtils.rootLength(file) != -1) {
            "OkioStorage requires absolute paths, but did not get an absolute path from " +
                    "producePath = ${storage.producePath}, instead got $file"
        }
        // Parses the UTF-8 text of the produced path, passing true as the flag.
        return StoragePath.parse(file.isoParser.utf8(), true) }
}
