/*
 * Describes one selectable map mode with an id, preview image resource, title and selection flag;
 * hashCode and toString are written by hand.
 */
package talnolor

data class MapModeSelectModel(
    val id: String,
    val previewImage: Int,
    val title: String,
    val selected: Boolean
) {
    /**
     * Folds id, title, previewImage and selected with multiplier 31, using the same four fields
     * the generated equals compares.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + previewImage
        return result * 31 + selected.hashCode()
    }

    override fun toString(): String {
        return "MapModeSelectModel(id=$id, title=$title, previewImage=$previewImage, selected=$selected)"
    }
}
