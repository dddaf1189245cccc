/*
 * Holds a TextView and a TextClassifier. The nested helper fromView returns the classifier from
 * the system TextClassificationManager, or TextClassifier.NO_OP when that service is unavailable.
 */
package talnolor;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextClassifierHolder {
    public TextView view;
    public TextClassifier classifier;

    public static final class TextClassifierCompat {
        public static TextClassifier fromView(TextView view) {
            TextClassificationManager tcm = view.getContext().getSystemService(TextClassificationManager.class);
            return tcm != null ? tcm.getTextClassifier() : TextClassifier.NO_OP;
        }
    }

}
