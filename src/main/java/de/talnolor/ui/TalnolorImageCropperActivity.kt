/*
 * Hosts a CropImageView that loads the image URI from the launching intent and lets the user
 * rotate, flip and crop it through an options menu. Loading and crop results go to listener
 * objects that receive this activity. Callers launch it through ImageCropContract, which puts the
 * source URI in the intent data and reads the result URI back from the returned intent's data.
 */
package de.talnolor.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import com.canhub.cropper.CropImageView

import de.talnolor.common.R

import androidx.activity.result.contract.ActivityResultContract
import talnolor.ComposeBaseActivity
import talnolor.TalnolorImageCropperCallback
import talnolor.ImageCropCompleteListener

/**
 * ImageCropperActivity, which uses [CropImageView] to show the image, which can be crop.
 * Uses by default the aspect ratio of 1:1 and the crop shape as a oval
 */
class TalnolorImageCropperActivity : ComposeBaseActivity() {

    lateinit var cropImageView: CropImageView

    /**
     * Requested output size in pixels, used for both the width and the height of the crop result.
     */
    private val cropSize by lazy { 640 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.haf_image_cropper_activity)

        // The square aspect ratio and the oval shape are set on the same view that receives the
        // asynchronously loaded URI.
        cropImageView = findViewById<CropImageView>(R.id.cropImageView).apply {
            setAspectRatio(1, 1)
            setOnCropImageCompleteListener(ImageCropCompleteListener(this@TalnolorImageCropperActivity))
            setOnSetImageUriCompleteListener(TalnolorImageCropperCallback(this@TalnolorImageCropperActivity))
            setImageUriAsync(intent.data)
            cropShape = CropImageView.CropShape.OVAL
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.haf_image_cropper_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.rotate_right -> cropImageView.rotateImage(90)
            R.id.flip_vertical -> cropImageView.flipImageVertically()
            R.id.flip_horizontal -> cropImageView.flipImageHorizontally()
            // Crops asynchronously to JPEG at quality 90 and resizes the result to fit inside 640
            // by 640. The result arrives through the crop-complete listener registered in
            // onCreate.
            R.id.crop -> cropImageView.croppedImageAsync(
                Bitmap.CompressFormat.JPEG, 90,
                cropSize, cropSize, CropImageView.RequestSizeOptions.RESIZE_INSIDE,
                null
            )
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    class ImageCropContract : ActivityResultContract<Uri, Uri?>() {

        override fun createIntent(context: Context, input: Uri): Intent =
            Intent(context, TalnolorImageCropperActivity::class.java).setData(input)

        /**
         * Returns null when no intent comes back, and the result code is ignored.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return intent?.data
        }
    }

    companion object {
        private const val NO_FLAGS = 0
    }
}
