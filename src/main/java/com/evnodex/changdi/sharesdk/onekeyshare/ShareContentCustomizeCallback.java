package com.evnodex.changdi.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**定制不同平台的分享内容*/
public interface ShareContentCustomizeCallback {

	/** 每个平台的发布内容回调 */
	void onShare(Platform platform, Platform.ShareParams paramsToShare);

}
