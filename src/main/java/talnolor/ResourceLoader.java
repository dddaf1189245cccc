/*
 * Loads data for integer resource ids as raw streams, raw file descriptors or drawables. Each
 * nested factory is both the web whose c builds a ResourceLoader and the ResourceAccessor that
 * loader uses, so opening and closing for one data type live in one class. ResourceLoader.b
 * chooses the resources and returns a veb.a holding a glc built from the id and a ResourceFetcher,
 * whose d opens the data and whose b closes it.
 */
package talnolor;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads data for an integer resource id through a {@link ResourceAccessor}, using the resources of
 * the requested theme when one is given.
 */
public final class ResourceLoader<DataT> implements veb {

  public final Context context;
  public final Object opener;

  public ResourceLoader(Context context, ResourceAccessor<DataT> opener) {
    // Stores the application context, not the one passed in, so the loader does not keep an
    // activity or other short-lived context reachable.
    this.context = context.getApplicationContext();
    this.opener = opener;
  }

  /**
   * model must be an Integer or the cast throws. A theme in options supplies the resources;
   * otherwise the application's resources are used.
   */
  @Override
  public final veb.a b(Object model, int width, int height, msc options) {
    Integer resourceId = (Integer) model;
    Resources.Theme theme = options.c(oke.b);
    Resources resources = theme != null ? theme.getResources() : context.getResources();
    return new veb.a<>(new glc(resourceId), new ResourceFetcher(theme, resources, (ResourceAccessor) opener,
        resourceId.intValue()));
  }

  /**
   * Accepts every model; a non-Integer fails only later, in b.
   */
  @Override
  public final boolean a(Object model) {
    return true;
  }

  /**
   * Per-type operations a fetcher needs: the data class to report, how to open an id with a theme
   * and resources, and how to release what was opened.
   */
  public interface ResourceAccessor<DataT> {
    Class<DataT> getDataType();

    Object open(int resourceId, Resources.Theme theme, Resources resources);

    void close(DataT data) throws IOException;
  }

  public static final class ResourceFetcher<DataT> implements w63<DataT> {

    public final Object opener;
    public final Resources.Theme theme;
    public final Resources resources;
    public final int resId;

    /**
     * The last value open returned; null until d succeeds.
     */
    public DataT data;

    public ResourceFetcher(Resources.Theme theme, Resources resources,
        ResourceAccessor<DataT> opener,
        int resId) {
      this.theme = theme;
      this.resources = resources;
      this.opener = opener;
      this.resId = resId;
    }

    @Override
    public final Class<DataT> a() {
      return ((ResourceAccessor) opener).getDataType();
    }

    /**
     * Closes the held data through the accessor when there is any; an IOException from close is
     * swallowed.
     */
    @Override
    public final void b() {
      if (data != null) {
        try {
          ((ResourceAccessor) opener).close(data);
        } catch (IOException e) {
          // Ignore.
        }
      }
    }

    @Override
    public final void cancel() {
      // Do nothing.
    }

    @Override
    public final f73 e() {
      return f73.LOCAL;
    }

    /**
     * data is stored before callback.f so that b can close it later. A missing resource goes to
     * callback.c, while other exceptions propagate out of d.
     */
    @Override
    public final void d(and priority, w63.a<? super DataT> callback) {
      try {
        data = (DataT) ((ResourceAccessor) opener).open(resId, theme, resources);
        callback.f(data);
      } catch (Resources.NotFoundException e) {
        callback.c(e);
      }
    }
  }

  /**
   * Opens raw resources as {@link InputStream}s.
   */
  public static final class ContextStreamLoaderFactory implements web<Integer,
      InputStream>, ResourceAccessor {
    public final Context context;

    public ContextStreamLoaderFactory(Context context) {
      this.context = context;
    }

    @Override
    public final veb<Integer, InputStream> c(djb multiFactory) {
      return new ResourceLoader<>(context, this);
    }

    @Override
    public final Class<InputStream> getDataType() {
      return InputStream.class;
    }

    @Override
    public final Object open(int resourceId, Resources.Theme theme, Resources resources) {
      // openRawResource throws Resources.NotFoundException for an unknown id, which d reports
      // through callback.c.
      return resources.openRawResource(resourceId);
    }

    @Override
    public final void close(Object data) throws IOException {
      ((InputStream) data).close();
    }
  }

  /**
   * Opens raw resources as {@link AssetFileDescriptor}s.
   */
  public static final class AssetFileDescriptorLoaderFactory implements
      web<Integer, AssetFileDescriptor>, ResourceAccessor {
    public final Context context;

    public AssetFileDescriptorLoaderFactory(Context context) {
      this.context = context;
    }

    @Override
    public final veb<Integer, AssetFileDescriptor> c(
        djb multiFactory) {
      return new ResourceLoader<>(context, this);
    }

    @Override
    public final Class<AssetFileDescriptor> getDataType() {
      return AssetFileDescriptor.class;
    }

    @Override
    public final Object open(int resourceId, Resources.Theme theme, Resources resources) {
      return resources.openRawResourceFd(resourceId);
    }

    @Override
    public final void close(Object data) throws IOException {
      ((AssetFileDescriptor) data).close();
    }
  }

  /**
   * Loads {@link Drawable}s for the given theme.
   */
  public static final class DrawableLoaderFactory
      implements web<Integer, Drawable>, ResourceAccessor {

    public final Context context;

    public DrawableLoaderFactory(Context context) {
      this.context = context;
    }

    @Override
    public final veb<Integer, Drawable> c(djb multiFactory) {
      return new ResourceLoader<>(context, /* opener= */ this);
    }

    @Override
    public final Class<Drawable> getDataType() {
      return Drawable.class;
    }

    @Override
    public final Object open(int resourceId, Resources.Theme theme, Resources resources) {
      // zd4.a receives the context twice and the theme chosen in ResourceLoader.b.
      return zd4.a(context, context, resourceId, theme);
    }

    @Override
    public final void close(Object data) {
      // Do nothing.
    }
  }
}
