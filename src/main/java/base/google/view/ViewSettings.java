package base.google.view;

import android.app.Activity;
import android.content.Context;

/**
 * The one ad settings instance, which makes each activity's probe controller.
 */
public class ViewSettings {
    private static ViewSettings instance;

    public static void createInstance(Context context) {
        if (instance == null) {
            instance = new ViewSettings();
        }
    }

    public static ViewSettings getInstance(Context context) {
        return instance;
    }

    /**
     * The activity must be an IProbe and an IAdView.
     */
    public ProbeController createProbe(Activity activity, String bannerUnitId, String interstitialUnitId, int waitInSec) {
        return new ProbeController(activity, bannerUnitId, interstitialUnitId, waitInSec);
    }
}
