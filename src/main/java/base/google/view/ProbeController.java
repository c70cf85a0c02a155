/*
 * Holds one activity's banner AdView and its InterstitialAd; the activity must implement both
 * IAdView and IProbe, because the probe casts it to each. The interstitial starts loading in the
 * constructor, while the banner exists only after setUpBannerAddview adds it to a layout. resume
 * posts the probe on the handler after one full wait, and each run posts itself again, so it
 * repeats until pause or onDestroy removes it. All banner calls are skipped while no banner is set
 * up.
 */
package base.google.view;

import android.app.Activity;
import android.os.Handler;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ui.IAdView;

/**
 * Holds an activity's banner and interstitial ads. While resumed, every waitInSec seconds, it asks
 * the activity to show the interstitial and, while no banner is set up, to set one up.
 */
public class ProbeController {
    private final Activity activity;
    private final String bannerUnitId;
    private final long waitInMillis;
    private final InterstitialAd interstitialAd;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the controller, so the
     * probe runs on that thread.
     */
    private final Handler handler = new Handler();
    private AdView adView;

    private final Runnable probe = new Runnable() {
        @Override
        public void run() {
            ((IAdView) activity).show();
            // Once a banner is set up, the activity is no longer asked to set one up; the
            // interstitial is still asked for on every run.
            if (adView == null) {
                ((IProbe) activity).setBannerProbe();
            }
            // Posting itself again turns one delayed run into a repeating timer.
            handler.postDelayed(this, waitInMillis);
        }
    };

    public ProbeController(Activity activity, String bannerUnitId, String interstitialUnitId, int waitInSec) {
        this.activity = activity;
        this.bannerUnitId = bannerUnitId;
        // The 1000L makes the product a long, so waitInSec 30 gives 30000 ms.
        this.waitInMillis = waitInSec * 1000L;
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(interstitialUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Each call makes and adds a new AdView; adView then refers to the newest one only.
     */
    public void setUpBannerAddview(LinearLayout layout) {
        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(bannerUnitId);
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void setBannerVisibility(int visibility) {
        if (adView != null) {
            adView.setVisibility(visibility);
        }
    }

    /**
     * Shows the interstitial once it has loaded, else asks for another.
     */
    public void show() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // A failed or pending load gets a fresh request, so a later show call may find an ad
            // ready.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void resume() {
        if (adView != null) {
            adView.resume();
        }
        // The first probe runs a full wait after resume, not at once.
        handler.postDelayed(probe, waitInMillis);
    }

    public void pause() {
        if (adView != null) {
            adView.pause();
        }
        // removeCallbacks drops every pending post of the probe, which stops the chain.
        handler.removeCallbacks(probe);
    }

    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        handler.removeCallbacks(probe);
    }
}
