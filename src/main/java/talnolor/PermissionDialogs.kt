/*
 * Composes an alert dialog asking for a runtime permission, picking icon and text content by the
 * permission string. It also registers a restart block so the runtime can call it again with the
 * same arguments. When no tracked argument changed and the composer is skipping, it skips to the
 * group end. For any permission other than fine location or post notifications, it closes the
 * group early and shows nothing.
 */
package talnolor

import androidx.compose.ui.Modifier

internal object PermissionDialogs {
    @JvmStatic
    fun showPermissionDialog(
        modifier: Modifier,
        permission: String,
        showRationale: Boolean,
        onDismiss: NoArgFunction<Unit>,
        onGrantPermissionClick: NoArgFunction<Unit>,
        onGoToAppSettingsClick: NoArgFunction<Unit>,
        composer: UiComposer,
        changed: Int
    ) {
        // Every return path must close this fixed-key group with endRestartGroup, and both the
        // early return and the normal end do so.
        val restartComposer = composer.startRestartGroup(1572429676)
        // Bit flags telling which arguments changed since the last composition
        val dirty = changed or 6 or
            (if (restartComposer.changed(permission)) 32 else 16) or
            (if (restartComposer.changed(showRationale)) 256 else 128) or
            (if (restartComposer.changedInstance(onDismiss)) 2048 else 1024) or
            (if (restartComposer.changedInstance(onGrantPermissionClick)) 16384 else 8192) or
            (if (restartComposer.changedInstance(onGoToAppSettingsClick)) 131072 else 65536)

        val dialogModifier: Modifier
        // Skipping requires bit 0 clear and the 2, 16, 128, 1024, 8192 and 65536 bits set. The or
        // 6 and the unchanged branches supply these bits. The restart block passes changed or 1,
        // which sets bit 0, so a re-run never skips. If the permission changed, 32 replaces 16,
        // and unless changed already held 16 the test fails and the dialog is composed again.
        if ((dirty and 0x12493) == 74898 && restartComposer.isSkipping()) {
            restartComposer.skipToGroupEnd()
            dialogModifier = modifier
        } else {
            val dialogContent: PermissionDialogContent
            if (permission == "android.permission.ACCESS_FINE_LOCATION") {
                dialogContent = LocationPermissionDialog()
            } else if (permission == "android.permission.POST_NOTIFICATIONS") {
                dialogContent = NotificationPermissionDialog()
            } else {
                // The unknown-permission path closes the restart group before returning, and its
                // re-run passes the plain Modifier instead of the caller's modifier.
                val scope = restartComposer.endRestartGroup()
                if (scope != null) {
                    scope.updateBlock = { nextComposer: UiComposer, _: Int ->
                        showPermissionDialog(
                            Modifier,
                            permission,
                            showRationale,
                            onDismiss,
                            onGrantPermissionClick,
                            onGoToAppSettingsClick,
                            nextComposer,
                            RecompositionHandler.updateChangedFlags(changed or 1)
                        )
                    }
                }

                return
            }

            // The replace group brackets the read of the dialog container color from the theme
            // holder in LocalCardContent.
            restartComposer.startReplaceGroup(1603375867)
            val containerColor = (restartComposer.consume(LocalCardContent.local) as ThemeHolder).colors.dialog.color
            restartComposer.endGroup(false)
            // Each content object goes through ComposableLambdas.remember under its own fixed key.
            // The one passed second to AppAlertDialog captures showRationale and both click
            // handlers.
            val permissionText = ComposableLambdas.remember(
                1979960756,
                PermissionDialogConfirmButton(showRationale, onGoToAppSettingsClick, onGrantPermissionClick),
                restartComposer
            )
            val confirmButton = ComposableLambdas.remember(-100622922, PermissionDialogDismissButton(onDismiss), restartComposer)
            val iconContent = ComposableLambdas.remember(2113760696, PermissionDialogIcon(dialogContent), restartComposer)
            val textContent = ComposableLambdas.remember(1073468857, PermissionDialogText(dialogContent, showRationale), restartComposer)
            // The caller's modifier is not forwarded here; the dialog gets the plain Modifier, and
            // so does the restart block below.
            dialogModifier = Modifier
            // The first mask shifts dirty right by 9 and keeps 0xe, moving the onDismiss flags
            // from bits 10 to 12 down to bits 1 to 3. For example, 2048 shr 9 gives 4. The
            // constant adds fixed flags for the other arguments.
            AppAlertDialog(
                onDismiss,
                permissionText,
                dialogModifier,
                confirmButton,
                iconContent,
                textContent,
                null,
                containerColor,
                0L,
                0L,
                0L,
                0.0F,
                null,
                restartComposer,
                dirty shr 9 and 0xe or 0x1b0db0,
                0,
                16016
            )
        }

        // The restart block re-invokes with dialogModifier and sets bit 0 in changed.
        // dialogModifier is the caller's modifier when skipped and the plain Modifier otherwise.
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = { nextComposer: UiComposer, _: Int ->
                showPermissionDialog(
                    dialogModifier,
                    permission,
                    showRationale,
                    onDismiss,
                    onGrantPermissionClick,
                    onGoToAppSettingsClick,
                    nextComposer,
                    RecompositionHandler.updateChangedFlags(changed or 1)
                )
            }
        }
    }
}
