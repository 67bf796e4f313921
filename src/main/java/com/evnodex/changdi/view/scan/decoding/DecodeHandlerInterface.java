/*
 * Declares what a scan screen supplies to its decoder: the viewfinder view, a message Handler, and
 * callbacks for decoded results, returning results, redrawing and launching a query.
 */
package com.evnodex.changdi.view.scan.decoding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.evnodex.changdi.view.scan.view.ViewfinderView;
import com.google.zxing.Result;

/**
 * Handler scan result
 * 
 */
public interface DecodeHandlerInterface {

	static final int RESULT_STATE_OK = 0;

	ViewfinderView getViewfinderView();

	Handler getHandler();

	void handleDecode(Result result, Bitmap barcode);

	void resturnScanResult(int resultCode, Intent intent);

	void drawViewfinder();
	
	void launchProductQuary(String url);

}
