/*
 * Wraps two platform calls whose API differs by Android version: loading a bitmap from a content
 * URI and setting an alarm that may fire while the device is idle.
 */
@file:JvmName("AndroidCompat")

package de.talnolor.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

fun getBitmapByUri(cr: ContentResolver, uri: Uri): Bitmap {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val source = ImageDecoder.createSource(cr, uri)
        // The decoded bitmap is copied as mutable ARGB_8888, so callers can draw into it on either
        // branch.
        ImageDecoder.decodeBitmap(source).copy(Bitmap.Config.ARGB_8888, true)
    } else {
        @Suppress("DEPRECATION")
        MediaStore.Images.Media.getBitmap(cr, uri)
    }
}

fun AlarmManager.trySetExactAndAllowWhileIdle(type: Int, triggerAtMillis: Long, operation: PendingIntent) {
    // On API 31 and above without permission for exact alarms, an inexact idle alarm is set
    // instead; below 31 the exact call is always used.
    if (Build.VERSION.SDK_INT >= 31 && !canScheduleExactAlarms())
        setAndAllowWhileIdle(type, triggerAtMillis, operation)
    else
        setExactAndAllowWhileIdle(type, triggerAtMillis, operation)
}
