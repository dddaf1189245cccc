/*
 * Single-method source of a database Cursor for a given content Uri.
 */
package talnolor;

import android.database.Cursor;
import android.net.Uri;

public interface CursorQueryProvider {
    Cursor query(Uri url);
}
