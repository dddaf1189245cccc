package talnolor;

import android.content.Context;
import android.content.pm.ShortcutInfo;

import androidx.annotation.NonNull;

import de.talnolor.shortcuts.ShortcutCandidate;

/**
 * Allows customization of shortcuts being created.
 */
public interface ShortcutCustomizer {

    /**
     * Customize a shortcut via its builder.
     *
     * @param context context instance
     * @param shortcutCandidate shortcut candidate
     * @param builder shortcut builder
     */
    boolean customize(@NonNull Context context, @NonNull ShortcutCandidate shortcutCandidate, @NonNull ShortcutInfo.Builder builder);
}
