/*
 * Plays audio from a URL behind one toggle button whose label and icon follow playback. The click
 * handler and the player callbacks share two remembered states: a playing flag and a lazily
 * created MediaPlayer. The first tap builds and prepares the player asynchronously, later taps
 * pause or resume it, and the player is released on disposal or when the URL changes.
 */
package com.siemens.sdk.flow.infotainment

import android.media.MediaPlayer
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.siemens.sdk.flow.R
import talnolor.LocalTheme
import talnolor.TicketButton
import talnolor.TicketButtonColors

@Composable
fun InfotainmentAudioButton(audioUrl: String) {
    // Read during composition for the text and icon, so each write from the click handler or
    // player callbacks recomposes the button.
    val isPlaying = remember { mutableStateOf(false) }
    // Null until the first tap, and again after an error or disposal; a null value is what makes
    // the next tap build a new player.
    val mediaPlayerState = remember { mutableStateOf<MediaPlayer?>(null) }

    // Keyed on audioUrl, so a new URL disposes this effect and releases the player built for the
    // previous address.
    DisposableEffect(audioUrl) {
        onDispose {
            mediaPlayerState.value?.release()
            mediaPlayerState.value = null
        }
    }

    val text = if (isPlaying.value) "Pause" else "Audio"
    // Dark mode follows the system setting; only the light-mode content color comes from
    // LocalTheme.
    val containerColor = if (isSystemInDarkTheme()) Color(0xFF141821) else Color.White
    val contentColor = if (isSystemInDarkTheme()) {
        Color.White
    } else {
        LocalTheme.current.colors.content.primary
    }
    val colors = TicketButtonColors(containerColor = containerColor, contentColor = contentColor)
    val icon = if (isPlaying.value) {
        painterResource(R.drawable.pause_37)
    } else {
        painterResource(R.drawable.baseline_play_arrow_24)
    }

    val modifier = Modifier
        .size(60.dp)
        .clip(RoundedCornerShape(15))

    TicketButton(
        onClick = {
            if (isPlaying.value) {
                // Pause the audio
                mediaPlayerState.value?.pause()
                isPlaying.value = false
            } else {
                // The player is created on the first tap (or after an error) and reused after that,
                // so pause and resume keep the position.
                if (mediaPlayerState.value == null) {
                    // Initialize media player if not already done
                    mediaPlayerState.value = MediaPlayer().apply {
                        setDataSource(audioUrl)
                        setOnPreparedListener {
                            start() // Start audio once it's ready
                            // The flag turns true only here, so the button keeps showing Audio
                            // while the stream is still being prepared.
                            isPlaying.value = true
                        }
                        setOnCompletionListener {
                            isPlaying.value = false
                        }
                        // A failed player is released and cleared, so the next tap builds a new one.
                        setOnErrorListener { mp, _, _ ->
                            mp.release()
                            // Compared by identity so that an error from an older player cannot
                            // clear a newer one stored since.
                            if (mediaPlayerState.value === mp) {
                                mediaPlayerState.value = null
                            }
                            isPlaying.value = false
                            true
                        }
                        prepareAsync() // Prepare the MediaPlayer asynchronously
                    }
                } else {
                    // Resume playing if paused
                    mediaPlayerState.value?.start()
                    isPlaying.value = true
                }
            }
        },
        text = text,
        colors = colors,
        iconEnd = icon,
        modifier = modifier
    )
}

@Preview
@Composable
fun InfotainmentAudioButtonPreview() {
    // Renders only the button; no player exists until a tap.
    InfotainmentAudioButton("https://example.com/audio.mp3")
}
