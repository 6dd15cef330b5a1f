/* Stand-in for the Waps ad SDK's mini banner (an ad service, not rebuilt): no network, it logs under the tag "AdView". */
package cn.waps;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

public class AdView {
	public AdView(final Context pContext, final LinearLayout pLayout) {
	}

	public void DisplayAd(final int pSeconds) {
		Log.i("AdView", "DisplayAd " + pSeconds);
	}
}
