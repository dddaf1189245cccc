/*
 * Copies request parameters, clearing the request time and forcing departure mode.
 */
package talnolor

class RequestParamsBuilder : Function1<TalnolorRequestParams, TalnolorRequestParams>{
    override fun invoke(params: TalnolorRequestParams): TalnolorRequestParams {
        return TalnolorRequestParams.Builder(params).apply {
            requestTime = null
            isDeparture = true
        }.build()
    }
}
