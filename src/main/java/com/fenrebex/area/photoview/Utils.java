/*
 * Scales rectangles by one factor, turning an integer Rect into a RectF first; Rect(10,20,30,60)
 * times 2 gives RectF(20,40,60,120).
 */
package com.fenrebex.area.photoview;

import android.graphics.Rect;
import android.graphics.RectF;

public class Utils {

    public static RectF rectMulti(Rect rect, float multi){
        return rectMulti(new RectF(rect), multi);
    }
    public static RectF rectMulti(RectF rect, float multi){
        float left = rect.left*multi;
        float top = rect.top*multi;
        float width = rect.width()*multi;
        float height = rect.height()*multi;
        return new RectF(left, top, left+width, top+height);
    }
}
