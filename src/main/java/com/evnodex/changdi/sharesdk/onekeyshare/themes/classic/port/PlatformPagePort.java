/*
 * Portrait variant of the classic platform page: onCreate requests portrait orientation before the
 * base page's setup runs, and newAdapter gives the base class a portrait adapter over the given
 * data.
 */
package com.evnodex.changdi.sharesdk.onekeyshare.themes.classic.port;

import com.evnodex.changdi.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import com.evnodex.changdi.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.evnodex.changdi.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPagePort extends PlatformPage {

	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		requestPortraitOrientation();
		super.onCreate();
	}

	@Override
	protected PlatformPageAdapter newAdapter(ArrayList<Object> data) {
		return new PlatformPageAdapterPort(this, data);
	}

}
