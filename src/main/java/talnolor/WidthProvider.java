/*
 * Exposes an int width and height to callers that need both.
 */
package talnolor;

public interface WidthProvider
{
    int getHeight();

    int getWidth();

}
