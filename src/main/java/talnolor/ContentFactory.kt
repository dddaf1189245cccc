package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.ExternalContent
import de.talnolor.model.Location2
import de.talnolor.model.TariffData
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Builds a content model from the next alternative content entry, used when the current content
 * cannot be handled.
 */
fun createFromList(
    externalContent: ExternalContent,
    tariffData: TariffData?,
    location: Location2?,
    connection: Connection?
): ContentModel? {
    // Promotes the first alternative to the main content and keeps the rest as alternatives, so
    // each nested call consumes one entry; an empty list ends the chain with null.
    return externalContent.alternativeContent.toMutableList().takeIf { it.isNotEmpty() }?.let {
        createContent(
            externalContent.copy(
                content = it.first(),
                alternativeContent = it.subList(1, it.size)
            ),
            tariffData = tariffData,
            location = location,
            connection = connection
        )
    }
}

/**
 * Maps external content to a UI model by its content type; returns null when the data cannot be
 * decoded.
 */
fun createContent(
    externalContent: ExternalContent,
    tariffData: TariffData?,
    location: Location2? = null,
    connection: Connection? = null
): ContentModel? {
    // Decoding failure drops the whole content instead of falling back to an alternative.
    val boundedContent = try {
        externalContent.content?.data?.let {
            // Decodes the full payload string from offset 0 to its length, then turns the
            // resulting bytes into text.
            StringUtils4.decodeToString(ContentDecoder.DEFAULT.decode(it, 0, it.length))
        }
    } catch (ex: Exception) {
        return null
    }

    return when (externalContent.content?.type) {
        ContentType2.URL_EXTERNAL, ContentType2.URL -> {
            // URL_EXTERNAL opens outside the app in custom tabs; URL stays in an internal webview.
            val isExternal = externalContent.content?.type == ContentType2.URL_EXTERNAL
            WebviewData(
                text = externalContent.text,
                iconName = externalContent.iconName,
                provider = externalContent.provider,
                connection = connection,
                location = location,
                url = boundedContent.orEmpty(),
                method = if (isExternal) "url-external" else "url-internal",
                body = null,
                isExternal = isExternal,
                externalInCustomTabs = isExternal
            )
        }
        ContentType2.TARIFF -> {
            // Tariff info is only built when there is payload; the tariff key may still be null.
            val tariffInfo = boundedContent?.let {
                ProductLookup.createTariffInfo(
                    null,
                    it,
                    tariffData?.tariffReconstructionKey
                )
            }
            TariffLibrary(
                text = externalContent.text,
                iconName = externalContent.iconName,
                provider = externalContent.provider,
                connection = connection,
                location = location,
                tariffInfo = tariffInfo,
                tariffReconstructionKey = tariffData?.tariffReconstructionKey
            )
        }
        ContentType2.INTER_APP -> {
            InterApp(
                text = externalContent.text,
                iconName = externalContent.iconName,
                provider = externalContent.provider,
                connection = connection,
                location = location,
                body = boundedContent.orEmpty(),
                appContext = createFromList(externalContent, tariffData, location, connection)
            )
        }
        ContentType2.URL_AUTH_POST -> {
            // The payload must be a JSON object; parse errors here are not caught by the decode
            // guard above.
            val body = boundedContent?.let { Json.decodeFromString(JsonElement.serializer(), it).jsonObject }
            WebviewData(
                text = externalContent.text,
                iconName = externalContent.iconName,
                provider = externalContent.provider,
                connection = connection,
                location = location,
                url = body?.get("url")?.jsonPrimitive?.contentOrNull.orEmpty(),
                method = "post-request",
                body = body?.get("body")?.jsonPrimitive?.contentOrNull,
                isExternal = false,
                externalInCustomTabs = false
            )
        }
        ContentType2.TICKETING -> {
            WebviewTicketingParams(
                text = externalContent.text,
                iconName = externalContent.iconName,
                provider = externalContent.provider,
                connection = connection,
                location = location,
                extra = boundedContent,
                tariffReconstructionKey = connection?.reconstructionKey
            )
        }
        ContentType2.APP_CONTEXT -> {
            AppContextData(
                text = externalContent.text,
                iconName = externalContent.iconName,
                provider = externalContent.provider,
                connection = connection,
                location = location,
                type = boundedContent.orEmpty()
            )
        }
        else -> createFromList(externalContent, tariffData, location, connection)
    }
}
