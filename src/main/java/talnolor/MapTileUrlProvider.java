/*
 * Supplies online map tiles from the URL template of a DataView. The constructor decides once
 * whether the display is dense enough for high-density tiles and whether the template has a scale
 * placeholder, which together set a tile size of 512 or 256. getTileUrl rebuilds the base URL on
 * every call, fills in the tile coordinates and parses the result; the remaining getters return
 * fixed values.
 */
package talnolor;

import android.content.Context;

import de.talnolor.maps.TileUrlProvider;
import de.talnolor.model.DataView;
import de.talnolor.net.UrlFactory;

import java.net.MalformedURLException;
import java.net.URL;

public final class MapTileUrlProvider implements TileUrlProvider
{
  public final String baseUrl;
  public final Context context;
  public final boolean highDensity;
  public final int tileSize;

  public MapTileUrlProvider(DataView k, Context context)
  {
    super();
    // Storing the application context keeps the provider from holding on to a shorter-lived
    // context such as an Activity.
    this.context = context.getApplicationContext();
    this.baseUrl = k.getTileUrl();
    // A density of 2.0 and above counts as high density.
    boolean highDensity = context.getResources().getDisplayMetrics().density >= 2.0f;
    this.highDensity = highDensity;
    int tileSize;
    // Tiles are 512 pixels only when the display is high density and the template has a scale
    // placeholder; without a template the size stays 256.
    if (highDensity && this.baseUrl != null && UrlPlaceholders.containsScalePlaceholder(this.baseUrl)) {
      tileSize = 512;
    } else {
      tileSize = 256;
    }

    this.tileSize = tileSize;
  }

  public final float getAlpha()
  {
    return 1.0f;
  }

  public final String getID()
  {
    return "";
  }

  public final int getMaxZoomlevel()
  {
    return Integer.MIN_VALUE;
  }

  public final int getMinZoomlevel()
  {
    return Integer.MIN_VALUE;
  }

  public final String getOfflineUrl()
  {
    return null;
  }

  public final String getTileBaseUrl()
  {
    String s;
    s = this.baseUrl;
    if (s == null) {
      return null;
    }

    // Placeholders are first converted to template form, then the scale placeholder is filled from
    // highDensity, and the finished URL is localized for the context.
    String url = UrlPlaceholders.replaceScalePlaceholder(UrlPlaceholders.toTemplatePlaceholders(s), this.highDensity);
    return UrlFactory.localizeUrl(this.context, url);
  }

  public final int getTileHeight()
  {
    return this.tileSize;
  }

  public final URL getTileUrl(int x, int y, int zoom)
  {
    String base = this.getTileBaseUrl();
    // Without a template, every tile URL is null.
    if (base == null) {
      return null;
    }
    String urlString = UrlPlaceholders.replaceTilePlaceholders(x, y, zoom, base);

    try {
      return new URL(urlString);
    } catch (MalformedURLException ex) {
      // A string that doesn't parse as a URL gives null for that tile instead of an exception.
      return null;
    }
  }

  public final int getTileWidth()
  {
    return this.tileSize;
  }

  public final float getZIndex()
  {
    return 1000.0f;
  }

  public final boolean isOnlyOnline()
  {
    return true;
  }

  /**
   * Ignored; the provider keeps no enabled state.
   */
  public final void setEnabled(boolean z)
  {
  }
}
