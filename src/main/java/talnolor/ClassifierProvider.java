/*
 * Returns, on each call, the classifier of the first TypeInfo2 in the stored list.
 */
package talnolor;

import java.util.List;

public final class ClassifierProvider implements NoArgFunction {
    public final List classifiers;

    public ClassifierProvider(List classifiers) {
        this.classifiers = classifiers;
    }

    @Override
    public final Object invoke() {
        // Throws if the list is empty or its first element is not a TypeInfo2.
        return ((TypeInfo2) this.classifiers.get(0)).getClassifier();
    }
}
