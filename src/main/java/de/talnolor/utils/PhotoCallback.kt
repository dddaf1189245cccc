package de.talnolor.utils

import android.graphics.Bitmap

/**
 * Receives the outcome of an [ImageCropper] run: the cropped photo, or null when the user cancelled
 * taking, choosing or cropping it, or an error.
 */
interface PhotoCallback {
    fun onPhotoTaken(bitmap: Bitmap?)

    fun onPhotoError(errorCode: ErrorCode)

    enum class ErrorCode {
        /** The camera permission was denied, so no photo could be taken. */
        CAMERA_PERMISSION_MISSING,

        /** The cropped image could not be read. */
        IMAGE_NOT_READABLE
    }
}
