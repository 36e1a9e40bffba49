package com.fenrebex.area.utils.glide;

import com.fenrebex.area.base.AreaApplication;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.signature.EmptySignature;

import java.io.File;
import java.io.IOException;

public class GlideUtil {


    /**
     * Finds a url's file in the image disk cache without loading it. Returns null when the url is
     * not cached or an IOException occurs.
     */
    public static File getCacheFile(String url){
        DataCacheKey dataCacheKey = new DataCacheKey(new GlideUrl(url), EmptySignature.obtain());
        SafeKeyGenerator safeKeyGenerator  = new SafeKeyGenerator();

        String safeKey = safeKeyGenerator.getSafeKey(dataCacheKey);
        // Cache format version 1, one value per entry, and a 100000000-byte limit (about 95
        // MB). It is closed again on every path; its files stay on disk.
        try (DiskLruCache diskLruCache = DiskLruCache.open(new File(AreaApplication.getContext().getCacheDir(), "image_manager_disk_cache"),1,1, 100000000)) {
            DiskLruCache.Value value = diskLruCache.get(safeKey);
            if (value != null) {
                return value.getFile(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
