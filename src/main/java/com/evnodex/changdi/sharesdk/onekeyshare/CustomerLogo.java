package com.evnodex.changdi.sharesdk.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

/** 自定义分享的一键分享图标 */
public class CustomerLogo {
	/**
	 * 自定义分享的图标文字
	 */
	public String label;

	/**
	 * 自定义分享的图标
	 */
	public Bitmap logo;

	/**
	 * 自定义分享的图片被点击时的回调
	 */
	public View.OnClickListener listener;
}
