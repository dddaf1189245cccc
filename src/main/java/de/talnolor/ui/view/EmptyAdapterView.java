/*
 * Placeholder for an empty list that shows either a loading spinner or a message. Changing the
 * mode stores the flag at once and hands the visible update to EmptyAdapterViewUpdater, which
 * AppUtils runs on the UI thread. Text that carries links gets a shared LinkMovementHandler, so
 * the links respond to taps.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.talnolor.common.R;
import de.talnolor.utils.AppUtils;

import talnolor.EmptyAdapterViewUpdater;
import talnolor.LinkMovementHandler;

public class EmptyAdapterView extends FrameLayout {
    public ProgressBar progressBar;
    public TextView emptyText;

    public boolean progressMode;

    /**
     * This constructor skips initViews, so progressBar and emptyText stay null until initViews is
     * called.
     */
    public EmptyAdapterView(Context context) {
        super(context);
    }

    public EmptyAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_empty_adapter, this, true);
        progressBar = findViewById(R.id.list_empty_loading);
        emptyText = findViewById(R.id.list_empty);
        // New instances start in progress mode.
        setProgressMode(true);
    }

    public void setProgressMode(boolean progressMode) {
        this.progressMode = progressMode;
        AppUtils.runOnUiThread(new EmptyAdapterViewUpdater(this));
    }

    public void setText(CharSequence text) {
        emptyText.setText(text);
        // Links are assumed for Spannable text or plain text containing "<a href". The handler is
        // created once and then shared, and the movement method is not reset when later text has
        // no links.
        if (text instanceof Spannable || (text != null && text.toString().contains("<a href"))) {
            if (LinkMovementHandler.instance == null) {
                LinkMovementHandler.instance = new LinkMovementHandler();
            }
            emptyText.setMovementMethod(LinkMovementHandler.instance);
        }
    }
}
