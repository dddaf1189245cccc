package talnolor

/**
 * An external link that opens another app by its [url]; when that fails, its [alternativeLink] is
 * tried instead. InterAppImpl is the serialized form.
 */
interface InterApp : ContentModel {
    val url: String
    val alternativeLink: ExternalLink?
}
