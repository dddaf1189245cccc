/*
 * Builds themed form text fields in Jetpack Compose. OutlinedTextField fills in unset corner radii
 * from the theme and hands off to OutlinedTextFieldBase. The base picks a color set from the
 * field's state, then draws a clipped, partly bordered box. Inside the box it shows either an
 * editable Material3 TextField wrapper or a clickable read-only row, depending on whether onClick
 * is given. Below the box it can show supporting text or an error message. One
 * MutableInteractionSource is created in the base and passed down, so focus seen by the inner
 * field also drives the base's clear button and colors. IconWithLabel draws the 48dp icons used by
 * both variants.
 */
package talnolor

import kotlin.Unit
import android.os.Build
import android.text.StaticLayout
import android.text.TextPaint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import de.talnolor.android.nxtcomponents.R

// Non-editable variant: the whole row is clickable and the value fades in below the label
@Composable
fun ClickableTextFieldWithPrefixSuffix(
    modifier: Modifier,
    label: String,
    text: String,
    labelColor: Color,
    textColor: Color,
    leadingIconColor: Color,
    trailingIconColor: Color,
    containerColor: Color,
    enabled: Boolean,
    leadingIcon: Painter?,
    trailingIcon: Painter?,
    trailingIconDescription: String?,
    interactionSource: MutableInteractionSource,
    onTrailingIconClick: (() -> Unit)?,
    singleLine: Boolean,
    onClick: () -> Unit,
){
    // The row uses the same interactionSource as the base, so its presses and ripple go through
    // that shared source. The 56dp minimum height is kept even when the value is empty and only
    // the label shows.
    Row(
        modifier = modifier
            .background(containerColor, RectangleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            )
            .defaultMinSize(minHeight = 56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without a leading icon, a 16dp spacer keeps the label inset from the start edge.
        if(leadingIcon != null) {
            // Material3 Icon takes its default tint from LocalContentColor, so providing the color
            // here tints the icon.
            CompositionLocalProvider(LocalContentColor provides leadingIconColor) {
                IconWithLabel(leadingIcon, 6.dp, 2.dp)
            }
        }
        else {
            Spacer(modifier = Modifier.size(16.dp))
        }
        // weight(1f) gives the text column all the width the two icon slots leave over.
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ){
            // The label switches to the small style once a value exists, in the same way the
            // editable variant's label does.
            NxtText(
                text = label,
                style = if(text.isNotEmpty()) NxtTheme.typography.body.regular.small else NxtTheme.typography.body.regular.large,
                color = labelColor,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
            // The value line expands and fades in when text goes from empty to non-empty, and
            // collapses when it goes back to empty.
            AnimatedVisibility(
                visible = text.isNotEmpty(),
                enter = expandVertically() + fadeIn() + scaleIn(),
                exit = shrinkVertically() + fadeOut() + scaleOut()
            ) {
                // maxLines matches the editable variant: one line when singleLine is set,
                // otherwise two, with an ellipsis after that.
                NxtText(
                    text = text,
                    style = NxtTheme.typography.body.regular.large,
                    color = textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if(singleLine) 1 else 2
                )
            }
        }
        // With no onTrailingIconClick, IconWithLabel adds no clickable modifier, so the icon is
        // only drawn.
        if(trailingIcon!=null) {
            CompositionLocalProvider(LocalContentColor provides trailingIconColor) {
                IconWithLabel(trailingIcon, 2.dp, 6.dp, trailingIconDescription, onTrailingIconClick)
            }
        }
        else {
            // Mirrors the leading spacer so the text stays inset from the end edge when there is
            // no trailing icon.
            Spacer(modifier = Modifier.size(16.dp))
        }
    }
}

/**
 * Wraps Material3 TextField with Enter-key handling, a Done IME action and a color set that maps
 * every state to the same caller colors. Because the indicator colors equal the container color,
 * the underline cannot be seen.
 */
@Composable
fun OutlinedTextFieldWithPrefixSuffix(
    modifier: Modifier = Modifier,
    label: String,
    value: TextFieldValue,
    labelColor: Color = NxtTheme.colors.form.text.secondary,
    textColor: Color = NxtTheme.colors.form.text.primary,
    leadingIconColor: Color = Color.Unspecified,
    trailingIconColor: Color = Color.Unspecified,
    containerColor: Color = Color.Unspecified,
    enabled: Boolean = true,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    trailingIconDescription: String? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onTrailingIconClick: (() -> Unit)? = null,
    onValueChange: (TextFieldValue) -> Unit,
    singleLine: Boolean = false,
    onSubmit: (() -> Unit)? = null,
){
    // Read by both the key handler and the label style, so Enter is only handled while this field
    // has focus.
    val isFocused = interactionSource.collectIsFocusedAsState()
    val focusManager = LocalFocusManager.current
    // Keyed on value, so a new state is made whenever the caller passes a different value. Only
    // the displayed copy is flattened: "a\nb" shows as "a b" in single-line mode. onValueChange
    // receives edits made to that displayed copy.
    val textValue = remember(value) {
        // in single-line mode line breaks are shown as spaces
        mutableStateOf(if (singleLine) value.copy(text = value.text.lines().joinToString(" ")) else value)
    }
    // Because this is also keyed on value, it always holds the latest text the caller supplied,
    // not the first one.
    val initialText = remember(value) { mutableStateOf(value.text) }
    if (Build.VERSION.SDK_INT >= 35) {
        // builds three empty layouts once on API 35 and newer
        remember {
            (1..3).map {
                buildStaticLayout(StaticLayout.Builder.obtain("", 0, 0, TextPaint(), Int.MAX_VALUE))
            }
        }
    }
    // The keyboard controller can be null, which is why the Done handler calls hide() with a safe
    // call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // enabled and readOnly are both set from the same flag, so a disabled field is also read-only.
    TextField(
        value = textValue.value,
        onValueChange = onValueChange,
        modifier = modifier.onPreviewKeyEvent {
            // Only the key-down of Enter is handled, so the matching key-up does not fire a second
            // focus move or submit.
            if(it.type == KeyEventType.KeyDown && it.key == Key.Enter && isFocused.value) {
                // Shift+Enter moves focus back to the previous field. Plain Enter calls onSubmit
                // if it is given, otherwise it moves focus down.
                if (it.isShiftPressed) {
                    focusManager.moveFocus(FocusDirection.Previous)
                }
                else{
                    if (onSubmit != null) {
                        onSubmit()
                    } else {
                        focusManager.moveFocus(FocusDirection.Down)
                    }
                }
                // Consuming the event keeps Enter from reaching the TextField. A hardware Enter
                // therefore never inserts a line break, even when singleLine is false.
                return@onPreviewKeyEvent true
            } else {
                // All other keys, and Enter while unfocused, pass through to the TextField.
                return@onPreviewKeyEvent false
            }
        },
        enabled = enabled,
        readOnly = !enabled,
        textStyle = NxtTheme.typography.body.regular.large.textStyle.copy(color = textColor),
        label = {
            NxtText(
                text = label,
                style = if (initialText.value.isNotEmpty() || isFocused.value) NxtTheme.typography.body.regular.small else NxtTheme.typography.body.regular.large,
                modifier = Modifier.fillMaxWidth(),
                color = labelColor,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        },
        leadingIcon = leadingIcon?.let { icon ->
            {
                // The leading icon gets 6dp extra start padding and 2dp extra end padding, and is
                // not clickable.
                IconWithLabel(icon, 6.dp, 2.dp)
            }
        },
        trailingIcon = trailingIcon?.let { icon ->
            {
                // The trailing icon gets the mirrored padding, plus the description and click
                // handler chosen by the base.
                IconWithLabel(icon, 2.dp, 6.dp, trailingIconDescription, onTrailingIconClick)
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
            keyboardController?.hide()
            if (onSubmit != null) onSubmit() else focusManager.moveFocus(FocusDirection.Down)
        }),
        singleLine = singleLine,
        maxLines = if(singleLine) 1 else 2,
        interactionSource = interactionSource,
        shape = RoundedCornerShape(0),
        colors = TextFieldDefaults.colors(
            focusedTextColor = textColor,
            unfocusedTextColor = textColor,
            disabledTextColor = textColor,
            errorTextColor = textColor,
            focusedContainerColor = containerColor,
            unfocusedContainerColor = containerColor,
            disabledContainerColor = containerColor,
            errorContainerColor = containerColor,
            cursorColor = NxtTheme.palette.primary.base,
            errorCursorColor = NxtTheme.palette.primary.base,
            focusedIndicatorColor = containerColor,
            unfocusedIndicatorColor = containerColor,
            disabledIndicatorColor = containerColor,
            errorIndicatorColor = containerColor,
            focusedLeadingIconColor = leadingIconColor,
            unfocusedLeadingIconColor = leadingIconColor,
            disabledLeadingIconColor = leadingIconColor,
            errorLeadingIconColor = leadingIconColor,
            focusedTrailingIconColor = trailingIconColor,
            unfocusedTrailingIconColor = trailingIconColor,
            disabledTrailingIconColor = trailingIconColor,
            errorTrailingIconColor = trailingIconColor,
            focusedLabelColor = labelColor,
            unfocusedLabelColor = labelColor,
            disabledLabelColor = labelColor,
            errorLabelColor = labelColor,
            focusedPlaceholderColor = labelColor,
            unfocusedPlaceholderColor = labelColor,
            disabledPlaceholderColor = labelColor,
            errorPlaceholderColor = labelColor,
            focusedSupportingTextColor = textColor,
            unfocusedSupportingTextColor = textColor,
            disabledSupportingTextColor = textColor,
            errorSupportingTextColor = textColor,
            focusedPrefixColor = textColor,
            unfocusedPrefixColor = textColor,
            disabledPrefixColor = textColor,
            errorPrefixColor = textColor,
            focusedSuffixColor = textColor,
            unfocusedSuffixColor = textColor,
            disabledSuffixColor = textColor,
            errorSuffixColor = textColor,
        )
    )
}

/**
 * For each corner, a Dp.Unspecified radius in the config falls back to the theme radius. For
 * example, an unspecified topStart with a 4dp topEnd gives the theme radius and 4dp. Only the
 * label, value, radii, borders and the two callbacks are forwarded, so the base's other parameters
 * keep their defaults.
 */
@Composable
fun OutlinedTextField(modifier: Modifier, config: TextFieldConfig) {
    val defaultRadius = NxtTheme.dimensions.formField.cornerRadius
    OutlinedTextFieldBase(
        modifier = modifier,
        label = config.label,
        value = config.value,
        topStartRadius = config.topStartRadius.takeUnless { it == Dp.Unspecified } ?: defaultRadius,
        topEndRadius = config.topEndRadius.takeUnless { it == Dp.Unspecified } ?: defaultRadius,
        bottomStartRadius = config.bottomStartRadius.takeUnless { it == Dp.Unspecified } ?: defaultRadius,
        bottomEndRadius = config.bottomEndRadius.takeUnless { it == Dp.Unspecified } ?: defaultRadius,
        borderTop = config.borderTop,
        borderEnd = config.borderEnd,
        borderBottom = config.borderBottom,
        borderStart = config.borderStart,
        onValueChange = config.onValueChange,
        onClick = config.onClick
    )
}

/**
 * Chooses the editable variant when onClick is null and the clickable variant otherwise. It
 * computes the colors, the shape and the trailing-icon behaviour that both variants share.
 */
@Composable
fun OutlinedTextFieldBase(
    modifier: Modifier = Modifier,
    disabled: Boolean = false,
    isError: Boolean = false,
    messageIcon: Painter? = null,
    supportingText: String? = null,
    leadingIcon: Painter? = null,
    leadingIconColor: Color? = null,
    trailingIcon: Painter? = null,
    trailingIconDescription: String? = null,
    label: String,
    value: TextFieldValue = TextFieldValue(),
    textColor: Color? = null,
    topStartRadius: Dp = NxtTheme.dimensions.formField.cornerRadius,
    topEndRadius: Dp = NxtTheme.dimensions.formField.cornerRadius,
    bottomStartRadius: Dp = NxtTheme.dimensions.formField.cornerRadius,
    bottomEndRadius: Dp = NxtTheme.dimensions.formField.cornerRadius,
    borderTop: Boolean = true,
    borderEnd: Boolean = true,
    borderBottom: Boolean = true,
    borderStart: Boolean = true,
    singleLine: Boolean = false,
    reservedEndSize: DpSize = DpSize.Zero,
    onDone: (() -> Unit)? = null,
    onValueChange: (TextFieldValue) -> Unit = {},
    onMessageClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onTrailingIconClick: (() -> Unit)? = null,
){
    // Created here and passed to whichever variant is shown, so the focus state read just below
    // reflects the inner TextField.
    val interactionSource = remember { MutableInteractionSource() }
    // a focused editable field shows a clear button instead of its trailing icon
    val showClearButton = interactionSource.collectIsFocusedAsState().value && onClick == null
    // A field with onClick is never editable, even when disabled is false.
    val editable = !disabled && onClick == null
    // While the clear button shows, the cross icon and delete description replace the caller's
    // trailing icon. This happens even when trailingIcon is null.
    val (trailingPainter, trailingDescription) = if (showClearButton) {
        Pair(
            painterResource(R.drawable.nxt_cross_circle),
            stringResource(R.string.nxt_a11y_form_group_interact_delete_button)
        )
    } else {
        Pair(trailingIcon, trailingIconDescription)
    }
    // The same four radii also go to nxtPartialBorder below, so the border's corners match this
    // clip shape.
    val shape = RoundedCornerShape(
        topStart = topStartRadius,
        topEnd = topEndRadius,
        bottomEnd = bottomEndRadius,
        bottomStart = bottomStartRadius
    )
    val formColors = NxtTheme.formColors
    val textFieldColors = formColors.textField
    // The when takes the first match in order: disabled, then focused-editable, then error. A
    // focused field that is also in error therefore gets the focused colors, not the error colors.
    val colors by rememberUpdatedState(
        textFieldColors.default.merge(FormFieldColors()).merge(
            when {
                disabled -> formColors.disabled
                showClearButton -> textFieldColors.focused
                isError -> textFieldColors.error
                else -> FormFieldColors()
            }
        )
    )

    // fillMaxWidth is added to the caller's modifier, so the column and its message span the full
    // width.
    Column(modifier = modifier.fillMaxWidth()) {
        // The box clips to the rounded shape, fills its background, and draws borders only on the
        // sides whose flags are true.
        Box(
            modifier = Modifier
                .clip(shape)
                .background(colors.background, RoundedCornerShape(0))
                .nxtPartialBorder(
                    color = colors.border,
                    topStart = topStartRadius,
                    topEnd = topEndRadius,
                    bottomEnd = bottomEndRadius,
                    bottomStart = bottomStartRadius,
                    top = borderTop,
                    end = borderEnd,
                    bottom = borderBottom,
                    start = borderStart
                )
        ) {
            // Only the editable branch applies the clear-button logic. In the clickable branch
            // showClearButton is always false, because it requires onClick to be null.
            if (onClick == null) {
                // An explicit onTrailingIconClick takes priority unless the clear button is shown.
                // Otherwise, the trailing
                // icon clears the field by sending an empty TextFieldValue, but only while the
                // field is editable. When disabled, the icon gets no click handler at all.
                val trailingClick = if (onTrailingIconClick == null || showClearButton) {
                    // An empty TextFieldValue clears the text and puts the selection at 0.
                    // Clearing only works if the caller's onValueChange applies this value.
                    val clear = { onValueChange(TextFieldValue()) }
                    if (editable) clear else null
                } else {
                    onTrailingIconClick
                }
                // The end padding reserves reservedEndSize.width inside the box. The height of
                // reservedEndSize is not read here.
                OutlinedTextFieldWithPrefixSuffix(
                    modifier = Modifier.padding(end = reservedEndSize.width),
                    label = label,
                    value = value,
                    labelColor = colors.content,
                    textColor = textColor ?: colors.content,
                    leadingIconColor = leadingIconColor ?: colors.icon,
                    trailingIconColor = colors.icon,
                    containerColor = colors.background,
                    enabled = editable,
                    leadingIcon = leadingIcon,
                    trailingIcon = trailingPainter,
                    trailingIconDescription = trailingDescription,
                    interactionSource = interactionSource,
                    onTrailingIconClick = trailingClick,
                    onValueChange = onValueChange,
                    singleLine = singleLine,
                    onSubmit = onDone
                )
            } else {
                // Here the caller's onTrailingIconClick is passed through unchanged, and the row
                // is still clickable when the field is not disabled.
                ClickableTextFieldWithPrefixSuffix(
                    modifier = Modifier.padding(end = reservedEndSize.width),
                    label = label,
                    text = value.text,
                    labelColor = colors.content,
                    textColor = textColor ?: colors.content,
                    leadingIconColor = leadingIconColor ?: colors.icon,
                    trailingIconColor = colors.icon,
                    containerColor = colors.background,
                    enabled = !disabled,
                    leadingIcon = leadingIcon,
                    trailingIcon = trailingPainter,
                    trailingIconDescription = trailingDescription,
                    interactionSource = interactionSource,
                    onTrailingIconClick = onTrailingIconClick,
                    singleLine = singleLine,
                    onClick = onClick
                )
            }
        }
        // The message is shown only when supportingText is non-null. In error state it becomes a
        // clickable inline error with an optional icon; otherwise it is shown as plain secondary
        // text with 4dp vertical padding.
        if (supportingText != null) {
            if (isError) {
                NxtInlineMessage(
                    type = InlineMessageType.ERROR,
                    text = supportingText,
                    icon = messageIcon,
                    onClick = onMessageClick
                )
            } else {
                NxtText(
                    text = supportingText,
                    style = NxtTheme.typography.body.regular.medium,
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = NxtTheme.colors.text.secondary
                )
            }
        }
    }
}

/**
 * The icon keeps a 48dp touch target and pads its drawing inward: 14dp on top and bottom, and 10dp
 * plus the given value on each side. With paddings of 6 and 2, the start inset is 16dp and the end
 * inset is 12dp, which leaves a 20dp by 20dp drawn icon.
 */
@Composable
fun IconWithLabel(icon: Painter, iconStartPadding: Dp, iconEndPadding: Dp, label: String? = null, onClick: (() -> Unit)? = null) {
    Icon(
        painter = icon,
        contentDescription = label,
        modifier = Modifier.size(48.dp).then(
            when{
                // The clickable modifier is applied before the padding, so the whole 48dp square
                // responds to taps, not just the drawn icon.
                onClick!=null->Modifier.clickable { onClick() }
                else -> Modifier
            }
        ).padding(
            start = iconStartPadding + 10.dp,
            top = 14.dp,
            end = iconEndPadding + 10.dp,
            bottom = 14.dp
        )
    )
}
