package com.fenrebex.area.photoview;

/**
 * Holder for the XPhotoView callback interfaces; the outer class itself has no members.
 */
public class XPhotoViewListener {

    public interface OnXPhotoLoadListener {

        /**
         * 当图片开始加载时调用<br/>
         * 这里需要显示等待动画<br/>
         *
         * @param view 当前正在被加载的XPhotoView
         */
        void onImageLoadStart(XPhotoView view);

        /**
         * 当图片加载完成时调用<br/>
         * 这里需关闭等待动画<br/>
         *
         * @param view 当前已加载完成的XPhotoView
         */
        void onImageLoaded(XPhotoView view);
    }
}
