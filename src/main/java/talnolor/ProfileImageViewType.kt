/*
 * A form field that shows a profile avatar. The user can pick the image from the gallery (request
 * 11), capture it with the camera (request 10, with camera permission requested under 12), or
 * delete it. A picked or captured image is decoded, rotated to its EXIF orientation and scaled
 * down into the bitmap field, and listeners are then notified. An incoming field value is a base64
 * image that is decoded only while no bitmap is held. writeJson sends either the marker "keep" or
 * the image as base64 PNG. Across state saves, the bitmap is stored as base64 JPEG in shared
 * preferences under its SHA-512 hash, and only that hash goes into the bundle.
 */
package talnolor

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Base64
import android.view.LayoutInflater
import android.widget.Toast
import com.google.gson.JsonObject
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiListItem
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

internal open class ProfileImageViewType(presenter: LayoutFieldPresenter) :
    BaseFragment(presenter) {
    /**
     * The image currently shown. This class recycles the old bitmap whenever it replaces it, so no
     * other holder may keep using a replaced bitmap.
     */
    private var bitmap: Bitmap? = null
    /**
     * The file-provider URI passed to the camera app. It is revoked and cleared before each new
     * capture and when the capture result arrives.
     */
    private var tempUri: Uri? = null
    /**
     * Absolute path of the capture file. The camera result is decoded from this path, and the file
     * is deleted afterwards.
     */
    private var tempFile: String? = null
    /**
     * Read before a decode and used by scaleAndApplyBitmap to pick the rotation. A value of 0
     * means no rotation.
     */
    private var exifOrientation = 0
    /**
     * Decides whether writeJson sends "keep" or the encoded image.
     */
    private var valueModified = false
    /**
     * True while the avatar view still shows an older drawable than the bitmap, and cleared once
     * updateAvatarView has set the new one.
     */
    private var drawablePending = true
    /**
     * Set when a pick or capture returns successfully, and carried across saved state.
     */
    private var userSetValue = false
    /**
     * writeJson writes nothing while this is false.
     */
    private var isEditable = true
    /**
     * A gallery URI that failed for lack of permission. onResume retries it once after the
     * permission prompt.
     */
    private var selectedUri: Uri? = null
    private lateinit var avatarHolder: AvatarIconListItemViewWrapper

    /**
     * The wrapper is stored in avatarHolder, which every later view update uses. Calling those
     * before createView therefore fails on the uninitialised lateinit field.
     */
    override fun createView(inflateHelper: LayoutInflater, model: BaseLayoutField): ListItemView {
        val item = EosUiListItem(context2!!, null, R.attr.eosUiListItemAvatarStyle)
        avatarHolder = AvatarIconListItemViewWrapper(item)
        avatarHolder.setLabel(model.label)
        avatarHolder.setAvatarImage(R.drawable.eos_ui_ic_placeholder_image)
        return avatarHolder
    }

    @Suppress("DEPRECATION")
    override fun onViewClicked(v: ListItemView) {
        // The dialog offers pick and capture, and offers delete only when an image is present.
        val message = createMessageDialog(
            R.string.eos_ms_tickeos_msg_pick_or_capture_profileimage,
            context2!!
        )
        message.setPositiveButton(R.string.eos_ms_tickeos_btn_profileimage_pick) { _: DialogInterface?, _: Int ->
            if (ManifestPermissions.isDeclared(
                    context2!!,
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
            ) {
                // If the permission is declared but not granted, it is requested and the pick
                // stops. The user must tap again once it is granted.
                if (ReceiverRegistry.checkSelfPermission(
                        context2!!,
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    context.host.requestPermission(
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                    return@setPositiveButton
                }
            }
            val pickPhoto = Intent(Intent.ACTION_PICK)
            pickPhoto.type = "image/*"
            // Without an activity that handles ACTION_PICK, an error dialog is shown instead of
            // starting one.
            if (pickPhoto.resolveActivity(context2!!.packageManager) != null) {
                startActivityWithResult(pickPhoto, 11)
            } else {
                val messageFail = createMessageDialog(
                    R.string.eos_ms_tickeos_msg_image_pick_not_found, context2!!
                )
                messageFail.show()
            }
        }
        // An undeclared camera permission needs no grant, so the camera is launched at once. A
        // declared but missing grant is requested under code 12.
        message.setNeutralButton(R.string.eos_ms_tickeos_btn_profileimage_capture) { _: DialogInterface?, _: Int ->
            if (!ManifestPermissions.isDeclared(
                    context2!!,
                    "android.permission.CAMERA"
                )
            ) {
                launchCamera()
            } else if (ReceiverRegistry.checkSelfPermission(
                    context2!!,
                    "android.permission.CAMERA"
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                launchCamera()
            } else {
                context.host.requestPermissions(
                    arrayOf("android.permission.CAMERA"),
                    12
                )
            }
        }
        if (this.bitmap != null) {
            // Delete is handed to the presenter's resetValue rather than clearing the bitmap here.
            message.setNegativeButton(R.string.eos_ms_tickeos_btn_delete) { _: DialogInterface?, _: Int ->
                context.resetValue()
            }
        }
        message.show()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, res: Int, data: Intent?) {
        // 12 is the camera permission request; the camera is launched only once it is granted.
        if (requestCode == 12) {
            if (ReceiverRegistry.checkSelfPermission(
                    context2!!,
                    "android.permission.CAMERA"
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                launchCamera()
            }
            return
        }
        // The temporary URI permission is revoked first, so the camera app loses access whether or
        // not the capture succeeded.
        if (requestCode == 10) {
            if (tempUri != null) {
                context2!!.revokeUriPermission(tempUri, 3)
                tempUri = null
            }
            if (res == Activity.RESULT_OK) {
                userSetValue = true
                // Reset first, so a failed EXIF read falls through to no rotation.
                exifOrientation = 0
                try {
                    exifOrientation = ExifOrientationReader(tempFile).readOrientation()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // A null decode, such as from an empty or missing file, leaves the current image
                // untouched. Otherwise the decoded original is recycled after its scaled copy is
                // made.
                val bitmap = BitmapFactory.decodeFile(tempFile)
                if (bitmap != null) {
                    scaleAndApplyBitmap(bitmap)
                    bitmap.recycle()
                }
                if (tempUri != null) {
                    context2!!.revokeUriPermission(tempUri, 3)
                    tempUri = null
                }
                // The capture file is deleted once it has been decoded.
                if (tempFile != null) {
                    File(tempFile!!).delete()
                    tempFile = null
                }
            }
        } else if (requestCode == 11 && res == Activity.RESULT_OK) {
            userSetValue = true
            // A result without a data URI is ignored.
            val uri = data!!.data ?: return
            exifOrientation = 0
            try {
                exifOrientation = ExifOrientationReader(uri.path).readOrientation()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // firstTry is true here, so a SecurityException may lead to a permission prompt. The
            // retry from onResume passes false and never prompts again.
            loadExternalImage(true, uri)
        }
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        // The field is cleared before the retry, so a second failure does not leave the URI
        // pending.
        val uri = selectedUri
        selectedUri = null
        if (uri != null) {
            loadExternalImage(false, uri)
        }
    }

    private fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Any earlier capture's URI grant and file are discarded before a new file is made.
        if (tempUri != null) {
            context2!!.revokeUriPermission(tempUri, 3)
            tempUri = null
        }
        if (tempFile != null) {
            File(tempFile!!).delete()
            tempFile = null
        }
        val cacheDir = File(context2!!.cacheDir, "tickeos_cache")
        if (!cacheDir.exists()) cacheDir.mkdirs()
        // The file is named by the current time in milliseconds inside a cache subfolder, which is
        // created if missing.
        val tempFile = File(cacheDir, "profile_" + System.currentTimeMillis() + ".jpg")
        this.tempFile = tempFile.absolutePath
        // The authority is the package name plus ".tickeos_fileprovider", which must match a
        // provider the app declares.
        tempUri = FileProviderHelper.getUriForFile(
            context2!!, context2!!.packageName + ".tickeos_fileprovider", tempFile
        )
        // EXTRA_OUTPUT makes the camera write the full image to the temporary file instead of
        // returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri as Parcelable?)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        val resolveInfo = intent.resolveActivity(context2!!.packageManager)
        if (resolveInfo != null) {
            if (ManifestPermissions.isDeclared(
                    context2!!,
                    "android.permission.CAMERA"
                )
            ) {
                // When the permission is still missing, the request is made and the method
                // returns. The new temporary file and URI stay set until the next launch replaces
                // them.
                if (ReceiverRegistry.checkSelfPermission(
                        context2!!,
                        "android.permission.CAMERA"
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    context.host.requestPermissions(
                        arrayOf("android.permission.CAMERA"),
                        12
                    )
                    return  // wait for the result
                }
            }
            // Access is granted explicitly to the resolved package, and setComponent pins the
            // intent to that same activity, so the grant covers the app that actually receives it.
            context2!!.grantUriPermission(
                resolveInfo.packageName,
                tempUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            this.tempUri = tempUri
            intent.setComponent(resolveInfo)
            startActivityWithResult(intent, 10)
        } else {
            val message = createInfoDialog(
                R.string.eos_ms_tickeos_msg_capture_activity_not_found,
                context2!!
            )
            message.show()
        }
    }

    @Suppress("DEPRECATION")
    private fun loadExternalImage(firstTry: Boolean, uri: Uri) {
        try {
            loadImage(uri)
        } catch (e: FileNotFoundException) {
            Logger.logThrowable("ViewTypeProfileImage", e)
        } catch (e: SecurityException) {
            if (ManifestPermissions.isDeclared(
                    context2!!,
                    "android.permission.READ_MEDIA_IMAGES"
                )
            ) {
                if (ReceiverRegistry.checkSelfPermission(
                        context2!!,
                        "android.permission.READ_MEDIA_IMAGES"
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    Logger.log(
                        "ViewTypeProfileImage",
                        "tryLoadExternalImage: permission is enabled but load failed"
                    )
                    Toast.makeText(
                        context2,
                        R.string.eos_ms_tickeos_msg_image_pick_permission_denied,
                        Toast.LENGTH_LONG
                    ).show()
                } else if (firstTry) {
                    if (context.host.shouldShowRequestPermissionRationale(
                            "android.permission.READ_MEDIA_IMAGES"
                        )
                    ) {
                        // explain that we need to have this permission
                        selectedUri = null
                        // The URI is kept only if the user agrees in the rationale dialog. Cancel
                        // leaves selectedUri null, so onResume retries nothing.
                        val message = createTitledMessageDialog(
                            context2!!,
                            R.string.eos_ms_tickeos_title_need_permission_storage,
                            R.string.eos_ms_tickeos_msg_permission_required_profilepicture
                        )
                        message.setNegativeButton(R.string.eos_ms_dialog_cancel, null)
                        message.setPositiveButton(R.string.eos_ms_dialog_set) { _: DialogInterface?, _: Int ->
                            // save this uri, we'll try again when the permission is granted
                            selectedUri = uri
                            // request the permission
                            context.host.requestPermission(
                                "android.permission.READ_MEDIA_IMAGES"
                            )
                        }
                        message.show()
                    } else {
                        // save this uri, we'll try again when the permission is granted
                        selectedUri = uri
                        context.host.requestPermission(
                            "android.permission.READ_MEDIA_IMAGES"
                        )
                    }
                }
            } else {
                Logger.log(
                    "ViewTypeProfileImage",
                    "tryLoadExternalImage: permission READ_EXTERNAL_STORAGE is not enabled"
                )
            }
        }
    }

    @Throws(FileNotFoundException::class)
    private fun loadImage(uri: Uri) {
        var inputStream: InputStream? = null
        try {
            inputStream = context2!!.contentResolver.openInputStream(uri)
            val bitmap = BitmapFactory.decodeStream(inputStream)
            if (bitmap != null) {
                scaleAndApplyBitmap(bitmap)
                bitmap.recycle()
            } else {
                // A stream that does not decode to a bitmap is logged and leaves the current image
                // unchanged.
                Logger.log("ViewTypeProfileImage", "loadImage: failed to decode image")
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    Logger.logThrowable("ViewTypeProfileImage", e)
                }
            }
        }
    }

    /**
     * Limits come from the content model's image size, with negative values treated as 0. If both
     * are 0 the limit is 512 by 512. If one is 0 it copies the other: width 0 and height 300 give
     * 300 by 300.
     */
    private fun scaleAndApplyBitmap(bitmap: Bitmap) {
        val presenter = context
        val maxWidth =
            presenter.model.contentModel.imageWidth.let { if (it > 0) it else 0 }
        val maxHeight =
            presenter.model.contentModel.imageHeight.let { if (it > 0) it else 0 }
        var loadWidth = maxWidth
        var loadHeight = maxHeight
        if (loadWidth == 0 && loadHeight == 0) {
            loadWidth = 512
            loadHeight = loadWidth
        } else if (loadWidth == 0) {
            loadWidth = loadHeight
        } else if (loadHeight == 0) {
            loadHeight = loadWidth
        }
        bitmap.let { b ->
            this.bitmap?.also { it.recycle() }
            @Suppress("NAME_SHADOWING")
            var b = b
            try {
                // Each ExifInterface rotation constant rotates by its angle. rotateBitmap recycles
                // its input, so b always points at the live bitmap.
                b = when (exifOrientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(b, 90)
                    ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(b, 180)
                    ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(b, 270)
                    else -> b
                }
            } catch (e: IOException) {
                Logger.logThrowable("ViewTypeProfileImage", e)
            }
            val targetWidth = Math.min(loadWidth, b.width)
            val targetHeight = Math.min(loadHeight, b.height)
            val bw = b.width.toFloat()
            val bh = b.height.toFloat()
            // The larger ratio is used and capped at 1, so the image is never enlarged. Example: a
            // 2000×1000 image with a 512×512 limit gives ratios 0.256 and 0.512. The scale is
            // 0.512, producing 1024×512.
            var scale = Math.max(targetWidth / bw, targetHeight / bh)
            if (scale > 1.0f) scale = 1.0f
            val result = Bitmap.createBitmap(
                (scale * bw).toInt(), (scale * bh).toInt(), Bitmap.Config.ARGB_8888
            )
            result.density = b.density
            val canvas = Canvas(result)
            canvas.drawColor(Color.TRANSPARENT)
            // The canvas is scaled, then the source is drawn at the origin, so it fills the new
            // bitmap exactly.
            canvas.scale(scale, scale)
            canvas.drawBitmap(b, 0f, 0f, null)
            this.bitmap = result
            drawablePending = true
            valueModified = true
            // The new image is stored first. The string value is then cleared, the avatar redrawn
            // and listeners notified, so listeners see the updated state.
            clearValue()
            updateAvatarView()
            presenter.notifyListeners()
        }
    }

    /**
     * With no bitmap, a stored base64 value is decoded and becomes the image, and the value is
     * then dropped. With neither a bitmap nor a value, the default user image is shown. An
     * existing bitmap is set as the drawable only when it is pending.
     */
    private fun updateAvatarView() {
        if (bitmap == null) {
            if (hasValue) {
                val jpegDecoded =
                    Base64.decode(value, Base64.NO_WRAP)
                // setBitmap calls updateAvatarView again. Because the bitmap is then non-null,
                // that nested call only sets the drawable and does not recurse further.
                setBitmap(BitmapFactory.decodeByteArray(jpegDecoded, 0, jpegDecoded.size))
                avatarHolder.setAvatar(BitmapDrawable(resources2, bitmap), false)
                value = null
            } else {
                avatarHolder.setAvatar(
                    resources2.getDrawable(
                        R.drawable.eos_ms_tickeos_default_user_image, context2!!.theme
                    ), false
                )
            }
        } else if (drawablePending) {
            avatarHolder.setAvatar(BitmapDrawable(resources2, bitmap), false)
            drawablePending = false
        }
        val presenter = context
        // The model's label is used when one exists; otherwise the edit hint string is shown.
        presenter?.model?.label?.also { avatarHolder.setLabel(it) }
            ?: run {
                avatarHolder.setLabel(
                    resources2.getString(R.string.eos_ms_tickeos_fieldhint_profileimage_edit)
                )
            }
    }

    override fun updateViewState(v: ListItemView, text: String?, flag: Int) {
        // Only flag 1 refreshes the avatar. The model label is set again after the superclass
        // update.
        if (flag == 1) {
            updateAvatarView()
        }
        super.updateViewState(v, text, flag)
        avatarHolder.setLabel(context.model.label)
    }

    private fun setBitmap(newBitmap: Bitmap?) {
        // The identity check keeps the same bitmap from being recycled and then stored again.
        if (newBitmap === bitmap) return
        bitmap?.recycle()
        valueModified = true
        clearValue()
        bitmap = newBitmap
        drawablePending = true
        updateAvatarView()
    }

    override fun onSaveState(outState: Bundle) {
        outState.putParcelable(
            buildTag(ProfileImageViewType::class.java, "TEMP_URI"), tempUri
        )
        outState.putString(
            buildTag(
                ProfileImageViewType::class.java,
                "TEMP_FILE"
            ), tempFile
        )
        if (context2 != null) {
            // the bitmap is kept in the preferences, keyed by the hash of its encoded form
            val prefs = context2!!.getSharedPreferences("viewTypeProfileImage", 0)
            val editor = prefs.edit()
            if (bitmap != null) {
                val baos = ByteArrayOutputStream()
                // Quality 100 JPEG, encoded as base64 without line breaks. The SHA-512 hash of
                // that text becomes both the preference key and the bundle value.
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                val encoded =
                    Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
                val hash = HashAlgorithms.computeHash(
                    "SHA-512", encoded.toByteArray(
                        Charsets.UTF_8
                    )
                )
                editor.putString(hash, encoded)
                outState.putString(
                    buildTag(
                        ProfileImageViewType::class.java,
                        "BITMAP"
                    ), hash
                )
            } else {
                // With no bitmap, no hash is put in the bundle, so restoring leaves the bitmap as
                // it is.
                editor.putString(buildTag(ProfileImageViewType::class.java, "BITMAP"), null)
            }
            editor.apply()
        }
        outState.putBoolean(
            buildTag(
                ProfileImageViewType::class.java,
                "USER_SET_VALUE"
            ), userSetValue
        )
        outState.putBoolean(
            buildTag(
                ProfileImageViewType::class.java,
                "VALUE_IS_MODIFIED"
            ), valueModified
        )
        outState.putParcelable(
            buildTag(
                ProfileImageViewType::class.java,
                "SELECTED_URI"
            ), selectedUri
        )
    }

    /**
     * The preference entry is removed after reading, so a saved hash restores the image only once.
     */
    override fun onRestoreState(savedInstanceState: Bundle) {
        tempUri = savedInstanceState.getParcelable(
            buildTag(ProfileImageViewType::class.java, "TEMP_URI")
        )
        tempFile = savedInstanceState.getString(
            buildTag(
                ProfileImageViewType::class.java,
                "TEMP_FILE"
            )
        )
        if (context2 != null) {
            val prefs = context2!!.getSharedPreferences("viewTypeProfileImage", 0)
            val hash = savedInstanceState.getString(
                buildTag(
                    ProfileImageViewType::class.java,
                    "BITMAP"
                )
            )
            // The entry is removed even when it was missing or failed to decode. In that case the
            // bitmap keeps its current value.
            if (hash != null) {
                val encoded = prefs.getString(hash, null)
                if (encoded != null) {
                    val data = Base64.decode(encoded, Base64.NO_WRAP)
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                }
                val editor = prefs.edit()
                editor.remove(hash).apply()
            }
        }
        userSetValue = savedInstanceState.getBoolean(
            buildTag(
                ProfileImageViewType::class.java,
                "USER_SET_VALUE"
            )
        )
        valueModified = savedInstanceState.getBoolean(
            buildTag(
                ProfileImageViewType::class.java,
                "VALUE_IS_MODIFIED"
            )
        )
        selectedUri = savedInstanceState.getParcelable(
            buildTag(
                ProfileImageViewType::class.java,
                "SELECTED_URI"
            )
        )
        // Forces the restored or current bitmap to be set on the avatar view.
        drawablePending = true
        updateAvatarView()
    }

    override fun updateValue(value: String?) {
        clearValue()
        // Null and the marker "keep" leave the image as it is. The same marker is what writeJson
        // sends for an unmodified image.
        if (value == null || "keep" == value) {
            // no change
        } else {
            val jpegDecoded =
                Base64.decode(value, Base64.DEFAULT)
            // An incoming value is applied only while no bitmap is held, so it never replaces an
            // image the user already chose.
            if (bitmap == null) {
                // A null defaultValue is compared as an empty string. For example, value "abc"
                // with no default counts as modified.
                valueModified = value != (defaultValue ?: "")
                bitmap = BitmapFactory.decodeByteArray(jpegDecoded, 0, jpegDecoded.size)
                drawablePending = true
                context.notifyListeners()
            }
        }
        updateAvatarView()
    }

    override fun writeJson(json: JsonObject, asReqc: Boolean, fieldSelectionTags: Boolean) {
        // Nothing is written when the field is not editable or holds no image.
        if (isEditable && bitmap != null) {
            if (!valueModified) {
                putJsonString(json, "keep")
            } else {
                val baos = ByteArrayOutputStream()
                // The JSON value is PNG, while saved state uses JPEG.
                bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, baos)
                putJsonString(
                    json, Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
                )
            }
        }
    }

    /**
     * Empty means no bitmap, whatever the string value holds.
     */
    override fun isEmpty(indent: Boolean) = bitmap == null
    companion object {
        /**
         * Rotates around the origin through a matrix with filtering and returns a new bitmap. The
         * source is recycled, so callers must use only the returned bitmap.
         */
        private fun rotateBitmap(source: Bitmap, angle: Int): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle.toFloat())
            val result = Bitmap.createBitmap(
                source, 0, 0, source.width, source.height, matrix, true
            )
            source.recycle()
            return result
        }
    }
}
