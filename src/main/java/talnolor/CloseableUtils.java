/*
 * Closes streams without letting an IOException from close reach the caller.
 */
package talnolor;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class CloseableUtils {
   public static final Logger LOGGER = Logger.getLogger(CloseableUtils.class.getName());

   /**
    * A null argument is ignored; an IOException from close is logged at WARNING level with its
    * stack trace and then swallowed.
    */
   public static void closeQuietly(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (IOException e) {
            Level level = Level.WARNING;
            LOGGER.log(level, "IOException thrown while closing Closeable.", e);
         }
      }

   }

   /**
    * Delegates to closeQuietly, which already logs and swallows any IOException from close.
    */
   public static void closeUnchecked(InputStream stream) {
      try {
         // keeps the IOException handler valid for the compiler
         if (false) {
            throw (IOException) null;
         }
         closeQuietly(stream);
      } catch (IOException e) {
         throw new AssertionError(e);
      }
   }
}
