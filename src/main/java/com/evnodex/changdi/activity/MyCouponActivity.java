/*
 * Lists the signed-in user's coupons in a pull-to-refresh list. initData sets up the list and
 * registers the refresh listener. Both pull directions call getCoupons, which asks the server for
 * the coupons of the phone number kept in the application. The Retrofit callback stops the refresh
 * animation, replaces the shared data list and creates or notifies the adapter. When the screen is
 * opened with the extra "from" set to "pay", tapping a coupon returns that coupon's fee to the
 * caller and closes the screen.
 */
package com.evnodex.changdi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.MyCouponBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshBase;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class MyCouponActivity extends BaseActivity {

	@Bind(R.id.iv_titlebar_lefticon)
	ImageView mIvTitlebarLefticon;
	@Bind(R.id.tv_titlebar_titlebar)
	TextView mTvTitlebarTitlebar;
	@Bind(R.id.iv_titlebar_righticon)
	ImageView mIvTitlebarRighticon;
	@Bind(R.id.tv_titlebar_righttext)
	TextView mTvTitlebarRighttext;

	@Bind(R.id.ptr_mycoupon)
	PullToRefreshListView mPtrMycoupon;

	private MyCouponBean myCouponBean;
	/**
	 * This is the adapter's only source of rows, and the response callback refills it in place.
	 */
	private List<MyCouponBean.DataEntity> data = new ArrayList<>();
	private MyCouponAdapter myCouponAdapter;
	private int page;

	private MyApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_mycoupon);
		// The application object supplies the user phone number that each coupon request sends.
		application = (MyApplication) getApplication();
		ButterKnife.bind(this);
		mIvTitlebarLefticon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		mTvTitlebarTitlebar.setText("我的优惠券");
		String from = getIntent().getStringExtra("from");
		// Putting the literal first means a missing "from" extra gives false instead of a null
		// dereference, so outside the pay flow rows ignore taps.
		if ("pay".equals(from)) {
			mPtrMycoupon.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
				// 选择哪张优惠券
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
					//记录折扣价
					MyCouponBean.DataEntity dataEntity = data.get(position);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("cutmoney", dataEntity.getCouponFee());
					intent.putExtras(bundle);
					// The caller gets result code 1 and the fee string under "cutmoney" in the
					// extras.
					setResult(1, intent);
					finish();

				}
			});

		}
		initData();
	}

	private void initData() {


		// Scroll loading enables the pull-up path, which raises page and calls getCoupons again.
		mPtrMycoupon.setScrollLoadEnabled(true);
		mPtrMycoupon.doPullRefreshing(true, 500);
		mPtrMycoupon.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				getCoupons();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page++;
				getCoupons();
			}
		});

	}

	private void getCoupons() {
		// The request carries only the user's phone number.
		Call<MyCouponBean> call = HttpUtils.getClient().getMyCoupons(application.getUserPhone());
		call.enqueue(new retrofit.Callback<MyCouponBean>() {
			@Override
			public void onResponse(Response<MyCouponBean> response, Retrofit retrofit) {
				// The refresh indicators are stopped before the result is checked, so they stop on
				// every outcome.
				refreshComplete();
				if (response.isSuccess()) {
					myCouponBean = response.body();
					// A status of 0 counts as success. Any other status, or no body, shows the
					// same network-error toast as an HTTP failure.
					if (myCouponBean != null && myCouponBean.getStatus() == 0) {
						// Each successful response replaces the whole list rather than adding to
						// it.
						data.clear();
						data.addAll(myCouponBean.getData());
						// The adapter is made and attached on the first successful response only,
						// and later responses just notify it.
						if (myCouponAdapter == null) {
							myCouponAdapter = new MyCouponAdapter();
							mPtrMycoupon.getRefreshableView().setAdapter(myCouponAdapter);
						} else
							myCouponAdapter.notifyDataSetChanged();
						// A batch of fewer than 20 ends loading, so 12 coupons sets no more data,
						// while 20 or more keeps pull-up loading on.
						if (myCouponBean.getData().size() < 20) {
							mPtrMycoupon.setHasMoreData(false, null);
						} else {
							mPtrMycoupon.setHasMoreData(true, null);
						}
					} else Toast.makeText(MyCouponActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
				} else Toast.makeText(MyCouponActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(Throwable t) {
				refreshComplete();
				Toast.makeText(MyCouponActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Both directions are stopped because the callback doesn't record which pull started the
	 * request.
	 */
	private void refreshComplete() {
		mPtrMycoupon.onPullUpRefreshComplete();
		mPtrMycoupon.onPullDownRefreshComplete();
	}


	/**
	 * Row count and contents come straight from the activity's data list, so notifyDataSetChanged
	 * is enough after it changes.
	 */
	class MyCouponAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder viewHolder = null;
			// A new row is inflated and its views are cached in a ViewHolder tag only when there
			// is no recycled view to reuse.
			if (convertView == null) {
				view = View.inflate(MyCouponActivity.this, R.layout.item_mycoupon, null);
				viewHolder = new ViewHolder();
				viewHolder.tv_coupon_minmoney = (TextView) view.findViewById(R.id.tv_coupon_minmoney);
				viewHolder.tv_mycoupon_cutmoney = (TextView) view.findViewById(R.id.tv_mycoupon_cutmoney);
				viewHolder.tv_coupon_name = (TextView) view.findViewById(R.id.tv_coupon_name);
				viewHolder.tv_coupon_validity = (TextView) view.findViewById(R.id.tv_coupon_validity);
				view.setTag(viewHolder);
			} else {
				view = convertView;
				viewHolder = (ViewHolder) view.getTag();
			}
			MyCouponBean.DataEntity coupon = data.get(position);
			viewHolder.tv_coupon_name.setText(coupon.getCouponName());
			// The minimum spend is wrapped in fixed text, so a value of "100" shows as "满100可用".
			viewHolder.tv_coupon_minmoney.setText("满" + coupon.getMinConsumption() + "可用");
			viewHolder.tv_mycoupon_cutmoney.setText(coupon.getCouponFee());

			viewHolder.tv_coupon_validity.setText(coupon.getValidDate());
			return view;
		}

		class ViewHolder {
			TextView tv_coupon_minmoney;
			TextView tv_mycoupon_cutmoney;
			TextView tv_coupon_name;
			TextView tv_coupon_validity;
		}

	}
}
