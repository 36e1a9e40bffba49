package com.fenrebex.area.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.fenrebex.area.utils.SPManager;

/**
 * Application: holds the session token and the application context, and sets up storage.
 */
public class AreaApplication extends Application {

    /**
     * Token of the logged-in user; empty or null when logged out.
     */
    public static String token;

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        SPManager.init(this);
        Utils.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
