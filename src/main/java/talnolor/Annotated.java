package talnolor;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * Provides a list of annotations associated with a given object.
 */
public interface Annotated {
  /**
   * Annotations describing this object; callers get a List of java.lang.annotation.Annotation.
   */
  List<Annotation> getAnnotations();
}
