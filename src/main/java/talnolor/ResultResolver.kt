/*
 * Turns a fetched offer into a resolved state. DefaultResolver fetches from the source and wraps a
 * success together with its converted image. It wraps a failure with an image only when one is
 * present.
 */
package talnolor

interface ResultResolver {
    suspend fun resolve(source: OfferSource, offerId: OfferRequest): Any

    object DefaultResolver : ResultResolver {
        override suspend fun resolve(source: OfferSource, offerId: OfferRequest): Any {
            // This when is used as an expression without else, so it compiles only if the result
            // type allows just these two cases.
            return when (val result = source.fetchOfferSuspend(offerId)) {
                is SuccessResult -> ResolveState.Resolved.Success(
                    ImageConverter.convert(result.image, offerId.isoParser, 1),
                    result)
                is ErrorResult -> ResolveState.Resolved.Failure(
                    result.image?.let { ImageConverter.convert(it, offerId.isoParser, 1) },
                    result)
            }
        }
    }
}
