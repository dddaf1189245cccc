/*
 * Builds a ContentModel from an ExternalContent entry by Base64-decoding its data to a string and
 * choosing the model by content type. When the type is not handled, and for the fallback link of
 * inter-app content, createFromList retries with the first alternative promoted to main content
 * and the rest kept as alternatives. The search therefore walks the list until a handled type
 * matches. Malformed Base64 or an empty alternative list yields null.
 */
package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.ExternalContent
import de.talnolor.model.Location
import de.talnolor.model.TariffData
import de.talnolor.model.TariffInfoBox
import de.talnolor.model.LibraryProductData
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

fun createFromList(
    externalContent: ExternalContent,
    tariffData: TariffData?,
    location: Location?,
    connection: Connection?
): ContentModel? {
    // Each retry drops the promoted entry, so the recursion ends: with alternatives [a, b], a
    // becomes the content with [b] left, then b with an empty list, after which one more fallback
    // returns null.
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

@OptIn(ExperimentalEncodingApi::class)
fun createContent(
    externalContent: ExternalContent,
    tariffData: TariffData?,
    location: Location? = null,
    connection: Connection? = null,
    infoBox: TariffInfoBox? = null
): ContentModel? {
    // Malformed Base64 makes the whole call return null, while null content or data just leaves
    // boundedContent null.
    val boundedContent = try {
        externalContent.content?.data?.let {
            Base64.Default.decode(it, 0, it.length).decodeToString()
        }
    } catch (ex: Exception) {
        return null
    }

    return when (externalContent.content?.type) {
        ExternalContentType.URL_EXTERNAL, ExternalContentType.URL -> {
            // Both URL types build the same model; URL_EXTERNAL differs only in its tracking value
            // and in opening outside the app.
            val isExternal = externalContent.content?.type == ExternalContentType.URL_EXTERNAL
            WebviewDataImpl(
                text = externalContent.text,
                iconName = externalContent.iconName,
                provider = externalContent.provider,
                connection = connection,
                location = location,
                trackingParam = if (isExternal) "url-external" else "url-internal",
                url = boundedContent.orEmpty(),
                postData = null,
                openExternal = isExternal,
                openInBrowser = isExternal
            )
        }
        ExternalContentType.TARIFF -> {
            val tariffInfo = boundedContent?.let {
                // The decoded string is read as LibraryProductData JSON; without data the library
                // content stays null.
                HciJson.json.decodeFromString(LibraryProductData.serializer(), it)
            }
            TariffLibraryImpl(
                text = externalContent.text,
                iconName = externalContent.iconName,
                provider = externalContent.provider,
                connection = connection,
                location = location,
                libraryContent = tariffInfo,
                reconstructionKey = tariffData?.tariffReconstructionKey
            )
        }
        ExternalContentType.INTER_APP -> {
            // The alternative link is the model built from the next alternative content, or null
            // when there is none.
            InterAppImpl(
                text = externalContent.text,
                iconName = externalContent.iconName,
                provider = externalContent.provider,
                connection = connection,
                location = location,
                url = boundedContent.orEmpty(),
                alternativeLink = createFromList(externalContent, tariffData, location, connection)
            )
        }
        ExternalContentType.URL_AUTH_POST -> {
            // The decoded string is parsed as a JSON object whose url and body entries give the
            // request target and post data, with a missing url becoming an empty string.
            val body = boundedContent?.let { Json.decodeFromString(JsonElement.serializer(), it).jsonObject }
            WebviewDataImpl(
                text = externalContent.text,
                iconName = externalContent.iconName,
                provider = externalContent.provider,
                connection = connection,
                location = location,
                trackingParam = "post-request",
                url = body?.get("url")?.jsonPrimitive?.contentOrNull.orEmpty(),
                postData = body?.get("body")?.jsonPrimitive?.contentOrNull,
                openExternal = false,
                openInBrowser = false
            )
        }
        ExternalContentType.TICKETING -> {
            // Unlike TARIFF, this branch takes the reconstruction key from the connection, not
            // from tariffData.
            WebviewTicketingParamsImpl(
                text = externalContent.text,
                iconName = externalContent.iconName,
                provider = externalContent.provider,
                connection = connection,
                location = location,
                shopContext = boundedContent,
                reconstructionKey = connection?.reconstructionKey
            )
        }
        ExternalContentType.APP_CONTEXT -> {
            // The decoded string serves as the context type, and this is the only branch that
            // passes infoBox on.
            AppContextData(
                text = externalContent.text,
                iconName = externalContent.iconName,
                provider = externalContent.provider,
                connection = connection,
                location = location,
                type = boundedContent.orEmpty(),
                infoBox = infoBox
            )
        }
        else -> createFromList(externalContent, tariffData, location, connection)
    }
}
