/*
 * Wraps a FileCacheStorage that lives in a named subdirectory of a supplied base directory,
 * creating it on first use and recreating it when that directory disappears. Every CacheStorage
 * operation calls the synchronized getCache, which calls openCache when needed and then forwards
 * to the storage. The cache and its directory are kept together in one immutable CacheState held
 * in a volatile field, so a reader always sees a matching pair.
 */
package talnolor;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Objects;

public final class CacheHolder implements CacheStorage
{
  public final int version;
  public final CacheErrorReporter errorReporter;
  public final CacheSuppliers.DirectorySupplier baseDirectorySupplier;
  public final String directoryName;
  /**
   * Starts as (null, null) so the first getCache opens the cache; openCache replaces the whole
   * object rather than changing it.
   */
  public volatile CacheHolder.CacheState state;

  public CacheHolder(int version, CacheSuppliers.DirectorySupplier baseDirectorySupplier, String directoryName, CacheErrorReporter errorReporter)
  {
    this.version = version;
    this.errorReporter = errorReporter;
    this.baseDirectorySupplier = baseDirectorySupplier;
    this.directoryName = directoryName;
    this.state = new CacheHolder.CacheState(null, null);
  }

  @Override
  public final void clearAll()
  {
    ((FileCacheStorage) this.getCache()).clearAll();
  }

  @Override
  public final void purgeUnexpectedResources()
  {
    try {
      // lets the undeclared IOException be caught below
      if (false) {
        throw (IOException) null;
      }
      ((FileCacheStorage) this.getCache()).purgeUnexpectedResources();
    } catch (IOException e) {
      // Failures are logged and swallowed, so callers get no signal that the purge failed.
      LogUtil.e(CacheHolder.class, "purgeUnexpectedResources", e);
    }
  }

  @Override
  public final boolean contains(String str, KeyInfo keyInfo)
  {
    return ((FileCacheStorage) this.getCache()).contains(str, keyInfo);
  }

  @Override
  public final long remove(CacheStorage.Entry entry)
  {
    return ((FileCacheStorage) this.getCache()).remove(entry);
  }

  @Override
  public final CachedResource getResource(String str, KeyInfo keyInfo)
  {
    return ((FileCacheStorage) this.getCache()).getResource(str, keyInfo);
  }

  @Override
  public final CacheStorage.Inserter insert(String str, KeyInfo keyInfo)
  {
    return ((FileCacheStorage) this.getCache()).insert(str, keyInfo);
  }

  @Override
  public final Collection<CacheStorage.Entry> getEntries()
  {
    return ((FileCacheStorage) this.getCache()).getEntries();
  }

  /**
   * Resolves the directory from the supplier on every call, asks DirectoryUtils to create it, then
   * installs a new FileCacheStorage. Any Throwable, checked or not, leaves through sneakyThrow
   * unchanged, and the previous state stays in place because it is only replaced after the storage
   * is built.
   */
  public final void openCache()
  {
    try {
      File directory = new File((File) this.baseDirectorySupplier.get(), this.directoryName);

      try {
        // lets the undeclared exception be caught below
        if (false) {
          throw (DirectoryUtils.CreateDirectoryException) null;
        }
        DirectoryUtils.createDirectories(directory);
      } catch (DirectoryUtils.CreateDirectoryException e) {
        // getClass throws NullPointerException when no reporter was given; otherwise the creation
        // failure is rethrown as is.
        this.errorReporter.getClass();
        throw e;
      }

      String absolutePath = directory.getAbsolutePath();
      // The debug message is only built and printed when level 3 is loggable.
      if (LogUtil.delegate.isLoggable(3)) {
        LogPrinter.println(3, CacheHolder.class.getSimpleName(), "Created cache directory " + absolutePath);
      }

      FileCacheStorage cache = new FileCacheStorage(directory, this.version, this.errorReporter);
      this.state = new CacheHolder.CacheState(cache, directory);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Synchronized so that two threads finding the directory missing don't both open a cache. A
   * reopen happens when no cache exists yet or its directory no longer exists on disk; in the
   * second case the old directory is passed to deleteRecursively first. After openCache the cache
   * is non-null unless openCache threw, which requireNonNull asserts.
   */
  public final synchronized CacheStorage getCache()
  {
    CacheHolder.CacheState current = this.state;
    File directory;
    // With no cache the directory counts as absent, even if one is stored.
    if (current.cache == null) {
      directory = null;
    } else {
      directory = current.directory;
    }

    if (directory == null || !directory.exists()) {
      if (this.state.cache != null && this.state.directory != null) {
        FileTextUtils.deleteRecursively(this.state.directory);
      }

      this.openCache();
    }

    FileCacheStorage cache = this.state.cache;
    Objects.requireNonNull(cache);
    return cache;
  }

  @Override
  public final boolean isExternal()
  {
    try {
      // lets the undeclared IOException be caught below
      if (false) {
        throw (IOException) null;
      }
      return ((FileCacheStorage) this.getCache()).external;
    } catch (IOException e) {
      // An IOException here reports the cache as not external.
      return false;
    }
  }

  @Override
  public final long remove(String str)
  {
    return ((FileCacheStorage) this.getCache()).remove(str);
  }

  // rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The type parameter is inferred as RuntimeException at the call site, so checked exceptions
    // pass through without a throws clause; the RuntimeException return type only lets callers
    // write throw sneakyThrow(t).
    throw (T) thrown;
  }

  /**
   * Immutable pair of storage and its directory; both are null before the first open.
   */
  public static final class CacheState
  {
    public final FileCacheStorage cache;
    public final File directory;

    public CacheState(FileCacheStorage cache, File directory)
    {
      this.cache = cache;
      this.directory = directory;
    }
  }
}
