/*
 * Stand-in for an ad SDK's interstitial. It shows nothing and reaches no server: it counts how
 * often it was asked to show an ad.
 */
package com.adsdk;

import android.content.Context;

public class InterstitialAd {
	private static int sShowRequests;

	public InterstitialAd(final Context pContext) {
	}

	public void show() {
		sShowRequests++;
	}

	public static int getShowRequests() {
		return sShowRequests;
	}
}
