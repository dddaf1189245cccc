package talnolor;

/**
 * Single-method interface for anything that supplies a label string.
 */
public interface LabelProvider2 {
    String getLabel();
}
