package talnolor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The parameters of an external (relation) product that the shop asks the backend for
 * (`product/external`): its type, its id and the data that goes with it. Gson and the launch
 * arguments carry it under these names.
 */
@Parcelize
data class ProductParams(
    val type: String?,
    val id: String?,
    val data: String?
) : Parcelable
