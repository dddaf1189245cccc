package talnolor

/**
 * Pairs this resource with the given args for later resolution; the args are passed on unchanged.
 */
fun StringResource.formatString(vararg args: Any?): ResolvableText.FromResource = ResolvableText.FromResource(this, *args)
