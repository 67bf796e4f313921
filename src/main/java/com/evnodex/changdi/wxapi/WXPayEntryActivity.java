/*
 * Shows the outcome of a WeChat payment. onCreate inflates the result layout, makes both title-bar
 * buttons close the screen, and passes the launching intent to the SDK's IWXAPI. onNewIntent does
 * the same for an intent delivered to the running instance. The SDK reports back through onResp,
 * which sets the status text and, on success, also closes this and other activities.
 */
package com.evnodex.changdi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnodex.changdi.R;
import com.evnodex.changdi.util.AppManager;
import com.evnodex.changdi.util.LogUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	private TextView tvPayStatus;
	private ImageView iv_titlebar_lefticon;
	private TextView tvTitlebarRighttext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		tvPayStatus = (TextView) findViewById(R.id.tv_pay_status);
		iv_titlebar_lefticon = (ImageView) findViewById(R.id.iv_titlebar_lefticon);
        tvTitlebarRighttext =  (TextView) findViewById(R.id.tv_titlebar_righttext);
		// The API object must exist before handleIntent is called, and onNewIntent reuses it, so
		// it is created here first.
		api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
		System.out.println(tvPayStatus.toString());
		api.handleIntent(getIntent(), this);
		iv_titlebar_lefticon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvTitlebarRighttext.setText("完成");
		tvTitlebarRighttext.setVisibility(View.VISIBLE);
		tvTitlebarRighttext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent); 
		// Replacing the stored intent keeps getIntent in step with the newest payment result.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	
	@Override
	public void onResp(BaseResp resp) {
		int errCode = resp.errCode;
		System.out.println("errCode" + errCode);
		LogUtils.d("显示支付结果： " + errCode);
        LogUtils.d("错误信息： " + resp.errStr);
		// Zero is the SDK's success code; any other value, such as a cancel or an error, falls to
		// the failure branch and leaves the screen open.
		if(errCode == 0){
			tvPayStatus.setText("支付成功");
			finish();
			
			AppManager.getAppManager().finishAllActivity();
			Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
		}else {
			tvPayStatus.setText("支付失败");
		}
	}
}
