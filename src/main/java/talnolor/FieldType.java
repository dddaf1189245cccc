/*
 * Abstract field binding that stores the presenter and at once builds its view from the
 * presenter's field.
 */
package talnolor;

public abstract class FieldType {

    public final LayoutFieldPresenter presenter;

    public final FieldView view;

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }

    public FieldType(LayoutFieldPresenter layoutFieldPresenter) {
        this.presenter = layoutFieldPresenter;
        // createBinding runs inside the base constructor, before subclass fields are set, so
        // implementations must not rely on their own fields.
        this.view = createBinding(layoutFieldPresenter.field);
    }

    public abstract FieldView createBinding(BaseLayoutField baseLayoutField);
}
