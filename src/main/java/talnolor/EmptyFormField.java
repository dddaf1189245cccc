/*
 * Form field that shows and stores nothing. It has an empty hint and no field view, and it writes
 * nothing to the patch document. Text and date setters are ignored. Only createController does
 * real work, returning a FieldValidator bound to this field and the given error.
 */
package talnolor;

import android.view.LayoutInflater;

import com.google.gson.JsonObject;

public final class EmptyFormField extends BaseFragment {
  public EmptyFormField(final LayoutFieldPresenter presenter) {
    super(presenter);
  }
  
  @Override
  public final String getHint() {
    return "";
  }
  
  @Override
  public final void writeValue(final JsonObject patchdoc, final boolean isSaving, final boolean applyAll) {
  }
  
  @Override
  public final void setText(final String text) {
  }
  
  @Override
  public final FieldValidator createController(final ValidationError validationError) {
    return new FieldValidator(this, validationError);
  }
  
  @Override
  public final ListItemView createFieldView(final LayoutInflater inflater, final FieldModel model) {
    // Returning null means there is no view for bindView or applyFormatted to act on.
    return null;
  }
  
  @Override
  public final void bindView(final ListItemView fieldView) {
  }
  
  @Override
  public final void applyFormatted(final ListItemView valueView, final String value, final int count) {
  }
  
  @Override
  public final void setDateValue(final String value) {
  }
}
