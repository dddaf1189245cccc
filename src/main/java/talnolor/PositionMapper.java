/*
 * Converter that maps a photo entry to a file URI of its photo, ignoring the options.
 */
package talnolor;

public final class PositionMapper implements ValueConverter<PhotoEntry, ImageUri> {
  @Override
  public ImageUri convert(PhotoEntry position, ImageOptions options) {
    return UriUtils.ofFile(position.photo.getFile());
  }
}
