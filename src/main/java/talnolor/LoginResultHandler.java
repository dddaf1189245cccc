/*
 * Handles the server reply to a password change for ChangePasswordFragment. When the screen is
 * visible it stops the progress indicator, re-enables the form, and then either shows a success
 * dialog (storing a returned username), lists field errors, or shows an HTTP error dialog.
 * Separately, a LOGOUT action in the reply resets an active session and closes the screen unless
 * the success dialog was just shown. Always returns null.
 */
package talnolor;

import java.util.stream.Collectors;

public final class LoginResultHandler implements UnaryFunction
{
    public final ChangePasswordFragment screen;

    public LoginResultHandler(final ChangePasswordFragment screen) {
        this.screen = screen;
    }

    @Override
    public final Object invoke(final Object o) {
        final AuthorizationResult.ResponseResult responseResult = (AuthorizationResult.ResponseResult)o;
        final int stable = ChangePasswordFragment.stable;
        // Tracks whether the success dialog was opened, so a LOGOUT action does not close the
        // screen underneath it.
        boolean dialogShown = false;

        final ChangePasswordFragment screen = this.screen;
        screen.getClass();
        final PasswordChangeResponse response = (PasswordChangeResponse)responseResult.result;
        // UI updates only run while the fragment is visible; the LOGOUT handling below runs either
        // way.
        if (screen.isVisible()) {
            screen.progress.setVisible(false);
            screen.getForm().setEnabled(true);
            final int statusCode = responseResult.statusCode;
            // Success needs both status 200 and an empty error list; 200 with errors falls through
            // to the error branches.
            if (statusCode == 200 && response.getErrors().isEmpty()) {
                // Default text, replaced below only by a server message with visible content.
                String text = screen.getString(de.tickeos.mobile.android.R.string.eos_ms_passwordchange_saved_successful_msg);
                if (response.getMessage() != null) {
                    final String text2 = response.getMessage();
                    boolean hasText = false;
                    int charCount;
                    // Scans by code point and steps by Character.charCount, so surrogate pairs are
                    // read whole; "  " leaves hasText false and " ok" sets it at index 1.
                    for (int i = 0; i < text2.length(); i += charCount) {
                        final int codePoint = text2.codePointAt(i);
                        if (!Character.isWhitespace(codePoint)) {
                            hasText = true;
                            break;
                        }
                        charCount = Character.charCount(codePoint);
                    }
                    if (hasText) {
                        text = response.getMessage();
                    }
                }
                if (response.getUsername() != null) {
                    final String text3 = response.getUsername();
                    boolean hasUsername = false;
                    int charCount2;
                    // Same blank check as for the message: a username of only whitespace is not
                    // stored.
                    for (int i2 = 0; i2 < text3.length(); i2 += charCount2) {
                        final int codePoint2 = text3.codePointAt(i2);
                        if (!Character.isWhitespace(codePoint2)) {
                            hasUsername = true;
                            break;
                        }
                        charCount2 = Character.charCount(codePoint2);
                    }
                    if (hasUsername) {
                        // A non-blank username is written both to the account store and to
                        // preferences under LAST_LOGIN_ATTEMPT_USERNAME.
                        ViewUtils3.get(screen.isoParser).getAccountStore().setUsername(response.getUsername());
                        screen.preferences.put(CustomerLanguageKey.LAST_LOGIN_ATTEMPT_USERNAME, response.getUsername());
                    }
                }
                final androidx.appcompat.app.d.a dialog = DialogFactory.createMessageDialog(screen.requireContext(), text);
                // PasswordSavedListener is attached to the confirming button, so what follows a
                // successful save runs from there.
                dialog.h(de.tickeos.mobile.android.R.string.eos_ms_dialog_set, new PasswordSavedListener(screen));
                // Field n of the builder is set to false before the final call m.
                dialog.a.n = false;
                dialog.m();
                dialogShown = true;
            }
            else if (screen.errorView != null && !response.getErrors().isEmpty())
            {
                // Each error is mapped through ErrorMessageMapper into a list for the error view.
                screen.errorView.showErrors(response.getErrors().stream().map(new ErrorMessageMapper()).collect(Collectors.toList()));
            }
            else {
                // Fallback for everything else: non-200 with no errors, or any errors with no
                // error view, built from the status code.
                Dialogs.createErrorDialog(screen.isoParser, new HttpResponseStatus(statusCode)).m();
            }
        }
        // Action type is matched without regard to case, so "logout" also triggers this.
        if (response.getAction() != null && "LOGOUT".equalsIgnoreCase(response.getAction().getType())) {
            final int level = ChunkedLogger.level;
            // The session is reset only while active, using a DefaultInitializer.
            if (screen.session.isActive()) {
                screen.session.reset(new DefaultInitializer());
            }
            // If the screen was not visible, dialogShown stays false and the screen is closed.
            if (!dialogShown) {
                screen.close();
            }
        }
        return null;
    }
}
