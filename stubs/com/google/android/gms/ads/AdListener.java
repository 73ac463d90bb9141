/* Stand-in for Google's ads SDK, which is an ad service and is not rebuilt here. */
package com.google.android.gms.ads;

public abstract class AdListener {

	/**
	 * Only onAdLoaded here; the SDK listener also has onAdClosed and onAdFailedToLoad.
	 */
	public void onAdLoaded() {
	}
}
