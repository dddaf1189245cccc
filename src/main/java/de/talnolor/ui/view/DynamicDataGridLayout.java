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
        // Views are cleared before the null check, so passing null leaves an empty layout and a
        // null dataGrid.
        dataGrid = dynamicDataGrid;

        //remove current layout content
        removeAllViews();

        if (dataGrid == null) {
            return;
        }

        // Grid columns come from getRowCount and grid rows from getEntryCount. getEntry(dataY,
        // dataX) therefore lands in grid row dataX, column dataY.
        this.setColumnCount(dataGrid.getRowCount());
        this.setRowCount(dataGrid.getEntryCount());
        for (int dataX = 0; dataX < dataGrid.getEntryCount(); dataX++) {
            for (int dataY = 0; dataY < dataGrid.getRowCount(); dataY++) {
                String currentText = dataGrid.getEntry(dataY, dataX);
                // A null entry adds no view, and its cell stays empty.
                if (currentText != null) {
                    final Context context = getContext();
                    TextView newTextView = new TextView(context);
                    newTextView.setGravity(Gravity.TOP | Gravity.LEFT);

                    // minimum width of 80dp
                    final float dp = getContext().getResources().getDisplayMetrics().density;
                    // Converts dp to pixels. For example, density 2.0 gives a minimum width of 160
                    // px.
                    newTextView.setMinWidth((int) (80*dp));

                    WebContentUtils.setHtmlText(newTextView, currentText);

                    GridLayout.h alignment = GridLayout.r;
                    GridLayout.q rowSpec = GridLayout.l(dataX, 1, alignment, 0.0f);
                    GridLayout.q colSpec = GridLayout.l(dataY, 1, alignment, 0.0f);

                    GridLayout.n params = new GridLayout.n(rowSpec, colSpec);

                    // let the text fill its cell in both directions
                    h layoutAlignFillVerticalLeft = GridLayout.d(Gravity.FILL, false);
                    // Rebuilt from the existing spec with only the alignment argument changed.
                    // Position and span stay as set above.
                    q newQRow = new q(params.a.a, params.a.b, layoutAlignFillVerticalLeft, params.a.d);
                    params.a = newQRow;

                    h layoutAlignFillHorizontalLeft = GridLayout.d(Gravity.FILL, true);
                    q newQCol = new q(params.b.a, params.b.b, layoutAlignFillHorizontalLeft, params.b.d);
                    params.b = newQCol;

                    newTextView.setLayoutParams(params);

                    addView(newTextView);
                }
            }
        }
    }
}
