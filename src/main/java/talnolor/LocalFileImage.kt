package talnolor

import java.io.File

/**
 * Image loaded from a local file.
 */
data class LocalFileImage(override val file: File) : CardImage
