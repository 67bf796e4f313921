/*
 * Side menu that switches between a logged-in and a logged-out header and opens account screens
 * from its rows. onCreateView inflates the layout, binds the view fields, builds image options and
 * registers this fragment as the click listener. onResume rereads the stored user phone from the
 * application object and toggles the header, the user id and the logout row. onClick uses that
 * phone value to decide whether a row opens its screen or a prompt to log in. The logout row
 * clears the phone and restarts at the login screen, and the bound views are released in
 * onDestroyView.
 */
package com.evnodex.changdi.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.activity.ChargingRecordActivity;
import com.evnodex.changdi.activity.LoginActivity;
import com.evnodex.changdi.activity.MainActivity;
import com.evnodex.changdi.activity.MoreActivity;
import com.evnodex.changdi.activity.MsgActivity;
import com.evnodex.changdi.activity.MyCollectActivity;
import com.evnodex.changdi.activity.MyCouponActivity;
import com.evnodex.changdi.activity.MyOrderActivity;
import com.evnodex.changdi.activity.MyWalletActivity;
import com.evnodex.changdi.activity.RegisterActivity;
import com.evnodex.changdi.util.LogUtils;
import com.evnodex.changdi.view.RoundImageView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One click handler serves every registered row and dispatches on the clicked view's id.
 */
public class MenuFragment extends Fragment
		implements View.OnClickListener {
	/**
	 * Fields stay package-private because the binder in this package assigns them directly; they
	 * are null again after onDestroyView.
	 */
	@Bind(R.id.iv_menu_header)
	RoundImageView mIvMenuHeader;
	@Bind(R.id.tv_menu_userid)
	TextView mTvMenuUserid;
	@Bind(R.id.rl_menu_login)
	RelativeLayout mRlMenuLogin;
	@Bind(R.id.tv_menu_login)
	TextView mTvMenuLogin;
	@Bind(R.id.tv_menu_register)
	TextView mTvMenuRegister;
	@Bind(R.id.ll_menu_nologin)
	LinearLayout mLlMenuNologin;
	@Bind(R.id.iv_menu_msg)
	ImageView mIvMenuMsg;
	@Bind(R.id.rl_menu_msg)
	LinearLayout mRlMenuMsg;
	@Bind(R.id.rl_menu_myorder)
	LinearLayout mRlMenuMyorder;
	@Bind(R.id.rl_menu_mycollect)
	LinearLayout mRlMenuMycollect;
	@Bind(R.id.rl_menu_charging)
	LinearLayout mRlMenuCharging;
	@Bind(R.id.rl_menu_wallet)
	LinearLayout mRlMenuWallet;
	@Bind(R.id.rl_menu_coupon)
	LinearLayout mRlMenuCoupon;
	@Bind(R.id.rl_menu_more)
	LinearLayout mRlMenuMore;
	@Bind(R.id.rl_menu_setting)
	LinearLayout mRlMenuSetting;
	private DisplayImageOptions options;
	private SlidingMenu slidingMenu;
	/**
	 * Set in onResume and used later by the logout dialog to clear the stored phone.
	 */
	private MyApplication application;
	/**
	 * Login marker cached in onResume: null or empty means logged out, and onClick gates the
	 * account rows on it.
	 */
	private String userPhone;
	private final ImageLoader imageLoader = ImageLoader.getInstance();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates with no parent, so the container's layout params are not applied to the root
		// view.
		View view = View.inflate(getActivity(), R.layout.fragment_menu, null);
		// Binding must come before initView and initData, because initListener dereferences the
		// bound fields.
		ButterKnife.bind(this, view);
		initView();
		initData();
		return view;
	}

	private void initView() {
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_station) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.default_station) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.default_station) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true).build();
	}

	private void initData() {
		// Requires the host activity to be MainActivity; any other host throws ClassCastException
		// here.
		slidingMenu = ((MainActivity) getActivity()).getSlidingMenu();
		initListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 获取全局变量中的userPhone
		application = (MyApplication) getActivity().getApplicationContext();
		userPhone = application.getUserPhone();
		// 如果保存的值为空则认为是未登录，有信息则为登录过
		LogUtils.d("是否登录了： " + userPhone);
		// isEmpty is true for both null and "", so a phone that was never set and the empty string
		// written by logout both count as logged out.
		if (TextUtils.isEmpty(userPhone)) {
			mLlMenuNologin.setVisibility(View.VISIBLE);
			mRlMenuLogin.setVisibility(View.GONE);
			mRlMenuSetting.setVisibility(View.GONE);
			mIvMenuHeader.setImageResource(R.drawable.default_header);
		} else {
			mRlMenuLogin.setVisibility(View.VISIBLE);
			mLlMenuNologin.setVisibility(View.GONE);
			mTvMenuUserid.setText(application.getUserPhone());
			mRlMenuSetting.setVisibility(View.VISIBLE);
			mIvMenuHeader.setImageResource(R.drawable.loginafter);
		}
	}

	/**
	 * The header and the user id get no listener, so tapping them does nothing. The setting row
	 * can only be tapped when onResume has made it visible, that is, when logged in.
	 */
	private void initListener() {
		// 注册监听
		mRlMenuMsg.setOnClickListener(this);
		mRlMenuMyorder.setOnClickListener(this);
		mRlMenuMycollect.setOnClickListener(this);
		mRlMenuCharging.setOnClickListener(this);
		mRlMenuWallet.setOnClickListener(this);
		mRlMenuCoupon.setOnClickListener(this);
		mRlMenuMore.setOnClickListener(this);
		mRlMenuSetting.setOnClickListener(this);
		mTvMenuLogin.setOnClickListener(this);
		mTvMenuRegister.setOnClickListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls every bound field, so any code that touches them after this point needs a new
		// onCreateView first.
		ButterKnife.unbind(this);
	}

	@Override
	public void onClick(View v) {
		// Ids not listed are ignored. The more, login and register rows open without a login
		// check; the other account rows need a non-empty userPhone.
		switch (v.getId()) {
		// 登录
		case R.id.tv_menu_login:
			Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
			// Register and showDialog send the same extra key and value, so every login or
			// register start from the menu carries one marker.
			loginIntent.putExtra("comefrom", "frommenu");
			startActivity(loginIntent);
			break;
		// 注册
		case R.id.tv_menu_register:
			Intent registerIntent = new Intent(getActivity(), RegisterActivity.class);
			registerIntent.putExtra("comefrom", "frommenu");
			startActivity(registerIntent);
			break;
		// 我的消息
		case R.id.rl_menu_msg:
			// userPhone holds the value read at the last onResume, not a fresh lookup.
			if (TextUtils.isEmpty(userPhone)) {
				showDialog();
			} else {
				Intent msgIntent = new Intent(getActivity(), MsgActivity.class);
				startActivity(msgIntent);
			}
			break;
		// 我的订单
		case R.id.rl_menu_myorder:
			// 判断用户是否登录
			if (TextUtils.isEmpty(userPhone)) {
				showDialog();
			} else {
				Intent orderIntent = new Intent(getActivity(), MyOrderActivity.class);
				startActivity(orderIntent);
			}
			break;
		// 我的收藏
		case R.id.rl_menu_mycollect:
			if (TextUtils.isEmpty(userPhone)) {
				showDialog();
			} else {
				Intent collectIntent = new Intent(getActivity(), MyCollectActivity.class);
				startActivity(collectIntent);
			}
			break;
		// 充电记录
		case R.id.rl_menu_charging:
			if (TextUtils.isEmpty(userPhone)) {
				showDialog();
			} else {
				Intent chargeIntent = new Intent(getActivity(), ChargingRecordActivity.class);
				startActivity(chargeIntent);
			}
			break;
		// 我的钱包
		case R.id.rl_menu_wallet:
			if (TextUtils.isEmpty(userPhone)) {
				showDialog();
			} else {
				Intent walletIntent = new Intent(getActivity(), MyWalletActivity.class);
				startActivity(walletIntent);
			}
			break;
		// 优惠券
		case R.id.rl_menu_coupon:
			if (TextUtils.isEmpty(userPhone)) {
				showDialog();
			} else {
				Intent couponIntent = new Intent(getActivity(), MyCouponActivity.class);
				startActivity(couponIntent);
			}
			break;
		// 更多
		case R.id.rl_menu_more:
			Intent moreIntent = new Intent(getActivity(), MoreActivity.class);
			startActivity(moreIntent);
			break;
		// 设置 （退出登录）
		case R.id.rl_menu_setting:
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage("确定退出畅的充电吗？");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				// 点击确定则清空登录信息，并且进入登录页面
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Writing the empty string makes TextUtils.isEmpty true, so the next onResume
					// shows the logged-out state.
					application.setUserPhone("");
					// The login screen is started first and the host MainActivity is finished
					// next, while getActivity still returns it, so MainActivity is not left behind
					// the login screen.
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
					((MainActivity) getActivity()).finish();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.show();
			break;
		}
	}

	/**
	 * Shared prompt for account rows tapped while logged out. Choosing login opens the login
	 * screen with the menu marker and leaves the fragment as it is.
	 */
	public void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("您尚未登录，请先登录");
		builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("comefrom", "frommenu");
				startActivity(intent);
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel only closes the prompt; the login state and the menu stay unchanged.
				dialog.dismiss();
			}
		});
		builder.show();
	}
}
