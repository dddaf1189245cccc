package de.rendavia.mticket.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.rendavia.mticket.BaseTickeosFragment;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiText;

import talnolor.ClientBlockBinder;
import talnolor.EmptyFormField;
import talnolor.HeadlineLayoutField;
import talnolor.InputForm;
import talnolor.LayoutFieldModel;
import talnolor.LayoutFieldPresenter;

import java.util.ArrayList;

/**
 * A view parsing and displaying a {@link InputForm} data model.
 */
public class LayoutBlockView extends LinearLayout {
    /**
     * The data model of the block.
     */
    public final InputForm layoutBlock;

    /**
     * The client block holding the block context.
     */
    public final ClientBlockBinder layoutContext;

    /**
     * The BaseTickeosFragment holding the GUI context.
     */
    public final BaseTickeosFragment blockContext;

    /**
     * The layout containing the block. May contain the data to draw (e.g. headline, hint) as well.
     */
    public final LinearLayout contentLayout;

    /**
     * List of all parsed fields views.
     */
    public ArrayList<LayoutFieldPresenter> fieldViews = null;

    /**
     * The headLineContainer View.
     */
    public final FrameLayout headLineContainer;

    public HeadlineLayoutField headlineField = null;

    /**
     * Create a new LayoutBlockView with the specified data layoutBlock.
     *
     * @param context       the context
     * @param layoutField   the data model of the block
     * @param formContext   the client block holding the block context
     * @param blockContext  the fragment holding the GUI context
     * @param hideHeadline  whether the headline container is hidden
     */
    public LayoutBlockView(final Context context,
                           final InputForm layoutField,
                           final ClientBlockBinder formContext,
                           final BaseTickeosFragment blockContext,
                           final boolean hideHeadline) {
        super(context);
        this.layoutBlock = layoutField;
        this.layoutContext = formContext;
        this.blockContext = blockContext;

        // A freshly constructed view normally has no layout params yet, so new ones are created;
        // either way width and height are forced to match parent and wrap content.
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        setLayoutParams(layoutParams);

        // Lets child views draw into this view's padding area.
        setClipToPadding(false);

        // add layout & headline
        contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.eos_ms_tickeos_layoutblock_default_no_bg, null, false);
        contentLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        headLineContainer = (FrameLayout) contentLayout.findViewById(R.id.tickeos_layoutblock_headLine);
        if(hideHeadline) {
            headLineContainer.setVisibility(GONE);
        }

        addView(contentLayout);

        // The list is sized to the model's field count, but empty and null fields are left out, so
        // it may end up shorter.
        this.fieldViews = new ArrayList<>(this.layoutBlock.getFields().size());

        // add all given LayoutFields
        for (final LayoutFieldModel field : this.layoutBlock.getFields()) {
            if (field != null) {
                final LayoutFieldPresenter fieldView = new LayoutFieldPresenter(context, this.blockContext, field, this, contentLayout);
                // EmptyFormField presenters are not kept, so findFieldView never returns them and
                // init() never runs on them.
                if(!(fieldView.viewType instanceof EmptyFormField)) {
                    this.fieldViews.add(fieldView);
                }
                // If several headline fields exist, the last one wins.
                if(fieldView.viewType instanceof HeadlineLayoutField) {
                    this.headlineField = (HeadlineLayoutField) fieldView.viewType;
                }
            }
        }

        final String hintText = this.layoutBlock.getHintText();
        if (this.layoutBlock.hasHintText()) {
            // Inflated against this view only for layout params and not attached; it is added to
            // contentLayout after the fields, so the hint appears below them.
            final TextView hintView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.eos_ms_tickeos_layoutblock_default_hint, this, false);
            hintView.setText(hintText);
            contentLayout.addView(hintView);
        }

        // By this point fieldViews is filled, so hasActiveField reflects the parsed fields.
        if (this.layoutBlock.hasHeadline() || hasActiveField()) {
            if (this.layoutBlock.hasHeadline()) {
                final EosUiText headlineView = (EosUiText) LayoutInflater.from(context).inflate(R.layout.eos_ms_tickeos_layoutblock_default_headline, null, false);
                headlineView.setText(this.layoutBlock.getHeadline());
                if (headLineContainer != null) {
                    // Index 0 puts the headline before anything already in the container.
                    headLineContainer.addView(headlineView, 0);
                } else {
                    contentLayout.addView(headlineView, 0);
                }
            }
        }

        // initialize all field views
        for (final LayoutFieldPresenter fieldView : this.fieldViews) {
            // Runs only after every view, including the hint and headline, has been added to the
            // hierarchy.
            fieldView.viewType.init();
        }
    }

    /**
     * Find a specific layout field view identified by the field's name.
     *
     * @param fieldName the field's name
     * @return the layout field or null if no field was found with the given name
     */
    public final LayoutFieldPresenter findFieldView(final String fieldName) {
        // fieldName must not be null, because equals is called on it. The first match in field
        // order is returned.
        for (final LayoutFieldPresenter fieldView : fieldViews) {
            if (fieldView != null && fieldView.model != null && fieldName.equals(fieldView.model.getName())) {
                return fieldView;
            }
        }

        return null;
    }

    /**
     * Check if any field is active (visible).
     *
     * @return true if any view is visible, otherwise false
     */
    public final boolean hasActiveField() {
        if (fieldViews != null) {
            for (final LayoutFieldPresenter f : fieldViews) {
                // Fields without a view are never counted as active.
                if (f.hasView) {
                    if (f.viewType.isActive()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Make the layout block's content (of all layout fields) temporary disabled.
     * Important: each layout field shall implement its own functionality!
     */
    public void setLayoutFieldViewsDisabledTemporary(final boolean disabled) {
        if (fieldViews != null) {
            for (LayoutFieldPresenter fieldView : fieldViews) {
                // Each field type decides what being temporarily disabled means for it.
                fieldView.viewType.setDisabledTemporary(disabled);
            }
        }
    }
}
