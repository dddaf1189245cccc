package talnolor

import okio.Path.Companion.toPath

class BitmapCacheKeyFactory : StringFormatter {

    override fun format(data: ImageUri, options: ImageOptions): String? {
        // Only URIs with no scheme or the file scheme, and with a path, get a key. Every other URI
        // yields null.
        return if ((data.scheme == null || data.scheme == "file") && data.path != null) {
            if ((data.scheme != "file" || data.getPathSegments().firstOrNull() != "android_asset") &&
                options.getExtra(CompositionKeys.disabledKey)
            ) {
                val k = data.joinPath()?.toPath(false)
                if (k != null) {
                    // The file's last modification time is appended, so the key changes when
                    // the file is rewritten, e.g. "<uri>-<millis>".
                    val metadata = options.fileSystem.metadata(k)
                    "$data-${metadata.lastModifiedAtMillis}"
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
    }
}
