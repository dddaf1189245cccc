/*
 * Read-only form list item that shows a field's label and subtitle and asks for confirmation on
 * click once a revoke request has been set. setRevokeRequest stores the request, and onItemClick
 * shows a delete/cancel dialog whose button listeners receive that request. onResponse submits the
 * JSON response as a "revoke" action once per pending request, then clears the pending flag.
 * createView builds the list item, wraps it and binds its title, subtitle and additional-info
 * icon.
 */
package talnolor;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItem;

import java.util.Objects;

public class RevokeConfirmationItem extends BaseFragment implements RevokeResponseHandler {
    /**
     * Stays null until setRevokeRequest is called; while it is null, clicks and responses are
     * ignored.
     */
    public RevokeRequest revokeRequest;
    /**
     * Assigned in createView before bindItem runs, because bindItem reads its right icon view.
     */
    public EosUiListItem listItem;

    public RevokeConfirmationItem(LayoutFieldPresenter layoutFieldPresenter) {
        super(layoutFieldPresenter);
        // Read-only is forced here at construction, and setEditable keeps it forced later.
        setReadOnly(true);
    }

    @Override
    public final boolean isEditable() {
        return false;
    }

    @Override
    public ListItemView createView(LayoutInflater layoutInflater, BaseLayoutField baseLayoutField) {
        this.listItem = new EosUiListItem(getViewContext(), null, R.attr.eosUiListItemLabel);
        ListItemViewWrapper listItemViewWrapper = new ListItemViewWrapper(this.listItem);
        bindItem(listItemViewWrapper, baseLayoutField);
        return listItemViewWrapper;
    }

    @Override
    public void onItemClick(ListItemView listItemView) {
        Objects.toString(this.revokeRequest);
        int i = ChunkedLogger.level;
        RevokeRequest request = this.revokeRequest;
        Objects.toString(request);
        // Without a stored request, no dialog is shown.
        if (request != null) {
            Objects.toString(this);
            Context contextR = getViewContext();
            AlertDialog.Builder builder = DialogBuilders.create(R.string.eos_ms_tickeos_tconnect_revoke_confirmation, contextR);
            // The confirm listener receives both the request and this item, while the cancel
            // listener receives only the request.
            builder.setPositiveButton(R.string.eos_ms_dialog_delete, new DialogConfirmClickListener(request, this));
            builder.setNegativeButton(R.string.eos_ms_dialog_cancel, new DismissFlagClickListener(request));
            builder.show();
        }
    }

    @Override
    public final void onResponse(JsonObject jsonObject, boolean z, boolean z2) {
        Objects.toString(this.revokeRequest);
        int i = ChunkedLogger.level;
        RevokeRequest request = this.revokeRequest;
        Objects.toString(request);
        Objects.toString(jsonObject);
        if (request != null) {
            Objects.toString(this);
            Objects.toString(jsonObject);
            // The pending flag makes submission one-shot: a later response for the same request is
            // dropped unless pending is set true again.
            if (request.pending) {
                submitAction(jsonObject, "revoke");
                request.pending = false;
            }
        }
    }

    @Override
    public final void setRevokeRequest(RevokeRequest request) {
        Objects.toString(request);
        int i = ChunkedLogger.level;
        this.revokeRequest = request;
    }

    @Override
    public final void applyHint() {
        BaseLayoutField baseLayoutField = this.presenter.model;
        // A null or empty description leaves any existing hint in place.
        if (baseLayoutField.getDescription() != null && !baseLayoutField.getDescription().isEmpty()) {
            itemView.setHint(baseLayoutField.getDescription());
        }
    }

    @Override
    public final void clearValue() {
    }

    @Override
    public final void setValue(String str) {
        // Values are shown as secondary text, following the HTML setting, instead of as value
        // text.
        showText(itemView, str, 1);
    }

    @Override
    public final void setEditable(boolean z) {
        // The argument is ignored, so the item stays read-only whatever is passed.
        setReadOnly(true);
    }

    @Override
    public final void onValueChanged(String str) {
    }

    // type 1 sets the secondary text and clears the value, type 2 sets the value
    @Override
    public void showText(ListItemView listItemView, String str, int i) {
        // Any type other than 1 or 2 leaves the view unchanged.
        if (i == 1) {
            if (isHtmlEnabled()) {
                // Flag 0 is Html.FROM_HTML_MODE_LEGACY.
                listItemView.setSecondaryText(Html.fromHtml(str, 0));
            } else {
                listItemView.setSecondaryText(str);
            }
            listItemView.setValueText(null);
            return;
        }
        if (i == 2) {
            listItemView.setValueText(str);
        }
    }

    @Override
    public String getValue() {
        // Returns the subtitle stored in the content model, not text read back from the view.
        return this.presenter.model.getContentModel().getSubtitle();
    }

    public final boolean isHtmlEnabled() {
        LayoutFieldPresenter layoutFieldPresenter = this.presenter;
        // True only when the content model exists and its HTML flag is non-null and true; a
        // missing model or missing flag counts as false.
        return layoutFieldPresenter.model.getContentModel() != null && layoutFieldPresenter.model.getContentModel().getHtmlEnabled() != null && layoutFieldPresenter.model.getContentModel().getHtmlEnabled().booleanValue();
    }

    public void bindSubtitle(ListItemViewWrapper listItemViewWrapper, BaseLayoutField baseLayoutField) {
        // A null or empty subtitle leaves the secondary text as it was.
        if (baseLayoutField.getContentModel().getSubtitle() == null) {
            return;
        }
        String strS = baseLayoutField.getContentModel().getSubtitle();
        if (strS.isEmpty()) {
            return;
        }
        if (isHtmlEnabled()) {
            listItemViewWrapper.setSecondaryText(Html.fromHtml(strS, 0));
        } else {
            listItemViewWrapper.setSecondaryText(strS);
        }
    }

    public void bindTitle(ListItemViewWrapper listItemViewWrapper, BaseLayoutField baseLayoutField) {
        // TextUtils.isGraphic rejects labels made only of whitespace, such as "  ", so such labels
        // leave the primary text unset.
        if (baseLayoutField.getLabel() != null && TextUtils.isGraphic(baseLayoutField.getLabel())) {
            listItemViewWrapper.setPrimaryText(baseLayoutField.getLabel());
        }
    }

    public final void bindItem(ListItemViewWrapper listItemViewWrapper, BaseLayoutField baseLayoutField) {
        bindTitle(listItemViewWrapper, baseLayoutField);
        bindSubtitle(listItemViewWrapper, baseLayoutField);
        int i = ChunkedLogger.level;
        // With additional-info text present, the right icon becomes an info button whose click
        // listener gets that text; without it, the icon is hidden.
        if (this.listItem.getRightIconView() != null) {
            String strA = baseLayoutField.getContentModel().getAdditionalInfo();
            if (strA != null) {
                this.listItem.getRightIconView().setImageDrawable(getViewContext().getDrawable(R.drawable.eos_ui_ic_info_fill));
                this.listItem.getRightIconView().setContentDescription(getViewContext().getString(R.string.eos_ms_tickeos_button_additional_info));
                this.listItem.getRightIconView().setOnClickListener(new AdditionalInfoClickListener(this, strA));
                // Returning here keeps the configured icon from being hidden by the line below.
                return;
            }
            // 8 is View.GONE, so the hidden icon takes up no layout space.
            this.listItem.getRightIconView().setVisibility(8);
        }
    }
}
