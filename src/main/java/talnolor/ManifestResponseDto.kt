/*
 * Describes the manifest response for kotlinx.serialization and maps several snake_case JSON keys
 * onto Kotlin property names. Only semester, holidays and accountDeletionEnabled have defaults, so
 * they may be absent from the input; the other properties have no defaults.
 */
package talnolor

import java.time.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName sets the descriptor name, not any JSON key, and holidays are read
 * through HolidaysSerializer.
 */
@Serializable
@SerialName("de.rendavia.mobileservice.manifest.dto.ManifestResponseDto")
public data class ManifestResponseDto(
    @SerialName(value = "product_hash")
    public val manifestHash: String?,
    public val semester: Map<Int, List<SemesterDto>>? = null,
    @Serializable(HolidaysSerializer::class)
    public val holidays: List<LocalDate>? = null,
    @SerialName(value = "anonymous_type")
    public val anonymousType: String?,
    public val resources: String?,
    @SerialName(value = "htaccess_storage")
    public val htaccessStorage: List<HtaccessStorageEntryDto>?,
    @SerialName(value = "product_presets_hash")
    public val productPresetsHash: String?,
    @SerialName(value = "tickeos_connect_servers")
    public val tickeosConnectServers: List<TConnectServerDto>?,
    @SerialName(value = "default_account_deletion")
    public val accountDeletionEnabled: Boolean = false,
    @SerialName(value = "messages_hash") public val messagesHash: String?
)
