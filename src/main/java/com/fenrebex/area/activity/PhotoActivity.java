/*
 * Full-screen image viewer that loads one bitmap with Glide into an XPhotoView and closes when
 * tapped. The three static starters each put the image source into a different extra: a URL
 * string, a drawable resource id or a file path. initViewData checks those extras in that order of
 * priority: URL, then file, then resource id.
 */
package com.fenrebex.area.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Window;
import android.view.WindowManager;

import com.fenrebex.area.R;
import com.fenrebex.area.base.BaseActivity;
import com.fenrebex.area.photoview.XPhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class PhotoActivity extends BaseActivity {

    private XPhotoView photoView;

    /**
     * Each starter sets exactly one extra, and initViewData picks its loading branch by which one
     * is present.
     */
    public static void startPhotoA(Context context, String url) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startPhotoA(Context context, int resourceId) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("urlInt", resourceId);
        context.startActivity(intent);
    }

    public static void startPhotoAForFile(Context context, String file) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("file", file);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        // FLAG_SECURE keeps the image out of screenshots and hides it in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // requestWindowFeature must come before setContentView, which is why the layout is set
        // last here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo);
        photoView = findViewById(R.id.photo_view);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // A tap anywhere on the photo closes the viewer.
        photoView.setOnClickListener(view -> finish());
    }

    @Override
    public void initViewData() {
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            // A SimpleTarget hands the decoded Bitmap to XPhotoView.setImage instead of letting
            // Glide set an ImageView directly.
            Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    photoView.setImage(resource);
                }
            });
        } else {
            String file = getIntent().getStringExtra("file");
            if (file == null) {
                // Used when neither "url" nor "file" is present; the resource id defaults to 0
                // when that extra is absent too.
                Glide.with(this).asBitmap().load(getIntent().getIntExtra("urlInt", 0)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        photoView.setImage(resource);
                    }
                });
            } else {
                Glide.with(this).asBitmap().load(file).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        photoView.setImage(resource);
                    }
                });
            }
        }
    }
}
