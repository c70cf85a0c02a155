package com.ui;

/**
 * An activity that the probe asks to show its interstitial ad.
 */
public interface IAdView {
    void show();
}
