package talnolor

import android.content.Context
import de.talnolor.model.Connection

/**
 * Loads single connections from the HCI server. A connection is rebuilt from its reconstruction
 * context with one Reconstruction request; failures come back inside the Result.
 */
class HciConnectionDataSource(context: Context) :
    HciServiceClient(HciRequestFactory.createRequestConfig(context.applicationContext)) {

    /** Rebuilds the connection whose reconstruction context is [reconstructionContext]. */
    suspend fun loadById(reconstructionContext: String?): kotlin.Result<Connection> =
        runCatching { reconstruct(reconstructionContext, null, null) }

    /** Rebuilds the connection that [params] names by reconstruction context or storage id. */
    suspend fun loadConnection(params: ConnectionRequestParams): kotlin.Result<Connection> =
        runCatching { reconstruct(params.reconstructionContext, params.reconstructionStorageId, null) }

    /** Same request as [loadConnection]; deep links ask for the connection under this name. */
    suspend fun requestConnection(params: ConnectionRequestParams): kotlin.Result<Connection> =
        loadConnection(params)

    /**
     * Rebuilds [connection] with its tariff; the tariff is read from the returned connection. A
     * null [tariffRequest] leaves the tariff options to the server.
     */
    suspend fun loadTariff(connection: Connection, tariffRequest: TariffRequest?): kotlin.Result<Connection> =
        runCatching { reconstruct(connection.reconstructionKey, null, tariffRequest) }

    /**
     * Searches [connection] again from its section at [sectionIndex] on, with [duration] minutes of
     * change time there, for an earlier arrival or a later departure as [earlier] says.
     */
    suspend fun partialSearch(connection: Connection, sectionIndex: Int, duration: Int, earlier: Boolean): kotlin.Result<Connection> =
        runCatching {
            val context = connection.sections.getOrNull(sectionIndex)?.partialSearchContextOverride
                ?.selectEarlierOrLater(earlier) ?: throw TalnolorException("No partial search context", 2)
            val request = PartialSearchRequest(PartialSearchInput(listOf(PartialSearchReplacement(context, duration))))
            request.psOutReconL = listOf(HciReconstruction(ctx = connection.reconstructionKey))
            val hciResult = sendRequests(ServiceRequest(request, DefaultProviders.PARTIAL_SEARCH))
            checkResult(hciResult)
            val result = hciResult.svcResL.getOrThrow(0).result as? SectionSource
                ?: throw TalnolorException("Illegal HCI method in response", 2)
            val hciConnection = result.outConL?.firstOrNull()
                ?: throw TalnolorException("No connection in partial search response", 2)
            buildConnection(null, null, hciConnection, result.common ?: throw TalnolorException("HCICommon invalid", null), emptyList(), false, null)
        }

    private suspend fun reconstruct(
        reconstructionContext: String?,
        storageId: String?,
        tariffRequest: TariffRequest?
    ): Connection {
        val request = ReconstructionRequest(
            outReconL = listOf(HciReconstruction(ctx = reconstructionContext)),
            trfReq = tariffRequest,
            storageId = storageId
        )
        val hciResult = sendRequests(ServiceRequest(request, DefaultProviders.RECONSTRUCTION))
        checkResult(hciResult)
        // Only one request is in the batch, so result index 0 belongs to it.
        val reconstruction = hciResult.svcResL.getOrThrow(0).result as? ServiceReconstruction
            ?: throw TalnolorException("Illegal HCI method in response", 2)
        val common = reconstruction.common ?: throw TalnolorException("HCICommon invalid", null)
        val hciConnection = reconstruction.outConL.firstOrNull()
            ?: throw TalnolorException("No connection in reconstruction response", 2)
        return buildConnection(null, null, hciConnection, common, emptyList(), false, null)
    }
}
