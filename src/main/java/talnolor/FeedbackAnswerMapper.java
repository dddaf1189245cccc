/*
 * Maps one FeedbackAnswer to whatever printAnswer returns for it, and an input of any other type
 * fails with ClassCastException at the cast.
 */
package talnolor;

import com.siemens.sdk.flow.feedback.components.TrmRadioGroupQuestionKt;
import com.siemens.sdk.flow.feedback.data.FeedbackAnswer;

public final class FeedbackAnswerMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        FeedbackAnswer it = (FeedbackAnswer)obj;
        return TrmRadioGroupQuestionKt.printAnswer(it);
    }
}
