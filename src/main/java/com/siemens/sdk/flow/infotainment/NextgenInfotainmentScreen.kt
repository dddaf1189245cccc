package com.siemens.sdk.flow.infotainment

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment
import com.siemens.sdk.flow.utils.ui.toAnnotatedString
import talnolor.AppTheme
import talnolor.BodyLvl1
import talnolor.Content
import talnolor.TicketButton
import talnolor.TicketButtonColors

/**
 * The context parameter is used only to build the default image loader; the intents and the close
 * action use LocalContext instead, so a caller passing a different context affects only image
 * loading. The default loader is a new one built from the singleton's settings each time the
 * default is evaluated. Passing null for imageLoader hides the image even when imageRef is set.
 */
@Composable
fun NextgenInfotainmentScreen(
    context: Context,
    imageLoader: ImageLoader? = SingletonImageLoader.get(context).newBuilder().build(),
    infotainment: Infotainment,
    onDialogClose: (() -> Unit)?=null
) {
    val localContext = LocalContext.current
    // This is null when the local context is not a ComponentActivity; in that case, closing
    // without a callback does nothing.
    val activity = localContext as? ComponentActivity
    val scrollState = rememberScrollState()
    // These fields are read into locals that drive the sections below; each optional one gates its
    // section with isNullOrEmpty.
    val title = infotainment.title
    val text = infotainment.text
    val image = infotainment.imageRef
    val youtube = infotainment.youtubeRef
    val audio = infotainment.audioRef
    val web = infotainment.webRef
    val copyrightLabel = infotainment.copyrightLabel

    AppTheme {
        // The background follows the system dark-theme setting, not any in-app theme choice.
        Content(Modifier.fillMaxSize().background(
            color = if (isSystemInDarkTheme()) Color(0xFF252932) else Color(0xFFEFF7FC),
            shape = RectangleShape
        )) {
            BodyLvl1(Color.Transparent) {

                // Padding is applied before verticalScroll, so the 24dp side and top insets and
                // the 36dp bottom inset stay fixed while the content scrolls inside them.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 36.dp)
                        .verticalScroll(scrollState)
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The weight lets the title take all width left over by the close button,
                        // and the title is cut off after two lines.
                        Text(
                            text = title!!,
                            modifier = Modifier.weight(1f).padding(end = 8.dp),
                            maxLines = 2,
                            style = MaterialTheme.typography.titleMedium.copy(
                                color = AppTheme.colors.content.primary,
                                fontWeight = FontWeight.SemiBold
                            )
                        )
                        // Closes via the callback if one is given, otherwise finishes the hosting activity
                        IconButton(onClick = {
                            if (onDialogClose != null) onDialogClose() else activity?.finish()
                        }) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // The image block is entered only for a non-empty imageRef; the loader
                        // check below decides whether the image is actually drawn.
                        if (!image.isNullOrEmpty()) {

                            if (imageLoader != null) {

                                Box(
                                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(15.dp)),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    AsyncImage(
                                        model = image,
                                        contentDescription = "Image",
                                        imageLoader = imageLoader,
                                        modifier = Modifier.fillMaxWidth()
                                            .clip(RoundedCornerShape(15.dp, 15.dp, 15.dp, 15.dp)),
                                        contentScale = ContentScale.Crop
                                    )

                                    if (!copyrightLabel.isNullOrEmpty())
                                        // Modifier order matters here: the first 8dp padding moves
                                        // the label in from the image corner, the background
                                        // paints a translucent pill, and the inner padding spaces
                                        // the text within that pill.
                                        Text(
                                            text = copyrightLabel,
                                            modifier = Modifier
                                                .align(Alignment.BottomEnd)
                                                .padding(8.dp)
                                                .background(Color.DarkGray.copy(alpha = 0.5f), RoundedCornerShape(4.dp))
                                                .padding(horizontal = 6.dp, vertical = 2.dp),
                                            style = MaterialTheme.typography.labelSmall.copy(color = Color.White)
                                        )

                                }
                            }
                            // This 40dp gap follows whenever imageRef is non-empty, even if a null
                            // loader kept the image from drawing. With the 16dp spacer below, the
                            // image-to-text gap is 56dp; without an image, the title-to-text gap
                            // is 16 + 16 = 32dp.
                            Spacer(
                                modifier = Modifier.height(40.dp)
                            )
                        }
                        Spacer(
                            modifier = Modifier.height(16.dp)
                        )

                        if (!text.isNullOrEmpty()) {

                            // The text is treated as HTML markup and parsed into a Spanned in
                            // legacy mode, then converted with toAnnotatedString so the styled
                            // text can go into a Compose Text.
                            val htmlText =
                                android.text.Html.fromHtml(text, android.text.Html.FROM_HTML_MODE_LEGACY)
                            Text(
                                text = htmlText.toAnnotatedString(),
                                style = MaterialTheme.typography.bodyLarge.copy(
                                    color = AppTheme.colors.content.primary
                                )
                            )
                        }

                        if (!youtube.isNullOrEmpty()) {
                            Spacer(
                                modifier = Modifier.height(24.dp)
                            )

                            // The container and content colours switch with the system theme; the
                            // web button below repeats the same choice.
                            val containerColor = if (isSystemInDarkTheme()) Color(0xFF141821) else Color.White
                            val contentColor =
                                if (isSystemInDarkTheme()) Color.White else AppTheme.colors.content.primary
                            val buttonColors = TicketButtonColors(containerColor = containerColor, contentColor = contentColor)
                            val icon = painterResource(R.drawable.baseline_play_arrow_24)
                            // The play icon sits at the end of the button, and the button takes
                            // the full width at a 60dp height with 15dp corners.
                            TicketButton(
                                modifier = Modifier.fillMaxWidth().height(60.dp).clip(RoundedCornerShape(15.dp)),
                                iconEnd = icon,
                                contentDescription = "Video",
                                colors = buttonColors,
                                onClick = {

                                    val i = Intent(
                                        Intent.ACTION_VIEW,
                                        android.net.Uri.parse(youtube)
                                    )

                                    i.setPackage("com.google.android.youtube")

                                    try {
                                        // Because setPackage limits the intent to the YouTube app,
                                        // this throws when that app is absent or cannot handle the
                                        // URI; the catch then retries without the package
                                        // restriction.
                                        localContext.startActivity(i)

                                    } catch (e: Exception) {

                                        // If nothing on the device handles the URI either, the
                                        // exception is caught and dropped, so the tap does
                                        // nothing visible.
                                        try {
                                            // Without a package, any installed app that views this
                                            // URI, such as a browser, may open it.
                                            localContext.startActivity(
                                                Intent(
                                                    Intent.ACTION_VIEW,
                                                    android.net.Uri.parse(youtube)
                                                )
                                            )
                                        } catch (e2: Exception) {

                                            e2.message
                                        }
                                    }

                                })

                        }

                        // The raw audio reference string is passed unchanged to
                        // InfotainmentAudioButton, which handles playback itself.
                        if (!audio.isNullOrEmpty()) {
                            Spacer(
                                modifier = Modifier.height(24.dp)
                            )

                            InfotainmentAudioButton(audio)
                        }

                        // The web button matches the video button in size, shape and theme
                        // colours; only its icon and target differ.
                        if (!web.isNullOrEmpty()) {
                            Spacer(
                                modifier = Modifier.height(24.dp)
                            )
                            val containerColor = if (isSystemInDarkTheme()) Color(0xFF141821) else Color.White
                            val contentColor =
                                if (isSystemInDarkTheme()) Color.White else AppTheme.colors.content.primary
                            val buttonColors = TicketButtonColors(containerColor = containerColor, contentColor = contentColor)
                            // This icon comes from another module's resources, unlike the play
                            // icon, which is from this module's R.
                            val icon = painterResource(de.talnolor.android.nxtcomponents.R.drawable.nxt_website)
                            TicketButton(
                                modifier = Modifier.fillMaxWidth().height(60.dp).clip(RoundedCornerShape(15.dp)),
                                iconEnd = icon,
                                contentDescription = "Website",
                                colors = buttonColors,
                                onClick = {

                                    val i = Intent(
                                        Intent.ACTION_VIEW,
                                        android.net.Uri.parse(web)
                                    )

                                    try {
                                        // There is no package restriction and no retry; if no app
                                        // handles the URI, the exception is caught and the tap has
                                        // no visible effect.
                                        localContext.startActivity(i)

                                    } catch (e: Exception) {

                                        e.message
                                    }

                                })

                        }

                    }

                }
            }

        }

    }
}

/**
 * The sample sets no youtube or audio reference, so the preview shows only the title, image, text
 * and web sections.
 */
@Preview(showBackground = true)
@Composable
fun NextgenInfotainmentScreenPreview() {
    val previewInfotainment = Infotainment().apply {
        setId(1)
        setTitle("Infotainment Title")
        setText("This is a sample infotainment text.")
        setImageRef("https://example.com/image.jpg")
        setWebRef("https://example.com")
    }
    val context = LocalContext.current
    // The preview passes the singleton loader itself instead of letting the default build a new
    // one from it.
    NextgenInfotainmentScreen(context = LocalContext.current, imageLoader = SingletonImageLoader.get(context),
        infotainment = previewInfotainment)
}
