/*
 * Decides whether a path or URL is a GIF. URLs starting with http are judged by a case-insensitive
 * suffix check on the string. Local paths are judged by decoding only the file header and checking
 * its MIME type.
 */
package com.fenrebex.area.utils.glide;

import android.graphics.BitmapFactory;

public class ImageUtil {
    public static boolean isGif(String url){
        if(url==null) return false;
        String u = url.toLowerCase();
        if(u.startsWith("http")){
            return u.endsWith("gif");
        }
        return isGifLocal(url);
    }


    public static boolean isGifLocal(String local){
        if(local==null) return false;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Reads size and type without allocating pixels.
        opt.inJustDecodeBounds =true;

        BitmapFactory.decodeFile(local, opt);
        String contentType = opt.outMimeType;
        if(contentType==null) {
            return false;
        }else{
            // contentType 形如 image/gif 或 image/GIF
            return contentType.endsWith("gif")||contentType.endsWith("GIF");
        }
    }

}
