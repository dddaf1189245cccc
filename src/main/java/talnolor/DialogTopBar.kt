/*
 * Base class for a dialog whose top bar is described by a SearchBarConfig. Subclasses decide
 * whether it is a bottom sheet and compose the body in Content. topBar reads the three constructor
 * values: the back icon appears only when there is a back action, a click on the bar runs
 * dismissAction, and the config's onDismiss writes false into the shared dialogState.
 */
package talnolor

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import de.talnolor.android.nxtcomponents.R

abstract class DialogTopBar(
    fullSize: Boolean,
    val backAction: (() -> Unit)?,
    val dialogState: MutableState<Boolean>,
    val dismissAction: (() -> Unit)?,
) {
    /**
     * Secondary constructor for callers without their own state; it creates a new state holding
     * false, the same value that onDismiss later writes.
     */
    constructor(fullSize: Boolean, backAction: (() -> Unit)?, dismissAction: (() -> Unit)?) :
        this(fullSize, backAction, mutableStateOf(false), dismissAction)

    /** Whether the dialog is shown as a bottom sheet. */
    abstract val isBottomSheet: Boolean

    /**
     * Builds a [SearchBarConfig] that renders this dialog's top bar.
     * When [isBottomSheet] is true, uses [SearchVariant.BOTTOM_SHEET];
     * otherwise uses [SearchVariant.DEFAULT] with a back button.
     * The leading icon and its description are only shown when a [backAction] is set.
     */
    @Composable
    fun topBar(
        title: String,
        iconLeadingPainterResource: EosUiIconSource? = painterResource(R.drawable.nxt_chevron_left),
        iconLeadingDescription: String? = stringResource(R.string.nxt_a11y_button_back),
        iconTrailingPainterResource: EosUiIconSource? = null,
        iconTrailingDescription: String? = null,
        trailingButton: ActionButtonContent? = null,
    ): SearchBarConfig{
        // The modifier stays plain without a dismissAction; otherwise a click anywhere on the bar
        // invokes it, and the empty semantics block with mergeDescendants false leaves child
        // semantics unmerged.
        var modifier: Modifier = Modifier
        if (dismissAction != null) {
            modifier = modifier
                .clickable(onClick = { dismissAction.invoke() })
                .semantics(mergeDescendants = false) { }
        }

        // The leading icon and its description are both dropped when backAction is null, even if
        // the caller passed them, so no back icon shows without a handler.
        val iconBack = if (backAction != null) iconLeadingPainterResource else null
        val iconBackDescription = if (backAction != null) iconLeadingDescription else null
        val iconClear = if (iconTrailingPainterResource != null) iconTrailingPainterResource else null

        val trailingButtonImage = trailingButton?.icon
        val trailingButtonDescription = trailingButton?.description

        // onTrailingButtonClick is always a non-null lambda that does nothing when trailingButton
        // is null, and the back button is shown only outside the bottom-sheet variant.
        return SearchBarConfig(
            variant          = if (isBottomSheet) SearchVariant.BOTTOM_SHEET else SearchVariant.DEFAULT,
            modifier         = modifier,
            hint             = title,
            iconLeadingResource       = iconBack,
            iconTrailingButtonResource = trailingButtonImage,
            iconClearResource         = iconClear,
            iconLeadingDescription = iconBackDescription,
            iconTrailingButtonDescription = trailingButtonDescription,
            iconClearDescription           = iconTrailingDescription,
            onBack           = backAction,
            onTrailingButtonClick = { trailingButton?.onClick?.invoke() },
            onDismiss        = { dialogState.value = false },
            showBackButton   = !isBottomSheet,
        )
    }

    /** Composes the top bar and page body of the dialog. */
    @Composable abstract fun Content()
}
