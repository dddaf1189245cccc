/*
 * Model loader that maps an integer Android resource id to an android.resource URI and delegates
 * loading to a URI-based loader for the wanted data type. The three nested factories differ only
 * in that delegate. One uses UriFetcher.INSTANCE directly, and the other two ask the multi-factory
 * for a Uri loader that produces AssetFileDescriptor or InputStream.
 */
package talnolor;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import java.io.InputStream;

public final class ResourceUriLoader<Data> implements ModelLoader {
  public final Resources resources;
  public final ModelLoader<Uri, Data> uriLoader;

  public ResourceUriLoader(Resources resources, ModelLoader<Uri, Data> uriLoader) {
    this.resources = resources;
    this.uriLoader = uriLoader;
  }

  @Override
  public final boolean handles(Object model) {
    // Accepts every model; a non-Integer model fails with ClassCastException instead of returning
    // false.
    Integer resourceId = (Integer) model;
    return true;
  }

  @Override
  public final LoadData<Data> buildLoadData(Object model, int width, int height, Options options) {
    Integer resourceId = (Integer) model;
    Uri uri;
    try {
      Resources resources = this.resources;
      String packageName = resources.getResourcePackageName(resourceId);
      String typeName = resources.getResourceTypeName(resourceId);
      String entryName = resources.getResourceEntryName(resourceId);
      StringBuilder sb = new StringBuilder();
      sb.append("android.resource://");
      sb.append(packageName);
      sb.append('/');
      sb.append(typeName);
      sb.append('/');
      sb.append(entryName);
      uri = Uri.parse(sb.toString());
    } catch (Resources.NotFoundException e) {
      // An unknown id is logged under the ResourceLoader tag when warnings are loggable, and
      // yields null load data instead of an exception.
      if (Log.isLoggable("ResourceLoader", Log.WARN)) {
        Log.w("ResourceLoader", "Received invalid resource id: " + model, e);
      }
      uri = null;
    }
    // Width, height and options pass through unchanged to the delegate.
    return uri != null ? uriLoader.buildLoadData(uri, width, height, options) : null;
  }

  public static final class ResourceIdUriFactory implements ModelLoaderFactory<Integer, Uri> {
    public final Resources resources;

    public ResourceIdUriFactory(Resources resources) {
      this.resources = resources;
    }

    @Override
    public final ModelLoader<Integer, Uri> build(MultiModelLoaderFactory multiFactory) {
      // Ignores multiFactory, so this loader never consults other registered URI loaders.
      return new ResourceUriLoader<>(resources, UriFetcher.INSTANCE);
    }
  }

  public static final class ResourceAssetFileFactory
      implements ModelLoaderFactory<Integer, AssetFileDescriptor> {
    public final Resources resources;

    public ResourceAssetFileFactory(Resources resources) {
      this.resources = resources;
    }

    @Override
    public final ModelLoader<Integer, AssetFileDescriptor> build(
        MultiModelLoaderFactory multiFactory) {
      return new ResourceUriLoader<AssetFileDescriptor>(
          resources, multiFactory.build(Uri.class, AssetFileDescriptor.class));
    }
  }

  public static final class ResourceStreamFactory implements ModelLoaderFactory<Integer, InputStream> {
    public final Resources resources;

    public ResourceStreamFactory(Resources resources) {
      this.resources = resources;
    }

    @Override
    public final ModelLoader<Integer, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new ResourceUriLoader<>(resources, multiFactory.build(Uri.class, InputStream.class));
    }
  }
}
