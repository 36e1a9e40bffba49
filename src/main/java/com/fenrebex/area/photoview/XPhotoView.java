package com.fenrebex.area.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Full-screen picture view: shows the bitmap given to setImage, fitted to the view.
 */
public class XPhotoView extends AppCompatImageView {

    public XPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(Bitmap image) {
        setImageBitmap(image);
    }
}
