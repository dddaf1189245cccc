package talnolor;

/**
 * Register and unregister callbacks for picture-in-picture mode changes; pass the same listener to
 * both.
 */
public interface PictureInPictureListeners {
    void addOnPictureInPictureModeChangedListener(ValueConsumer<EnabledFlag2> listener);

    void removeOnPictureInPictureModeChangedListener(ValueConsumer<EnabledFlag2> listener);
}
