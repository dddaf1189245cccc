package de.talnolor.app.menu.entries;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A menu row that shows an icon, or none where the icon is null.
 */
public interface IconizedMenuEntry {
    @Nullable
    Drawable getIcon(@NonNull Context context);
}
