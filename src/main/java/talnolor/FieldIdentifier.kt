package talnolor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Names one field of a shop form: the product it belongs to (none for the checkout's own fields),
 * its layout block and the field's key. The form's screens look fields up by it and hand it along
 * with a field's request for a result (FieldRequest).
 */
@Parcelize
data class FieldIdentifier(
    val productIdentifier: ProductIdentifier?,
    val block: String?,
    val field: String?
) : Parcelable
