package talnolor;

/**
 * Creates view models of type T from a context.
 */
public interface ItemFactory<T extends BaseViewModel> {
    T create(ViewModelContext viewModelContext);
}
