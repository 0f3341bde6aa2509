/*
 * Stand-in for the Giftiz rewards SDK. It shows nothing and reaches no server: it holds the
 * status of the game's Giftiz button, shown plain, with a badge once a mission is completed, the
 * badge cleared when the button is clicked.
 */
package com.giftiz.sdk;

import android.content.Context;

public final class GiftizSDK {
	public enum ButtonStatus {
		INVISIBLE,
		DEFAULT,
		BADGE
	}

	private static ButtonStatus sButtonStatus = ButtonStatus.DEFAULT;

	private GiftizSDK() {
	}

	public static ButtonStatus getButtonStatus(final Context pContext) {
		return sButtonStatus;
	}

	public static void missionComplete(final Context pContext) {
		sButtonStatus = ButtonStatus.BADGE;
	}

	public static void buttonClicked(final Context pContext) {
		sButtonStatus = ButtonStatus.DEFAULT;
	}
}
