/*
 * Static helpers that put images into views. Most overloads build a Glide request from the
 * application context, pick a source (file, bitmap, URL or resource id), and may add a cross-fade,
 * a circle crop or a listener. The result goes into an ImageView or a custom Target. A null source
 * is replaced by a white color placeholder, either through Glide or set on the view directly.
 * String URLs in load are checked with ImageUtil.isGif, so animated images are decoded as GIFs.
 */
package com.fenrebex.area.utils.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.fenrebex.area.R;
import com.fenrebex.area.base.AreaApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ImageLoad {
    /**
     * Sets the resource straight on the view without Glide, so no circle crop is applied here.
     */
    public static void loadCirclePhoto(LhcImageView imageView, int id) {
        imageView.setImageResource(id);
    }

    public static void loadCirclePhoto(ImageView imageView, int id) {
        imageView.setImageResource(id);
    }



    /**
     * LhcImageView is an ImageView, so this reaches the Glide load(ImageView, int) overload.
     */
    public static void loadDrawable(LhcImageView imageView, int id) {
        load(imageView,id);
    }


    public static void loadLocalCirclePhoto(LhcImageView iv_photo, String local_background) {
        if (local_background == null) {
            iv_photo.setImageResource(getPhotoPlaceHoldId());
        } else {
            loadCircle(iv_photo, local_background);
        }
    }
    public static void load(ImageView imageView, File file){
        Glide.with(AreaApplication.getContext()).load(file).into(imageView);
    }
    public static void load(ImageView imageView, Bitmap bitmap){
        Glide.with(AreaApplication.getContext()).load(bitmap).into(imageView);
    }

    public static void load(ImageView imageView, String url){
        if(url == null){
            // Here the null case goes through Glide with getPlaceHoldId, while the listener
            // overload sets the placeholder on the view directly.
            Glide.with(AreaApplication.getContext()).load(getPlaceHoldId()).into(imageView);
            return;
        }
        // For a local path isGif reads the file header, so this check does disk I/O on the calling
        // thread.
        if (ImageUtil.isGif(url)) {
            Glide.with(AreaApplication.getContext()).asGif().load(url).into(imageView);
        }else {
            Glide.with(AreaApplication.getContext()).load(url).into(imageView);
        }
    }

    public static void loadSmooth(ImageView imageView, String url){
        Glide.with(AreaApplication.getContext()).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }


    public static void load(ImageView imageView, int resId){
        Glide.with(AreaApplication.getContext()).load(resId).into(imageView);
    }


    public static void loadSmooth(ImageView imageView,int resId){
        Glide.with(AreaApplication.getContext()).load(resId).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    public static void loadDrawable(String url, Target<Drawable> target){
        Glide.with(AreaApplication.getContext()).load(url).into(target);
    }

    public static void loadBitmap(String url, Target<Bitmap> target){
        // asBitmap makes Glide hand the target a Bitmap even for a GIF source, which gives a
        // single frame.
        Glide.with(AreaApplication.getContext()).asBitmap().load(url).into(target);
    }

    public static void loadCircle(ImageView imageView, String url){
        Glide.with(AreaApplication.getContext()).load(url).apply(new RequestOptions().circleCrop()).into(imageView);
    }

    public static void loadCircle(ImageView imageView, int resId){
        Glide.with(AreaApplication.getContext()).load(resId).apply(new RequestOptions().circleCrop()).into(imageView);
    }

    public static void loadRound(ImageView imageView, Bitmap  bitmap) {
        if (bitmap == null) {
            imageView.setImageResource(getPhotoPlaceHoldId());
        } else {
            Glide.with(AreaApplication.getContext()).load(bitmap).into(imageView);
        }
    }
    /**
     * The listener is never called when url is null, because Glide is skipped.
     */
    public static void load(ImageView imageView,String url, RequestListener listener){
        if (url == null) {
            imageView.setImageResource(ImageLoad.getPhotoPlaceHoldId());
        } else {
            Glide.with(AreaApplication.getContext()).load(url).listener(listener).into(imageView);
        }
    }

    public static int getPhotoPlaceHoldId(){
        return R.color.white;
    }
    public static int getPlaceHoldId(){
        return R.color.white;
    }
}
