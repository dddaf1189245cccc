/*
 * Maps ticket items to and from rows of the widgetitem table. toContentValues writes an item's
 * fields into ContentValues, fromCursor rebuilds an item from the cursor's current row, and
 * assignId stores a row id on the item. COLUMNS lists the ten column names of the table.
 */
package talnolor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public final class WidgetItemDbMapper extends TableMapper {
    /**
     * Order here does not matter to fromCursor, which looks up each column by name.
     */
    public static final String[] COLUMNS = {"_ID", "position", "state", "type", "object_identifier", "price", "title", "subtitle", "locname", "data"};

    public WidgetItemDbMapper(Context context) {
        super(context);
    }

    @Override
    public final void assignId(Object obj, long id) {
        ((TicketItem) obj).setId(id);
    }

    @Override
    public final void toContentValues(ContentValues contentValues, Object obj) {
        TicketItem ticketItem = (TicketItem) obj;
        // An id of -1 marks an item with no row yet, so the _ID column is left out instead of
        // being written as -1.
        if (ticketItem.getId() != -1) {
            contentValues.put("_ID", Long.valueOf(ticketItem.getId()));
        }
        contentValues.put("position", Integer.valueOf(ticketItem.getPosition()));
        contentValues.put("state", Integer.valueOf(ticketItem.getState()));
        contentValues.put("type", Integer.valueOf(ticketItem.getType()));
        // object_identifier holds a long for type 2, an int for type 3 and the product
        // identifier's value otherwise. For example, a type 3 item with identifier 42 stores the
        // integer 42.
        if (ticketItem.getType() == 2) {
            contentValues.put("object_identifier", Long.valueOf(ticketItem.getObjectIdentifierAsLong()));
        } else if (ticketItem.getType() == 3) {
            contentValues.put("object_identifier", Integer.valueOf(ticketItem.getObjectIdentifierAsInt()));
        } else {
            contentValues.put("object_identifier", ticketItem.getProductIdentifier().getValue());
        }
        contentValues.put("price", ticketItem.getPrice());
        contentValues.put("title", ticketItem.getTitle());
        contentValues.put("subtitle", ticketItem.getSubtitle());
        contentValues.put("data", ticketItem.getDataString());
    }

    @Override
    public final String getTableName() {
        return "widgetitem";
    }

    public final Object fromCursor(Cursor cursor) {
        // Each column is found by name; getColumnIndex returns -1 for a missing one.
        // object_identifier is always read back as a string, whatever type was stored.
        TicketItem ticketItem = new TicketItem(cursor.getLong(cursor.getColumnIndex("_ID")), cursor.getInt(cursor.getColumnIndex("position")), cursor.getInt(cursor.getColumnIndex("state")), cursor.getInt(cursor.getColumnIndex("type")), cursor.getString(cursor.getColumnIndex("object_identifier")), cursor.getString(cursor.getColumnIndex("price")), cursor.getString(cursor.getColumnIndex("title")), cursor.getString(cursor.getColumnIndex("subtitle")));
        // The data string is not among the constructor arguments here, so it is set on the item
        // afterwards.
        ticketItem.setDataString(cursor.getString(cursor.getColumnIndex("data")));
        return ticketItem;
    }
}
