package de.talnolor.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * This many pixels as density-independent pixels on the current screen, e.g. a size measured by a
 * view and handed to a composable.
 */
val Float.px: Dp
    @Composable
    @ReadOnlyComposable
    get() = with(LocalDensity.current) { this@px.toDp() }
