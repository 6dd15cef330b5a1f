/* Stand-in for the Domob ad SDK's banner (an ad service, not rebuilt): an empty view, no network; it logs under the tag "DomobAdView". */
package cn.domob.android.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class DomobAdView extends View {
	public DomobAdView(final Context pContext, final String pPublisherId, final String pSize) {
		super(pContext);
		Log.i("DomobAdView", "banner " + pSize + " for " + pPublisherId);
	}
}
