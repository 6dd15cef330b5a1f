/* Stand-in for the Waps ad SDK (an ad service, not rebuilt): no network, it logs each request under the tag "AppConnect". */
package cn.waps;

import android.content.Context;
import android.util.Log;

public class AppConnect {
	private static final String TAG = "AppConnect";
	private static AppConnect sInstance;

	public static synchronized AppConnect getInstance(final Context pContext) {
		if (sInstance == null) {
			sInstance = new AppConnect();
		}
		return sInstance;
	}

	public void initPopAd(final Context pContext) {
		Log.i(TAG, "initPopAd");
	}

	public void showPopAd(final Context pContext) {
		Log.i(TAG, "showPopAd");
	}

	public void showAppOffers(final Context pContext) {
		Log.i(TAG, "showAppOffers");
	}

	public void showMore(final Context pContext) {
		Log.i(TAG, "showMore");
	}

	@Override
	public void finalize() {
		Log.i(TAG, "finalize");
	}
}
