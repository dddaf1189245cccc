/*
 * Stores widget id, size and type records in the appwidget table. toContentValues maps a
 * WidgetState onto the four columns, findWidget reads one row back into a WidgetState, and
 * deleteWidgets removes rows by a list of ids. Both queries build their WHERE clause from integers
 * only, so no selection arguments are passed.
 */
package talnolor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public final class AppWidgetDao extends DatabaseTable {
    public static final String[] columns = {"widget_id", "width", "height", "type"};

    public AppWidgetDao(Context context) {
        super(context);
    }

    @Override // talnolor.DatabaseTable
    public final String getTableName() {
        return "appwidget";
    }

    @Override // talnolor.DatabaseTable
    public final void toContentValues(ContentValues contentValues, Object obj) {
        WidgetState widgetState = (WidgetState) obj;
        contentValues.put("widget_id", Integer.valueOf(widgetState.getWidgetId()));
        contentValues.put("width", Integer.valueOf(widgetState.getWidth()));
        contentValues.put("height", Integer.valueOf(widgetState.getHeight()));
        contentValues.put("type", Integer.valueOf(widgetState.getType()));
    }

    /**
     * With exclude set, every row whose id is not listed is deleted; for example, ids {3, 7} give
     * widget_id NOT IN (3,7). Otherwise only the listed ids go. An empty array returns early,
     * which also keeps the trailing-comma trim from cutting the opening parenthesis.
     */
    public final void deleteWidgets(int[] widgetIds, boolean exclude) {
        if (widgetIds.length <= 0) {
            return;
        }
        StringBuilder sb = new StringBuilder("widget_id");
        if (exclude) {
            sb.append(" NOT IN ");
        } else {
            sb.append(" IN ");
        }
        sb.append("(");
        for (int i : widgetIds) {
            sb.append(i);
            sb.append(",");
        }
        sb.setLength(sb.length() - 1);
        sb.append(")");
        this.helper.getWritableDatabase().delete("appwidget", sb.toString(), null);
    }

    /**
     * Returns null when no row matches. The limit "1" stops after the first match, and
     * try-with-resources closes the cursor on both return paths.
     */
    public final WidgetState findWidget(int widgetId) {
        String str = "widget_id == " + widgetId;
        try (Cursor cursorQuery = this.helper.getReadableDatabase()
                .query("appwidget", columns, str, null, null, null, null, "1")) {
            if (cursorQuery.moveToFirst()) {
                int i = cursorQuery.getInt(cursorQuery.getColumnIndex("widget_id"));
                int i2 = cursorQuery.getInt(cursorQuery.getColumnIndex("width"));
                int i3 = cursorQuery.getInt(cursorQuery.getColumnIndex("height"));
                int i4 = cursorQuery.getInt(cursorQuery.getColumnIndex("type"));
                return new WidgetState(i, i2, i3, i4);
            }
            return null;
        }
    }
}
