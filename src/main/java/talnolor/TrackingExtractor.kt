/*
 * Maps a LiveMapProduct to its id as a reusable function object.
 */
package talnolor

class TrackingExtractor : (LiveMapProduct) -> Any? {

    override fun invoke(it: LiveMapProduct): Any? {
        return it.id
    }
}
