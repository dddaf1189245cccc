package de.talnolor.app.menu.entries;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.annotation.NonNull;

/**
 * A menu row that shows a title, in its own text colour.
 */
public interface TextualMenuEntry {
    CharSequence getTitle(@NonNull Context context);

    ColorStateList getTitleTextColor(@NonNull Context context);
}
