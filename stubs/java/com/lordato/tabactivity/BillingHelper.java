/*
 * Stand-in for the store's in-app billing, which is not rebuilt here. A purchase request completes
 * at once by sending the registered handler a message; the store answers unpaid. Only a test's own
 * call to answerPurchasesWith makes it answer purchased or refunded.
 */
package com.lordato.tabactivity;

import android.content.Context;
import android.os.Handler;

public class BillingHelper {

	public enum PurchaseState { CANCELED, PURCHASED, REFUNDED }

	public static class Purchase {
		private final PurchaseState state;

		Purchase(PurchaseState state) {
			this.state = state;
		}

		public boolean isPurchased() {
			return state == PurchaseState.PURCHASED;
		}

		public boolean isRefunded() {
			return state == PurchaseState.REFUNDED;
		}
	}

	public static Purchase latestPurchase = new Purchase(PurchaseState.CANCELED);
	private static PurchaseState answer = PurchaseState.CANCELED;
	private static Handler completedHandler;

	public static void setCompletedHandler(Handler handler) {
		completedHandler = handler;
	}

	public static boolean isBillingSupported() {
		return true;
	}

	public static void requestPurchase(Context context, String itemId) {
		latestPurchase = new Purchase(answer);
		if (completedHandler != null) {
			completedHandler.sendEmptyMessage(0);
		}
	}

	/** For tests only: what the store answers the purchase requests that follow. */
	public static void answerPurchasesWith(PurchaseState state) {
		answer = state;
	}
}
