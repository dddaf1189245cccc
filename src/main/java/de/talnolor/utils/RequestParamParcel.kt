/*
 * Carries a MapItem through an Android Parcel by writing it as one query string, then rebuilding
 * it from that string with MapItem.RequestParamsFactory when unparceling.
 */
package de.talnolor.utils

import android.os.Parcel
import android.os.Parcelable
import talnolor.MapItem

/**
 * This is a wrapper class for [MapItem] used to parcel and unparcel requestParams.
 */
class RequestParamParcel(val params: MapItem?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null params writes a null string, which createFromParcel reads back as a null MapItem.
        dest.writeString(params?.toQueryString(0))
    }

    companion object CREATOR : Parcelable.Creator<RequestParamParcel> {
        override fun createFromParcel(parcel: Parcel): RequestParamParcel {
            val mapItem = parcel.readString()?.let { MapItem.RequestParamsFactory.fromString(it) }
            return RequestParamParcel(mapItem)
        }

        override fun newArray(size: Int): Array<RequestParamParcel?> {
            return arrayOfNulls(size)
        }
    }
}
