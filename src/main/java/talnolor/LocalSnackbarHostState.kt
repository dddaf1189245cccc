package talnolor

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The snackbar host of the screen being composed: ComposeFragmentBase provides one per screen and
 * shows its snackbars at the bottom of the screen's content.
 */
val LocalSnackbarHostState = staticCompositionLocalOf { SnackbarHostState() }
