/*
 * Returns the AndroidComposeView held by an AndroidOwner as its OwnerView. It fails with an
 * illegal-state error when androidView is null, meaning the node is not attached.
 */
package talnolor;

import androidx.compose.ui.platform.AndroidComposeView;

/**
 * Helpers for layout nodes and their owners.
 */
public final class LayoutOwnerUtils {
    public static final Logger logger = HLoggerUtils.create();

    public static OwnerView ownerOf(AndroidOwner androidOwner) {
        AndroidComposeView ownerView = androidOwner.androidView;
        if (ownerView == null) {
            throw Errors.illegalState("LayoutNode should be attached to an owner");
        }
        return ownerView;
    }
}
