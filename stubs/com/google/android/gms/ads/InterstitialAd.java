/*
 * Stand-in for Google's ads SDK, which is an ad service and is not rebuilt here. loadAd completes
 * later on the main looper, as the real one does, and calls the listener set by then; show() draws
 * nothing and only logs the ad unit it would show.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
	private String adUnitId;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * The request is ignored and loading always succeeds without a network call; the SDK can fail
	 * and call onAdFailedToLoad.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public void show() {
		// Draws nothing; the SDK's show() opens a full-screen ad.
		Log.i("InterstitialAd", "show " + adUnitId);
	}
}
