/*
 * Landscape variant of the classic platform page: onCreate requests landscape orientation before
 * running the base page's setup, and newAdapter gives the base class a landscape adapter built
 * over the given data list.
 */
package com.evnodex.changdi.sharesdk.onekeyshare.themes.classic.land;

import com.evnodex.changdi.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import com.evnodex.changdi.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.evnodex.changdi.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPageLand extends PlatformPage {

	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		requestLandscapeOrientation();
		super.onCreate();
	}

	@Override
	protected PlatformPageAdapter newAdapter(ArrayList<Object> data) {
		return new PlatformPageAdapterLand(this, data);
	}

}
