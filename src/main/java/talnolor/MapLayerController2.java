/*
 * A listener contract for map gestures, built from layered interfaces. A base interface holds
 * setLabel. Scroll, zoom and rotate listeners extend it, and combined interfaces join scroll with
 * zoom and then all three with onFinish. Each DefaultImpls helper forwards to one callback of its
 * listener: the scroll and zoom helpers pass MapDirection.ZERO, and the rotate helpers call a
 * no-argument callback.
 */
package talnolor;

import kotlinx.datetime.LocalDate;

public interface MapLayerController2 {
    void setLabel(String str);

    interface ScrollListener extends MapLayerController2 {
        void onZoomStart(ZoomStartEvent event);

        void onBoundsChanged(StringResolver2<LocalDate> staticCameraPosition);

        void onDragEnd(MapDirection mapDirection);

        void onDragStart(MapDirection mapDirection);

        void onScrollEnd(MapDirection mapDirection);

        void onScrollStart(MapDirection mapDirection);

        void onReset();

        void onRotate(RotationEvent event);

        /**
         * Each helper calls one end or start callback with the fixed argument MapDirection.ZERO.
         */
        final class DefaultImpls {
            public static void resetScrollEnd(ScrollListener listener) {
                listener.onScrollEnd(MapDirection.ZERO);
            }

            public static void resetDragEnd(ScrollListener listener) {
                listener.onDragEnd(MapDirection.ZERO);
            }

            public static void resetScrollStart(ScrollListener listener) {
                listener.onScrollStart(MapDirection.ZERO);
            }
        }
    }

    interface ScrollAndZoomListener extends ScrollListener, ZoomListener {
    }

    /**
     * Implementing this means implementing every scroll, zoom and rotate method as well as
     * onFinish.
     */
    interface MapGestureListener extends ScrollAndZoomListener, RotateListener {
        void onFinish();
    }

    interface ZoomListener extends MapLayerController2 {
        void setZoomLevel(int i);

        void onPanEnd(MapDirection direction);

        void onScrollEnd2(MapDirection mapDirection);

        void setBounds(int i, int i2);

        void onZoomEnd(MapDirection zoomDirection);

        void setMapStyle(MapStyle style);

        /**
         * The same forwarding as the scroll helpers, aimed at the zoom listener's scroll-end,
         * zoom-end and pan-end callbacks.
         */
        final class DefaultImpls {
            public static void resetScrollEnd2(ZoomListener listener) {
                listener.onScrollEnd2(MapDirection.ZERO);
            }

            public static void resetZoomEnd(ZoomListener listener) {
                listener.onZoomEnd(MapDirection.ZERO);
            }

            public static void resetPanEnd(ZoomListener listener) {
                listener.onPanEnd(MapDirection.ZERO);
            }
        }
    }

    interface RotateListener extends MapLayerController2 {
        void onRotateCancel();

        void onAngleChanged(RotationAngle rotation);

        void onRotateEnd();

        void onRotateStart();

        final class DefaultImpls {
            /**
             * The rotate helpers take no direction and only call the listener's matching callback.
             */
            public static void callRotateEnd(RotateListener listener) {
                MapDirection none = MapDirection.NONE;
                listener.onRotateEnd();
            }

            public static void callRotateCancel(RotateListener listener) {
                MapDirection none = MapDirection.NONE;
                listener.onRotateCancel();
            }

            public static void callRotateStart(RotateListener listener) {
                MapDirection none = MapDirection.NONE;
                listener.onRotateStart();
            }
        }
    }
}
