/*
 * Maps a target x, y position to an int React tag.
 */
package talnolor;

public interface ReactTouchTarget {
  int reactTagForTouch(float targetX, float targetY);
}
