/*
 * Reads every row of the ticket_user table into a list of entities, in the order the statement
 * returns them.
 */
package talnolor

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import de.rendavia.mticket.model.ticketuser.TicketUserEntity

class TicketUserLoader : (SQLiteConnection) -> List<out TicketUserEntity>
{
    override  operator fun  invoke( _connection: SQLiteConnection):  List< out TicketUserEntity > 
    {
        val stmt = _connection.prepare("SELECT * FROM ticket_user");
        try 
        {
            // Column positions are looked up once by name; a missing column throws before any row
            // is read.
            val columnIndex = getColumnIndexOrThrow(stmt, "id");
            val columnIndex2 = getColumnIndexOrThrow(stmt, "data");
            val columnIndex3 = getColumnIndexOrThrow(stmt, "icon");

            val listDest = ArrayList<TicketUserEntity>();
            while (stmt.step()) 
            {
                val _tmpId = stmt.getLong(columnIndex);
                val _tmpData = stmt.getText( columnIndex2);
                // The icon column holds an integer: any non-zero value becomes true, e.g. 2 gives
                // true and 0 gives false.
                val _tmpIcon = stmt.getLong(columnIndex3).toInt() != 0;
                val entity = TicketUserEntity(_tmpId, _tmpData, _tmpIcon);
                listDest.add(entity);
            };

            return listDest
        } 
        finally 
        {
            // Closing in finally releases the statement even when a lookup or read throws.
            stmt.close();
        };
    };
  
};
