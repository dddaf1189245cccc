/*
 * Database handle contract that covers transactions, statement compilation, raw and described
 * queries, inserts, updates and status checks. It can be closed like any Closeable.
 */
package talnolor;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Closeable;

public interface SqlDatabase extends Closeable {
   void beginTransaction();

   void closeDatabase();

   SqlStatement compileStatement(String sql);

   void endTransaction();

   void execSQL(String sql);

   void execSQLWithArgs(Object[] objects);

   boolean inTransaction();

   long insert(String table, ContentValues values);

   boolean isOpen();

   boolean isReadOnlyDb();

   Cursor query(Describable describable);

   Cursor rawQuery(String sql);

   void setTransactionSuccessful();

   /**
    * Default implementation that only delegates to beginTransaction.
    */
   default void beginDefaultTransaction() {
      beginTransaction();
   }

   int update(String table, int conflictAlgorithm, ContentValues values, String where, Object[] object);
}
