package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Service area and dialog hints of an operation.
 */
@Serializable
@SerialName("de.talnolor.spf.service.OperationData")
data class OperationData(
    val serviceArea: DynamicContentQueryDisplay? = null,
    val dialogHint: String? = null,
    val positiveButtonDialogHint: String? = null,
    val negativeButtonDialogHint: String? = null,
)
