/*
 * Locks phones to portrait and lets tablets rotate with the sensor, choosing by the isTablet
 * boolean resource; activities call applyOrientation from onCreate.
 */
package com.norvator.ikatastr.common.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.norvator.ikatastr.R;

public final class OrientationHelper {
    public static final OrientationHelper INSTANCE = new OrientationHelper();

    private OrientationHelper() {}

    public final void applyOrientation(Activity activity)
    {
        // portrait is true only when the isTablet resource is false, so tablets get
        // SCREEN_ORIENTATION_SENSOR and rotation follows the device.
        boolean portrait = !activity.getResources().getBoolean(R.bool.isTablet);
        int target = portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        activity.setRequestedOrientation(target);
    }
}
