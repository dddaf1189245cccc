/*
 * Row of quick action buttons inflated from one layout into a flexbox, with a setter per action
 * that forwards listeners and selected, enabled or icon states. Each setter skips a button that
 * the layout does not contain. The constructor writes the static textNextToIcon flag before
 * inflating, and each QuickActionButton created by that inflation reads it, so views inflated
 * afterwards share the last written value. applyDividers adjusts a list of those buttons when they
 * wrap onto a second flex line.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.google.android.flexbox.FlexboxLayout;

import de.talnolor.android.R;

import talnolor.TalnolorAppConfig;

import java.util.ArrayList;

public class QuickactionView extends FlexboxLayout {

    public final QuickActionButton pushButton;
    public final QuickActionButton exportButton;
    public final QuickActionButton calendarButton;
    public final QuickActionButton mapButton;
    public final QuickActionButton navigateButton;
    public final QuickActionButton saveButton;
    public final QuickActionButton extContentTariffsButton;

    /**
     * Read from XML; Integer.MAX_VALUE when the attribute is absent.
     */
    public final int maxItemsInLine;

    /**
     * Static and shared by every instance; QuickActionButton reads it in its own constructor.
     */
    public static boolean textNextToIcon = false;

    public QuickactionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.QuickActionView,
                0, 0);

        try {
            textNextToIcon = a.getBoolean(R.styleable.QuickActionView_textNextToIconFlag, false);
            maxItemsInLine = a.getInt(R.styleable.QuickActionView_maxItemsInLine, Integer.MAX_VALUE);
        } finally {
            a.recycle();
        }

        // Text next to the icon needs both the XML attribute and the app configuration switch;
        // either one false gives false.
        textNextToIcon = textNextToIcon && TalnolorAppConfig.instance.getBoolean("DETAILS_QUICK_ACTION_TEXT_NEXT_TO_ICON", false);

        // Must follow the flag assignment above, because the child buttons pick their layout from
        // it while being created.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_quickaction, this, true);

        pushButton = findViewById(R.id.button_push);
        exportButton = findViewById(R.id.button_export);
        calendarButton = findViewById(R.id.button_calendar);
        mapButton = findViewById(R.id.button_map);
        navigateButton = findViewById(R.id.button_start_navigation);
        saveButton = findViewById(R.id.button_action_favorite);
        extContentTariffsButton = findViewById(R.id.button_ext_content_tariffs);
    }

    public static class Availability {

        public boolean isAvailable() {
            throw null;
        }

    }

    public void setPushButtonInSections(boolean inSections) {
        if (pushButton != null) {
            // Sets the icon directly, as setPushButtonUnavailable also does, so whichever of the
            // two runs last decides the shown icon.
            pushButton.setImageDrawable(inSections ? R.drawable.haf_quickaction_section_push : R.drawable.haf_quickaction_push);
        }
    }

    public void setPushButtonUnavailable(boolean unavailable) {
        if (pushButton != null) {
            pushButton.setImageDrawable(unavailable ? R.drawable.haf_quickaction_push_unavailable : R.drawable.haf_quickaction_push);
        }
    }

    //region setPushButton
    public void setPushButtonState(boolean state) {
        if (pushButton != null) {
            pushButton.setSelected(state);
        }
    }

    public void setPushListener(OnClickListener listener) {
        if (pushButton != null) {
            pushButton.setOnClickListener(listener);
        }
    }
    //endregion

    //region setExportButton
    public void setExportListener(OnClickListener listener) {
        if (exportButton != null) {
            exportButton.setOnClickListener(listener);
        }
    }
    //endregion

    //region setCalendarButton
    public void setCalendarListener(OnClickListener listener) {
        if (calendarButton != null) {
            calendarButton.setOnClickListener(listener);
        }
    }
    //endregion

    //region setMapButton
    public void setMapListener(OnClickListener listener) {
        if (mapButton != null) {
            mapButton.setOnClickListener(listener);
        }
    }

    public void setMapButtonEnabled(boolean enabled) {
        if (mapButton != null) {
            mapButton.setEnabled(enabled);
        }
    }
    //endregion

    //region setNavigateButton
    public void setNavigateButtonState(boolean state) {
        if (navigateButton != null) {
            navigateButton.setSelected(state);
        }
    }

    public void setNavigateListener(OnClickListener listener) {
        if (navigateButton != null) {
            navigateButton.setOnClickListener(listener);
        }
    }
    //endregion

    //region setSaveButton
    public void setSaveButtonState(boolean state) {
        if (saveButton != null) {
            saveButton.setSelected(state);
        }
    }

    public void setSaveListener(OnClickListener listener) {
        if (saveButton != null) {
            saveButton.setOnClickListener(listener);
        }
    }
    //endregion

    //region setExtContentTariffsButton
    public void setExtContentTariffsListener(OnClickListener listener) {
        if (extContentTariffsButton != null) {
            extContentTariffsButton.setOnClickListener(listener);
        }
    }

    /**
     * Splits the buttons into a first line of firstLineButtonCount buttons and a following line;
     * the count must be at least 1 and below the list size, or get throws
     * IndexOutOfBoundsException. Example: 5 buttons with count 3 make button 3 start a new flex
     * line, remove the vertical divider of button 2 and the horizontal dividers of buttons 3 and
     * 4. Divider changes show only in the text-right layout.
     */
    public static void applyDividers(int firstLineButtonCount, ArrayList<QuickActionButton> actionButtons) {

        // start a new flex line with the first button of the last line
        QuickActionButton firstButtonOfTheLastLine = actionButtons.get(firstLineButtonCount);
        LayoutParams secondLineLayoutParams = (LayoutParams) firstButtonOfTheLastLine.getLayoutParams();
        // Forces a flex line break before this child regardless of remaining space; reassigning
        // the params afterwards makes the change take effect in the next layout.
        secondLineLayoutParams.setWrapBefore(true);
        firstButtonOfTheLastLine.setLayoutParams(secondLineLayoutParams);

        // remove the vertical divider of the last button in the first line
        QuickActionButton rightDividerButton = actionButtons.get(firstLineButtonCount - 1);
        rightDividerButton.setVerticalDivider(false);

        // remove the horizontal dividers in all buttons of the following line
        for (int currentButtonIndex = firstLineButtonCount; currentButtonIndex < actionButtons.size(); currentButtonIndex++) {
            QuickActionButton currentButton = actionButtons.get(currentButtonIndex);
            currentButton.setHorizontalDivider(false);
        }
    }
    //endregion
}
