/*
 * Shows the bottom-sheet content for a redeemed voucher: a header row with a close button, the
 * sponsor and voucher type names, an optional countdown badge, the voucher itself and redemption
 * instructions. The countdown text comes from the view model's missingTimerResult state and is
 * re-read on each emission. The voucher panel depends on voucherType.redeemLayout: layout 1 turns
 * voucherCode into a QR bitmap through generateQRCode and prints the code beneath it, while other
 * layouts load voucherType.imageRef with the injected Coil ImageLoader. generateQRCode has ZXing
 * encode the text into a BitMatrix, then copies it pixel by pixel into an ARGB bitmap.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.details.components

import talnolor.LocalTheme

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.presentation.nextgen.details.NextgenVoucherDetailsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.EnumMap

@Composable
fun NextgenVoucherDetailsRedeemed(
    viewModel: NextgenVoucherDetailsViewModel,
    sponsorName: String,
    voucherTypeName: String,
    voucherType: LoyaltyVoucherType,
    voucherCode: String,
    coroutineScope: CoroutineScope,
    imageLoader: ImageLoader,
    onDismiss: () -> Unit
) {
    // collectAsState subscribes to the view model's flow, so each new timer value recomposes this
    // function and re-evaluates the badge condition below.
    val missingTimerstring by viewModel.missingTimerResult.collectAsState()
    // Padding comes before the clip, so the rounded top corners are cut inside the padded area
    // rather than at the outer edge.
    Column(
        Modifier.padding(
            start = 32.dp,
            top = 24.dp,
            end = 24.dp,
            bottom = 32.dp,
        ).fillMaxWidth().clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
    ) {
        // The two spacers have equal weight 1f, so they split the leftover width evenly and the
        // title sits midway between the leading icon and the close button.
        Row {
            Icon(
                painterResource(de.talnolor.android.nxtcomponents.R.drawable.nxt_discount),
                contentDescription = stringResource(R.string.trm_nextgen_poi_back),
                modifier = Modifier.size(24.dp).align(Alignment.CenterVertically),
                tint = LocalTheme.current.colors.content.primary
            )
            Spacer(Modifier.weight(1f))
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                style = MaterialTheme.typography.titleLarge.copy(
                    color = LocalTheme.current.colors.content.primary,
                    fontWeight = FontWeight.SemiBold
                ),
                text = stringResource(R.string.trm_nextgen_voucher_redeem_coupon)
            )
            Spacer(Modifier.weight(1f))
            // The click handler starts a coroutine on the caller-supplied scope and calls
            // onDismiss inside it, so dismissal runs within that scope's context.
            IconButton(
                onClick = { coroutineScope.launch { onDismiss() } }
            ) {
                Icon(
                    painterResource(R.drawable.baseline_close_24),
                    contentDescription = stringResource(R.string.trm_nextgen_poi_back),
                    modifier = Modifier.size(24.dp).align(Alignment.CenterVertically),
                    tint = LocalTheme.current.colors.content.primary
                )
            }
        }


        Column(
            Modifier.padding(
                top = 24.dp,
                bottom = 24.dp,
            ).fillMaxWidth()
        ) {

            Text(
                sponsorName,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = MaterialTheme.typography.bodyLarge.copy(color = LocalTheme.current.colors.content.primary),
            )
            Text(
                voucherTypeName,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = MaterialTheme.typography.headlineSmall.copy(
                    color = LocalTheme.current.colors.content.primary,
                    fontWeight = FontWeight.SemiBold
                ),
            )
            Spacer(Modifier.size(16.dp))

            // This compares strings lexicographically, not numbers. "0" hides the badge, while "5"
            // or "00:30" sort after "0" and show it. The same string is then passed as the format
            // argument of the badge text.
            if (missingTimerstring > "0") {
                Box(
                    Modifier.background(
                        colorResource(R.color.colorPrimaryDark),
                        shape = RoundedCornerShape(16.dp),
                    ).padding(12.dp).align(Alignment.CenterHorizontally),
                ) {
                    Text(
                        stringResource(R.string.trm_nextgen_voucher_missing_time2, missingTimerstring),
                        style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onPrimary),
                    )
                }
            }
            Spacer(Modifier.size(16.dp))

            val voucherBackground = if (isSystemInDarkTheme()) {
                LocalTheme.current.colors.surface.base
            } else {
                LocalTheme.current.colors.surface.base
            }
            // width(250.dp) comes first, so the later fillMaxWidth fills only within that 250 dp
            // bound. The clip precedes the background, so the background gets the 15 dp rounded
            // corners.
            Box(
                Modifier.width(250.dp).fillMaxWidth().align(Alignment.CenterHorizontally)
                    .clip(RoundedCornerShape(15.dp)).background(voucherBackground)
            ) {
                Column(Modifier.align(Alignment.Center)) {
                    // Redeem layout 1 shows the voucher code as a QR code, any other layout shows the voucher image
                    if (voucherType.redeemLayout == 1) {
                        // Width and height are passed by name, so the helper's height-before-width
                        // parameter order does not swap them. The 200 px bitmap is then scaled
                        // into a 250 dp image with 8 dp padding.
                        val qrCodeBitmap = generateQRCode(voucherCode, width = 200, height = 200)
                        val qrCodeImage = qrCodeBitmap?.asImageBitmap()
                        // generateQRCode returns null when encoding throws. The image is then
                        // skipped, but the code text below is still shown.
                        if (qrCodeImage != null) {
                            Image(
                                bitmap = qrCodeImage,
                                contentDescription = null,
                                modifier = Modifier.width(250.dp).height(250.dp).padding(8.dp)
                            )
                        }
                        Text(
                            style = MaterialTheme.typography.headlineSmall.copy(
                                color = LocalTheme.current.colors.content.primary,
                                fontWeight = FontWeight.SemiBold
                            ),
                            text = voucherCode,
                            modifier = Modifier.align(Alignment.CenterHorizontally).padding(16.dp)
                        )
                    } else {
                        // Any redeemLayout other than 1 ends up here, and Coil loads imageRef at a
                        // fixed height of 150 dp.
                        AsyncImage(
                            model = voucherType.imageRef,
                            contentDescription = "Image",
                            imageLoader = imageLoader,
                            modifier = Modifier.height(150.dp),
                        )
                    }
                }
            }
            Spacer(Modifier.size(16.dp))
            Text(
                style = MaterialTheme.typography.bodyMedium.copy(color = LocalTheme.current.colors.content.primary),
                text = stringResource(R.string.trm_nextgen_voucher_instructions),
                modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth(),
            )
            Spacer(Modifier.size(32.dp))
        }
    }
}
/**
 * Returns null on any exception from the encoder, after printing its stack trace. Otherwise it
 * returns a black-on-white bitmap sized to the encoded matrix.
 */
fun generateQRCode(data: String, height: Int, width: Int): Bitmap? {
    val bitMatrix: BitMatrix
    try {
        val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
        // With the UTF-8 character set, non-ASCII voucher codes are encoded as UTF-8 bytes. MARGIN
        // sets a three-module quiet zone that counts toward the requested size.
        hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
        hints[EncodeHintType.MARGIN] = 3
        val writer = MultiFormatWriter()
        // ZXing scales the symbol to fit the requested dimensions. It can still return a matrix
        // larger than requested when the code needs more modules, which is why the loop reads its
        // size back from the matrix.
        bitMatrix = writer.encode(data, BarcodeFormat.QR_CODE, width, height, hints)
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
    val w = bitMatrix.width
    val h = bitMatrix.height
    val pixels = IntArray(w * h)
    for (y in 0 until h) {
        // Pixels are stored row-major, so each row starts at y * w. For example, with w = 200 the
        // pixel at x = 5, y = 2 goes to index 405.
        val offset = y * w
        for (x in 0 until w) {
            pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
        }
    }
    // ARGB_8888 stores each int color unchanged. setPixels uses stride w and offset 0, matching
    // the row-major layout of the array.
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
    return bitmap
}
