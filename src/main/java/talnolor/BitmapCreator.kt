/*
 * Creates bitmaps through the Android platform API and maps the app's RGB color space descriptions
 * to platform ColorSpace objects. createBitmap converts the integer config with ImageConfigs,
 * resolves the color space through toColorSpace and wraps the result in a BitmapImage.
 * toColorSpace prefers a named platform space, then builds a custom ColorSpace.Rgb from the
 * description's white point, primaries and transfer data.
 */
package talnolor

import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.os.Build

object BitmapCreator {
    /**
     * Always requests sRGB, with alpha enabled and no display metrics; the platform rejects a
     * width or height of zero or less with IllegalArgumentException.
     */
    public fun createBitmap(
        width: Int,
        height: Int,
        config: Int,
    ): BitmapImage {
        ImageConfigs.toBitmapConfig(config)
        return BitmapImage(
            Bitmap.createBitmap(
                null,
                width,
                height,
                ImageConfigs.toBitmapConfig(config),
                true,
                ColorSpace2.Srgb.toColorSpace(),
            ),
        )
    }

    /**
     * Matches by equality against each ColorSpace2 constant in turn, so the first matching branch
     * wins; for example Srgb returns the platform's named SRGB instance.
     */
    private fun RgbSpace.toColorSpace(): ColorSpace =
        this.let {
            if (this == ColorSpace2.Srgb) {
                ColorSpace.get(ColorSpace.Named.SRGB)
            } else if (this == ColorSpace2.Aces) {
                ColorSpace.get(ColorSpace.Named.ACES)
            } else if (this == ColorSpace2.Acescg) {
                ColorSpace.get(ColorSpace.Named.ACESCG)
            } else if (this == ColorSpace2.AdobeRgb) {
                ColorSpace.get(ColorSpace.Named.ADOBE_RGB)
            } else if (this == ColorSpace2.Bt2020) {
                ColorSpace.get(ColorSpace.Named.BT2020)
            } else if (this == ColorSpace2.Bt709) {
                ColorSpace.get(ColorSpace.Named.BT709)
            } else if (this == ColorSpace2.CieLab) {
                ColorSpace.get(ColorSpace.Named.CIE_LAB)
            } else if (this == ColorSpace2.CieXyz) {
                ColorSpace.get(ColorSpace.Named.CIE_XYZ)
            } else if (this == ColorSpace2.DciP3) {
                ColorSpace.get(ColorSpace.Named.DCI_P3)
            } else if (this == ColorSpace2.DisplayP3) {
                ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
            } else if (this == ColorSpace2.ExtendedSrgb) {
                ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB)
            } else if (this == ColorSpace2.LinearExtendedSrgb) {
                ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
            } else if (this == ColorSpace2.LinearSrgb) {
                ColorSpace.get(ColorSpace.Named.LINEAR_SRGB)
            } else if (this == ColorSpace2.Ntsc1953) {
                ColorSpace.get(ColorSpace.Named.NTSC_1953)
            } else if (this == ColorSpace2.ProPhotoRgb) {
                ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB)
            } else if (this == ColorSpace2.SmpteC) {
                ColorSpace.get(ColorSpace.Named.SMPTE_C)
            } else {
                // BT2020 HLG and PQ exist among the named platform spaces only from API 34, so
                // they are looked up only there.
                when (Build.VERSION.SDK_INT >= 34) {
                    (true) ->
                        when {
                            this == ColorSpace2.Bt2020Hlg -> {
                                ColorSpace.get(ColorSpace.Named.BT2020_HLG)
                            }

                            this == ColorSpace2.Bt2020Pq -> {
                                ColorSpace.get(ColorSpace.Named.BT2020_PQ)
                            }

                            else ->
                                null
                        }

                    else -> {
                        // Below API 34, and for any unmatched space, null sends the description on
                        // to the custom build below.
                        null
                    }
                } ?: this?.let {
                    // The description's white point is converted to XYZ before it is passed to the
                    // ColorSpace.Rgb constructor.
                    val xyz = it.whitePoint.toXyz()
                    val transferParameters =
                        it.transferParameters?.let { parameters ->
                            ColorSpace.Rgb.TransferParameters(
                                parameters.a,
                                parameters.b,
                                parameters.c,
                                parameters.d,
                                parameters.e,
                                parameters.f,
                                parameters.gamma,
                            )
                        }
                    // With transfer parameters the parametric constructor is used; without them
                    // the description's OETF and EOTF are wrapped as operators and its min and max
                    // give the value range.
                    transferParameters?.let { parameters ->
                        ColorSpace.Rgb(it.name, it.primaries, xyz, parameters)
                    }
                        ?: ColorSpace.Rgb(
                            it.name,
                            it.primaries,
                            xyz,
                            OetfOperator(it.oetf),
                            EotfOperator(it.eotf),
                            it.min,
                            it.max,
                        )
                }
                    ?: ColorSpace.get(ColorSpace.Named.SRGB)
            }
        }
}
