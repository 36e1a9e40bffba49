/*
 * Groups two callback contracts for an image view: one for drag, fling and scale gestures with
 * their focus points, one for single and double taps at given coordinates.
 */
package com.fenrebex.area.photoview;

public class PhotoViewInterface {
    //复杂手势监听-拖动，缩放，抛出
    public interface IMoveGestureInterface{
        int onDrag(float delX, float delY);
        void onFling(float startX, float startY, float velocityX, float velocityY);
        void onScale(float scale, float focusX, float focusY);
        void scaleTo(int x, int y, float scale);
        void onScaleEnd(float scale, float focusX, float focusY);
    }

    //简单手势监听，类似于系统的GestureDetector.SimpleOnGestureListener用于监听单击和双击
    public interface ISimpleGestureInterface{
        void onSingleTap(float x, float y);
        void onDoubleTap(float x, float y, float scale);
    }
}
