package talnolor;

import java.util.List;

/**
 * Type description with arguments, a classifier and nullability.
 */
public interface TypeInfo2 extends h09 {
    List<a19> getArguments();

    MarkerInterface4 getClassifier();

    boolean isMarkedNullable();
}
