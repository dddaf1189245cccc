/*
 * Renders a DynamicDataGrid as a GridLayout of HTML-formatted TextViews. Each call to setDataGrid
 * discards all existing child views and rebuilds them from the new grid. Passing null stores null
 * and leaves the layout empty.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import de.talnolor.model.DynamicDataGrid;
import de.talnolor.utils.WebContentUtils;

public class DynamicDataGridLayout extends GridLayout {
    public DynamicDataGrid dataGrid;

    public DynamicDataGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * fills this layout with the passed DynamicDataGrid
     */
    public void setDataGrid(DynamicDataGrid dynamicDataGrid) {
        dataGrid = dynamicDataGrid;

        //remove current layout content
        removeAllViews();

        if (dataGrid == null) {
            return;
        }

        // The grid is shown transposed: each model row becomes a screen column and each entry
        // index a screen row. For example, 3 rows with 2 entries give 3 columns and 2 screen rows,
        // and getEntry(1, 0) lands at screen row 0, column 1.
        this.setColumnCount(dataGrid.getRowCount());
        this.setRowCount(dataGrid.getEntryCount());
        for (int dataX = 0; dataX < dataGrid.getEntryCount(); dataX++) {
            for (int dataY = 0; dataY < dataGrid.getRowCount(); dataY++) {
                String currentText = dataGrid.getEntry(dataY, dataX);
                // Null entries create no view; because every view gets explicit row and column
                // specs, the later cells keep their positions.
                if (currentText != null) {
                    final Context context = getContext();
                    TextView newTextView = new TextView(context);
                    newTextView.setGravity(Gravity.TOP | Gravity.LEFT);

                    // minimum width of 80dp
                    final float dp = getContext().getResources().getDisplayMetrics().density;
                    // Density converts dp to pixels; at density 2.0 the minimum width is 160
                    // pixels.
                    newTextView.setMinWidth((int) (80*dp));

                    WebContentUtils.setHtmlText(newTextView, currentText);

                    // let the text fill its cell in both directions
                    GridLayout.Spec rowSpec = GridLayout.spec(dataX, 1, GridLayout.FILL, 0.0f);
                    // Weight 0 keeps the cells from growing into spare space, while FILL stretches
                    // each text view to the size of its cell.
                    GridLayout.Spec colSpec = GridLayout.spec(dataY, 1, GridLayout.FILL, 0.0f);

                    GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);

                    newTextView.setLayoutParams(params);

                    addView(newTextView);
                }
            }
        }
    }
}
