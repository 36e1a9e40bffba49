/*
 * Static wrapper around Android SharedPreferences. init stores one Context, and each save or read
 * then opens the named preferences file in private mode to write or read one key. Until init has
 * run, saves do nothing and reads return fixed fallbacks (false, 0, an empty string or null)
 * instead of throwing. getAccuracy adds a default on top of readInt.
 */
package com.fenrebex.area.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class SPManager {
    public static final String IS_AD_OPEN ="isAdOpen" ;

    /**
     * As getAccuracy shows, CALCULATE is used as a preferences file name and ACCURACY as a key
     * inside it.
     */
    public static final String CALCULATE = "calculate";
    public static final String PERSON_DATA= "person_data";

    public static final String TOKEN= "token";
    public static final String IS_SHOWED= "isShowed";
    public static final String ACCURACY= "accuracy";
    public static final String PERSON= "person";
    public static final String SPLASH= "splash";


    /**
     * Used whenever the stored accuracy reads as 0.
     */
    private static final int ACCURACY_DEFAULT = 4 ;

    public static int getAccuracy(){
        // readInt gives 0 both for a missing key and for a saved 0, so either case yields 4; a
        // saved 7 is returned as 7.
        int accuracy = readInt(CALCULATE,ACCURACY);
        if(accuracy==0) return ACCURACY_DEFAULT;
        return accuracy;
    }


    /**
     * Shared by every method; it stays null until init runs, and a later init call replaces it.
     */
    private static Context mContext;

    /**
     * 必须初始化
     * @param context
     */
    public static void init(Context context)
    {
        mContext = context;
    }

    /**
     * Each save overload follows the same steps: return silently if init has not run, open
     * fileName in private mode, put one value, then commit.
     */
    public static void save(String fileName, String key, long value) {
        if (mContext == null) {

            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        // commit writes synchronously on the calling thread; its success flag is discarded, so
        // callers are not told of a failed write.
        editor.commit();
    }

    public static void save(String fileName, String key, float value) {
        if (mContext == null) {

            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static void save(String fileName, String key, int value) {
        if (mContext == null) {

            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }


    public static void save(String fileName, String key, boolean value) {
        if (mContext == null) {

            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void save(String fileName, String key, String value) {
        if (mContext == null) {

            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void save(String fileName, String key, Set<String> value) {
        if (mContext == null) {
            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putStringSet(key, value);
        editor.commit();
    }


    /**
     * Without a Context this returns false, not defValue.
     */
    public static boolean readBoolean(String fileName, String key, boolean defValue) {
        if (mContext == null) {
            return false;
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    public static boolean readBoolean(String fileName, String key) {
        if (mContext == null) {
            return false;
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }



    /**
     * A missing key and a stored 0 both read as 0.
     */
    public static int  readInt(String fileName, String key) {
        if (mContext == null) {
           return 0;
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    public static float readFloat(String fileName, String key) {
        if (mContext == null) {
            return 0f;
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getFloat(key, 0f);
    }


    public static long readLong(String fileName, String key) {
        if (mContext == null) {
            return 0;
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getLong(key, 0);
    }

    /**
     * Returns "" only when init has not run; a missing key gives null, so callers must handle
     * both.
     */
    public static String readString(String fileName, String key) {
        if (mContext == null) {
            return "";
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString(key, null);
    }


    /**
     * Three outcomes: null before init, a new empty set for a missing key, otherwise a copy, so
     * callers may change the result without touching the set SharedPreferences holds.
     */
    public static Set<String> readSet(String fileName, String key) {
        if (mContext == null) {
            return null;
        }
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Set<String> set= sp.getStringSet(key, null);
        if(set==null){
            return new HashSet<>();
        }
        return new HashSet<>(set);
    }

}
