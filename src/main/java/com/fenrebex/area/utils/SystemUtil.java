/*
 * Opens this app's notification settings. From Android 8 (API 26) it shows the per-app
 * notification screen named by the package extra; before that, the app details page addressed by a
 * package: URI.
 */
package com.fenrebex.area.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class SystemUtil {

    /**
     * Opens the system's notification settings of this app (its app details page before Android 8).
     */
    public static void openNotificationSettingsForApp(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        // The intent carries no FLAG_ACTIVITY_NEW_TASK, so context should be an Activity.
        context.startActivity(intent);
    }
}
