/*
 * Base class for one form field whose model and container come from a LayoutFieldPresenter. The
 * constructor parses the model's validators and adds a RequiredValidator when needed. It then lets
 * the subclass build the list item view, and applies the label, hint, enabled state and
 * visibility. Input text goes through applyInputValue, which validates the candidate before
 * storing it. updateValue stores without validating, and both end in storeValue: it clears error
 * state, shows the value and notifies the presenter when the value changed. validateAndCollect
 * reports the first failing validator either inline on a visible field or as a ValidationMessage
 * for a hidden one. Helpers route activity results through the host fragment, move focus to the
 * next interactive field across blocks, and write the value into JSON grouped by request block.
 */
package talnolor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.view.LayoutBlockView;
import de.tickeos.mobile.android.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

public abstract class BaseFragment implements android.view.View.OnClickListener {
    /**
     * Created by the subclass's createViewHolder during construction and may be null; view updates
     * such as updateLabel, refreshValue and updateViewState skip their work when it is.
     */
    public final ListItemView viewHolder;
    /**
     * Run in list order by runValidators; the message of the last failing validator is kept in its
     * lastName field until clearValue resets it.
     */
    public final ValidatorList validators;
    /**
     * Receives the ValidationError from applyInputValue when input fails, so it must be set before
     * such input arrives.
     */
    public CartItemList listener;
    /**
     * Holds the error message shown inline after resolveResult; clearValue resets it, and while it
     * is non-null hasPendingState reports true.
     */
    public String pendingValue;
    /**
     * Holds the candidate text only while applyInputValue runs the validators, so validators and
     * the %value% substitution can read it; it is null at all other times.
     */
    public String pendingInput;
    /**
     * Stays null when the model has no content, and isVisibleByCondition then treats the field as
     * visible.
     */
    public BaseSwitchItem visibilityCondition;
    /**
     * Stays null when the model has no content, and isChangeable then treats the field as
     * changeable.
     */
    public ChangeableCondition changeableCondition;
    public final LayoutFieldPresenter context;
    /**
     * The stored value; hasValue only tests it against null, so an empty string still counts as a
     * value.
     */
    public String value;
    public boolean enabled = true;
    public boolean visible = true;
    /**
     * Set by onResume and cleared by onPause.
     */
    public boolean active;
    public final String tag;

    public void onStart() {
    }

    public void onStop() {
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
    }

    public abstract void onViewClicked(final ListItemView view);

    /**
     * Clicks on the field's view all arrive here and are handed to onViewClicked with the view
     * holder, so subclasses react there and cannot override this method.
     */
    @Override
    public final void onClick(final android.view.View view) {
        onViewClicked(this.viewHolder);
    }

    public void onPause() {
        this.active = false;
    }

    /**
     * Uses an empty tag.
     */
    public BaseFragment(final LayoutFieldPresenter presenter) {
        this(presenter, "");
    }

    /**
     * Called from the base constructor before the subclass's own field initializers have run, so
     * implementations cannot rely on those fields yet; returning null is allowed.
     */
    public abstract ListItemView createViewHolder(final android.view.LayoutInflater inflater, final BaseLayoutField layoutField);

    public BaseFragment(LayoutFieldPresenter presenter, String tag) {
        this.tag = tag;
        this.context = presenter;

        ValidatorList validatorList = new ValidatorList();
        // If parsing throws, the exception is logged and construction continues with an empty
        // list, so only the required check below can still add a validator.
        try {
            final BaseLayoutField model = presenter.model;
            if (model.getContentModel() != null && model.getContentModel().getValidators() != null) {
                validatorList.addAll(ValidatorParser.parseValidators(this, model.getContentModel().getValidators()));
            }
        } catch (Exception e) {
            ChunkedLogger.logWithThrowable("ViewType", "Exception while initialising Validators", e);
        }
        if (isRequired()) {
            AbstractRequest required = null;

            for (int i = 0; i < validatorList.size(); ++i) {
                AbstractRequest request = validatorList.get(i);
                // The class must match exactly, so a subclass of RequiredValidator does not count
                // as present here.
                if (request.getClass().equals(RequiredValidator.class)) {
                    required = request;
                    break;
                }
            }

            // Adds a RequiredValidator only if none came from the model, so a required field never
            // ends up with a second one.
            if (required == null) {
                Resources res = this.getResources2();
                validatorList.add(new RequiredValidator(this, res.getString(R.string.eos_ms_field_required)));
            }
        }

        // The list is assigned before the view is created because updateLabel, called next, reads
        // it to mark required fields.
        this.validators = validatorList;
        this.viewHolder = this.createViewHolder(LayoutInflater.from(this.context.container.getContext()), this.context.model);
        this.updateLabel();
        // Puts the model description into the view as its hint.
        this.refreshValue();
        // put visibility condition
        if (this.context.model.getContent() != null) {
            JsonElement visibileIfJson = this.context.model.getContent().v("visibleif");
            // build visibility condition
            BaseSwitchItem baseSwitchItem;
            // A missing or JSON-null visibleif entry falls back to AlwaysTrueSwitchItem; otherwise
            // the condition is built from the JSON with a SwitchItemAdapter whose owner is this
            // field.
            if (JsonUtils.isNullOrJsonNull(visibileIfJson)) {
                baseSwitchItem = new AlwaysTrueSwitchItem(this);
            } else {
                GsonBuilder switchItemGsonBuilder = new GsonBuilder();
                SwitchItemAdapter switchItemAdapter = new SwitchItemAdapter();
                switchItemAdapter.owner = this;
                switchItemGsonBuilder.b(BaseSwitchItem.class, switchItemAdapter);
                baseSwitchItem = switchItemGsonBuilder.a().c(visibileIfJson, BaseSwitchItem.class);
            }
            this.visibilityCondition = baseSwitchItem;
            // A missing or JSON-null changeableif entry falls back to AlwaysEnabledCheck.
            JsonElement changeableIfJson = this.context.model.getContent().v("changeableif");
            if (JsonUtils.isNullOrJsonNull(changeableIfJson)) {
                this.changeableCondition = new AlwaysEnabledCheck();
            } else {
                this.changeableCondition = JsonUtils.GSON.c(changeableIfJson, ChangeableCondition.class);
            }
        }
        // Runs only after both conditions exist, because isChangeable and isVisible evaluate them.
        this.setEnabled2(this.isChangeable());
        this.updateVisibility();
        if (this.viewHolder != null) {
            ((ViewWrapper) this.viewHolder).bindClickListener(this);
            // The view is focusable only when the field is visible and changeable at the moment of
            // construction; later condition changes do not update this.
            this.viewHolder.getView().setFocusable(this.isInteractive());
        }
    }

    /**
     * Rebuilds the label text and marks the item as selected whenever a RequiredValidator is in
     * the list.
     */
    public void updateLabel() {
        if (this.viewHolder != null) {
            ValidatorList validators = this.validators;
            AbstractRequest validator = null;
            for (int v2 = 0; v2 < ((ArrayList) validators).size(); ++v2) {
                AbstractRequest val = validators.get(v2);
                if (val.getClass().equals(RequiredValidator.class)) {
                    validator = val;
                    break;
                }
            }
            ListItemView listItemView = this.viewHolder;
            listItemView.setSelected(validator != null);
            BaseLayoutField model = this.context.model;
            StringBuilder stringBuilder = new StringBuilder();
            // An HTML label is used unchanged; otherwise a link URL wraps the plain label in an
            // anchor. For example, label Terms with link URL u becomes <a href="u">Terms</a>.
            if (model.hasHtmlLabel()) {
                stringBuilder.append(model.getHtmlLabel());
            } else {
                String url;
                if (model.getContentModel().getLinkUrl() != null) {
                    url = model.getContentModel().getLinkUrl();
                    stringBuilder.append("<a");
                    stringBuilder.append(" href=\"");
                    stringBuilder.append(url);
                    stringBuilder.append("\">");
                    stringBuilder.append(model.getLabel());
                    stringBuilder.append("</a>");
                } else {
                    stringBuilder.append(model.getLabel());
                }
            }

            // The container's context must be a TickeosActivity, otherwise this cast throws
            // ClassCastException.
            listItemView.setPrimaryText(HtmlText.fromHtml((TickeosActivity) this.getContext2(), stringBuilder.toString()));
        }
    }

    public BaseSwitchItem createVisibilityCondition() {
        return new AlwaysTrueSwitchItem(this);
    }

    public void onValueChanged(String value) {
    }

    public void onSaveState(android.os.Bundle stateBundle) {
    }

    public void onRestoreState(android.os.Bundle stateBundle) {
    }

    public CartItemList getDefaultListener() {
        return null;
    }

    /**
     * Only a MessageRequest changes the field, by storing its value through updateValue, which
     * also shows it and notifies listeners.
     */
    public void handleResult(TicketRequestBase request) {
        if (request instanceof MessageRequest) {
            String value = ((MessageRequest) request).getValue();
            this.updateValue(value);
        }
        request.hasGraphicMessage();
    }

    public abstract void writeJson(JsonObject jsonObject, boolean value2, boolean value3);

    /**
     * Adds the entry mapping label to value only when a value is stored, both the item and its
     * view are VISIBLE (0), and the model's showInSummary is exactly TRUE. A later field with the
     * same label overwrites the earlier entry.
     */
    public void collectValues(LinkedHashMap map) {
        if (this.hasValue() && (this.getViewHolder() != null) && (this.getViewHolder().getVisibility() == 0) && (this.getViewHolder().getView().getVisibility() == 0) && this.isEnabledByConfig()) {
            String value = this.getValue();
            // getValue can be overridden, so its result is checked again even though hasValue
            // passed.
            if (value != null) {
                map.put(this.getLabel(), value);
            }
        }
    }

    /**
     * Returns true when a validator fails and false when all pass. On success the error state is
     * cleared; on failure with relate set the error is shown or collected.
     */
    public boolean validateAndCollect(ArrayList collected, boolean relate) {
        // Runs the validators in non-syntax mode, which lets them check the stored value rather
        // than pending input.
        ValidationError validation = this.runValidators(false);

        if (validation != null) {
            if (relate) {
                this.onValueChanged(validation.getErrorMessage());
                // A visible field shows the error inline and yields null; only hidden fields add a
                // ValidationMessage to collected, and a null collected list is skipped.
                ValidationMessage msg = this.resolveResult(validation);
                if (collected != null && msg != null) {
                    collected.add(msg);
                }
            }
            return true;
        } else {
            this.clearValue();
            return false;
        }
    }

    public View getView2() {
        return this.getViewHolder() != null ? this.getViewHolder().getView() : null;
    }

    /**
     * Records which field started the activity in the host's resultRequests list and sends the
     * request with the list position offset by 8192.
     */
    public final void startActivityWithResult(Intent intent, int requestCode) {
        LayoutFieldPresenter context = this.context;
        de.rendavia.mticket.BaseTickeosFragment host = context.host;
        FieldReference ref = new FieldReference(context);
        if (host.resultRequests == null) {
            host.resultRequests = new ArrayList<>();
        }
        PendingResultRequest request = new PendingResultRequest(ref, requestCode);
        // An equal PendingResultRequest that is already listed keeps its position, so repeated
        // calls from the same field and request code do not grow the list.
        int index = host.resultRequests.indexOf(request);
        if (index < 0) {
            index = host.resultRequests.size();
            host.resultRequests.add(request);
        }
        // For example, the first request in an empty list is sent as 8192 and the third distinct
        // one as 8194; subtracting 8192 gives back the list position.
        host.startActivityForResult(intent, index + 8192);
    }

    public void updateValue(String value) {
        this.storeValue(value, true);
    }

    /**
     * Stores the value. When z is true the value is also shown in the view, and listeners are
     * notified only if the value differs from the previous one.
     */
    public void storeValue(String value, boolean z) {
        // The old value is read before anything changes so the comparison below uses the value
        // held before this call.
        String old = getCurrentValue();
        this.clearValue();
        this.value = value;
        if (z) {
            this.updateViewState(viewHolder, value, 1);
        }
        // Objects.equals also treats two nulls as equal. Storing "A" over "A" therefore sends no
        // notification, while "A" over null does.
        if (!Objects.equals(value, old)) {
            this.context.notifyListeners();
        }
    }

    public void applyValue(String value) {
        this.applyInputValue(value, true);
    }

    /**
     * Validates the candidate first and stores it only if every validator passes; otherwise the
     * error goes to the inline text hook and to the listener, and the stored value stays
     * unchanged.
     */
    public final void applyInputValue(String value_inp, boolean bl) {
        ValidationError validation = null;
        this.pendingInput = value_inp;
        try {
            validation = this.runValidators(true);
        } finally {
            this.pendingInput = null;
        }
        if (validation != null) {
            this.onValueChanged(validation.getErrorMessage());
            this.listener.addMessage(validation);
        } else {
            this.storeValue(value_inp, bl);
        }
    }


    /**
     * Mode 0 re-applies only the enabled flag to the view without touching the value or the error
     * text.
     */
    public void setEnabled2(boolean toggle) {
        this.enabled = toggle;
        if (getViewHolder() != null) {
            getViewHolder().setEnabled(toggle);
            this.updateViewState(this.getViewHolder(), null, 0);
        }
    }

    /**
     * Mode 1 shows the given text as the value, mode 2 shows it as a validation error.
     */
    public void updateViewState(ListItemView view, String text, int mode) {
        if (view == null) {
            return;
        }
        // The enabled flag is applied in every mode; any mode other than 1 or 2, such as 0, does
        // nothing more.
        view.setEnabled(this.enabled);
        if (mode == 1) {
            view.setDisplayText(text);
            view.setValueText(null);
            return;
        }
        if (mode == 2) {
            // The error is recorded in ValidationErrorTracker under the field name before it is
            // shown.
            ValidationErrorTracker.getInstance().track(this.context.model.getName(), text);
            view.setValueText(text);
        }
    }

    /**
     * Resets all validation state: the last message, every validator's finished flag, the inline
     * error and its text. The stored value is kept.
     */
    public void clearValue() {
        ValidatorList validators = this.validators;
        validators.lastName = null;
        for (int jtr = 0; jtr < validators.size(); ++jtr) {
            validators.get(jtr).finished = false;
        }
        this.pendingValue = null;
        this.updateViewState(viewHolder, null, 0);
        if (getViewHolder() != null) {
            getViewHolder().setValueText(null);
        }
    }

    /**
     * The hint comes from getRawValue, which by default returns the model description.
     */
    public void refreshValue() {
        if (this.viewHolder != null) {
            this.viewHolder.setHint(this.getRawValue());
        }
    }

    /**
     * Read-only forces the field disabled; otherwise the changeable condition decides.
     */
    public void refreshEnabled(boolean readOnly) {
        if (readOnly) {
            this.setEnabled2(false);
        } else {
            setEnabled2(isChangeable());
        }
    }

    public final void updateVisibility() {
        if (this.getViewHolder() != null) {
            if (this.isVisible()) {
                this.getViewHolder().setVisibility(View.VISIBLE);
            } else {
                this.getViewHolder().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs the validators in order and returns a ValidationError for the first one whose process
     * returns false, or null when all pass or the list is empty. Validators after the first
     * failure are not run.
     */
    public final ValidationError runValidators(boolean isSyntaxValidation) {
        for (int itr = 0; itr < this.validators.size(); ++itr) {
            AbstractRequest validator = this.validators.get(itr);
            validator.finished = false;
            boolean result = validator.process(this, isSyntaxValidation);
            if (!result) {
                validator.finished = true;
                this.validators.lastName = validator.name;
                // %value% is replaced by the pending input, or by an empty string when there is
                // none. For example, "%value% is invalid" with pending input 12x becomes "12x is
                // invalid".
                if (this.validators.lastName != null && this.validators.lastName.contains("%value%")) {
                    String val = this.pendingInput;
                    if (val == null) {
                        val = "";
                    }
                    this.validators.lastName = this.validators.lastName.replace("%value%", val);
                }

                String errorMsg = this.validators.lastName;

                // The error carries the model's request block and field name along with the
                // message.
                return new ValidationError(this.context.model.getRequestBlock(), this.context.model.getName(), errorMsg);
            }
        }

        return null;
    }

    public void onResume() {
        this.active = true;
    }

    /**
     * A visible field keeps the message in pendingValue and shows it with mode 2, returning null.
     * A hidden field cannot show it, so a ValidationMessage is returned for the caller to collect.
     */
    public ValidationMessage resolveResult(ValidationError error) {

        if (this.isVisible()) {
            this.pendingValue = error.getErrorMessage();
            this.updateViewState(this.viewHolder, error.getErrorMessage(), 2);
            return null;
        } else {
            return new ValidationMessage(this, error);
        }
    }

    public boolean isInteractive() {
        return isVisible() && isChangeable();
    }

    /**
     * A field that cannot be changed takes the model's fixed value when one exists; otherwise the
     * default value is stored. A null default is stored as null, which leaves the field without a
     * value.
     */
    public void restoreValue() {
        if (!isChangeable()) {
            final String restored = this.context.model.getContentModel().getFixedValue();
            if (restored != null) {
                this.submitValue(restored);
                return;
            }
        }
        this.submitValue(this.getDefaultValue());
    }

    /**
     * A null showInSummary counts as false.
     */
    public boolean isEnabledByConfig() {
        return Boolean.TRUE.equals(this.context.model.getContentModel().getShowInSummary());
    }

    public void submitValue(String value) {
        this.updateValue(value);
    }

    public final boolean isVisible() {
        return this.visible && this.isVisibleByCondition();
    }

    /**
     * A null condition counts as satisfied.
     */
    public boolean isVisibleByCondition() {
        return this.visibilityCondition == null || this.visibilityCondition.evaluate();
    }

    public final boolean isChangeable() {
        return this.changeableCondition == null || this.changeableCondition.isSatisfied();
    }

    /**
     * Whitespace-only text counts as empty; for example "  " trims to length 0. inputPending true
     * checks the candidate under validation instead of the stored value.
     */
    public boolean isEmpty(boolean inputPending) {
        String str = this.getInputOrCurrent(inputPending);
        return str == null || str.trim().length() <= 0;
    }

    public final String getInputOrCurrent(boolean z) {
        return z ? this.pendingInput : this.getCurrentValue();
    }

    public final boolean hasValue() {
        return this.value != null;
    }

    /**
     * Stays true while the validators report errors or an inline error is shown; DialogFormField
     * keeps its dialog open in that case.
     */
    public final boolean hasPendingState() {
        return this.validators.hasErrors() || this.pendingValue != null;
    }

    /**
     * Gives the fragment an arguments Bundle if it has none and adds a FieldReference to this
     * field under FIELD_ARG only when that key is absent, so an existing reference is kept; the
     * host then shows it.
     */
    public final void showFragment(de.rendavia.mticket.BaseTickeosFragment fragment, String tag) {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            fragment.setArguments(arguments);
        }

        String key = de.rendavia.mticket.BaseTickeosFragment.FIELD_ARG;
        boolean containsKey = arguments.containsKey(key);
        final LayoutFieldPresenter context = this.context;
        if (!containsKey) {
            arguments.putParcelable(key, new FieldReference(context));
        }
        de.rendavia.mticket.BaseTickeosFragment show = context.host;
        show.show(fragment, tag);
    }


    /**
     * Hands focus to the next field: first the next one in this block, otherwise the first field
     * of the following block if that block has an active field. With no next field, the soft
     * keyboard is hidden.
     */
    public final void moveFocusNext() {
        LayoutFieldPresenter nextField = null;
        LayoutFieldPresenter context = this.context;
        LayoutBlockView host = this.context.block;
        final ArrayList<LayoutFieldPresenter> fieldViews = host.fieldViews;
        final int indexOf = fieldViews.indexOf(context);
        // A field missing from its block's list is treated like the last field.
        if (indexOf != -1) {
            int next = indexOf + 1;
            if (
                    fieldViews.size() > next
            ) {
                nextField = fieldViews.get(next);
            }
            // No next field in the current block, so we consider blocks
            else {
                // Only the block directly after this one is considered; if it has no active field,
                // the search stops here.
                final ArrayList blocks = host.layoutContext.blocks;
                final int nextBlkIndex = blocks.indexOf(host) + 1;
                LayoutBlockView nextBlock = null;
                if (nextBlkIndex < blocks.size()) {
                    nextBlock = (LayoutBlockView) blocks.get(nextBlkIndex);
                }
                if (nextBlock != null && nextBlock.hasActiveField()) {
                    nextField = nextBlock.fieldViews.get(0);
                }
            }
        }
        if (nextField == null) {
            // We are the last field, close keyboard
            InputMethodManager imm = (InputMethodManager) this.getView2().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            android.view.View currentFocus = this.getActivity().getCurrentFocus();
            // The keyboard is hidden only when the input method service, a focused view and its
            // window token all exist.
            if (imm != null && currentFocus != null) {
                IBinder binder = currentFocus.getWindowToken();
                if (binder != null) {
                    imm.hideSoftInputFromWindow(binder, 0);
                    return;
                }
            }
        } else {
            BaseFragment next = nextField.viewType;
            if (next != null) {
                // A non-interactive next field passes focus on by recursing from its own position,
                // so hidden or unchangeable fields are skipped. An interactive dialog field opens
                // its dialog, and an interactive action field is clicked. Other interactive types
                // get no action.
                if (next.isInteractive()) {
                    if (next instanceof DialogFormField) {
                        ((DialogFormField) next).showDialog();
                        return;
                    }
                    if (next instanceof ActionField) {
                        ((ActionField) next).onViewClicked(next.getViewHolder());
                        return;
                    }
                } else {
                    next.moveFocusNext();
                }
            }
        }
    }

    public final boolean isRequired() {
        LayoutFieldPresenter context = this.context;
        return context.model.getContentModel() != null && context.model.getContentModel().isRequired();
    }

    public final Context getContext2() {
        return this.context.container.getContext();
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found. A chain that ends in a context
     * that is not an Activity makes the cast throw ClassCastException.
     */
    public final Activity getActivity() {
        Context context;
        for (context = this.getContext2(); !(context instanceof Activity) && (context instanceof ContextWrapper); context = ((ContextWrapper) context).getBaseContext()) {
        }

        return (Activity) context;
    }

    @Override
    public final String toString() {
        return this.getClass().getSimpleName() + "{name=" + this.getFieldName() + " request_block=" + this.context.model.getRequestBlock() + " value=" + this.getCurrentValue() + "}";
    }

    public ListItemView getViewHolder() {
        return this.viewHolder;
    }

    public String getFieldName() {
        return this.context.model.getName();
    }

    public final Resources getResources2() {
        return this.getContext2().getResources();
    }

    /**
     * For example, tag T on field F in request block B with product identifier P yields "<class
     * name>/pident:P/blk:B/field:F/tag:T".
     */
    public final String buildTag(Class<? extends BaseFragment> clazz, String str) {
        StringBuilder builder = new StringBuilder();
        builder.append(clazz.getName());
        builder.append("/pident:");
        builder.append(this.context.block.layoutBlock.getProductIdentifier());
        builder.append("/blk:");
        builder.append(this.context.model.getRequestBlock());
        builder.append("/field:");
        builder.append(this.context.model.getName());
        builder.append("/tag:");
        builder.append(str);
        return builder.toString();
    }

    public String getLabel() {
        return this.context.model.getLabel();
    }

    /**
     * Returns the model description, which the constructor and refreshValue use as the view's
     * hint.
     */
    public String getRawValue() {
        return this.context.model.getDescription();
    }

    public String getValue() {
        return this.value;
    }

    public String getCurrentValue() {
        return this.value;
    }

    /**
     * Null when the model has no content model.
     */
    public String getDefaultValue() {
        LayoutFieldPresenter fieldPresenter = this.context;
        if (fieldPresenter.model.getContentModel() != null) {
            return fieldPresenter.model.getContentModel().getDefaultValue();
        }
        return null;
    }

    public final void putJsonString(JsonObject jsonObject, String str) {
        this.putJsonValue(jsonObject, str == null ? JsonNull.a : new JsonPrimitive(str));
    }

    /**
     * A field with a null request block adds nothing to the JSON. Otherwise a new JsonObject is
     * created when v returns null for the request block, and the element is passed to p under the
     * field name.
     */
    public final void putJsonValue(JsonObject jsonObject, JsonElement jsonElement) {
        String requestBlock = this.context.model.getRequestBlock();
        if (requestBlock == null) {
            this.getFieldName();
            int level = ChunkedLogger.level;
        } else {
            JsonObject nested = (JsonObject) jsonObject.v(requestBlock);
            if (nested == null) {
                nested = new JsonObject();
                jsonObject.p(nested, requestBlock);
            }
            nested.p(jsonElement, this.getFieldName());
        }
    }
}
