package de.talnolor.app.menu.entries;

import android.app.PendingIntent;

import androidx.annotation.Nullable;

/**
 * A menu row that reacts to clicks, through its pending intent where it has one, else through its
 * tag.
 */
public interface ClickableMenuEntry {
    @Nullable
    PendingIntent getOnClickIntent();

    boolean isClickable();
}
