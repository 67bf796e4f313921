/*
 * Shows the signed-in user's recharge records in a pull-to-refresh list that loads pages as the
 * user scrolls. A pull-down sets the offset to 0, and a pull-up sets it to the number of rows
 * already held. getData then asks HttpUtils for up to limit rows from that offset. On status 1 the
 * callback clears the shared list for the first page, appends the new rows, and either creates the
 * adapter or notifies it. A page shorter than limit turns off further loading, and both pull
 * states are ended through refreshComplete however the call ends.
 */
package com.evnodex.changdi.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.RechargeInfoBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.util.JsonUtil;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshBase;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class RechargeGerecordActivity extends BaseActivity implements
		View.OnClickListener {

	@Bind(R.id.iv_titlebar_lefticon)
	ImageView ivTitlebarLefticon;
	@Bind(R.id.tv_titlebar_titlebar)
	TextView tvTitlebarTitlebar;
	@Bind(R.id.lv_rechargegerecord_gerecord)
	PullToRefreshListView lv_rechargegerecord;
	/**
	 * The page size sent to the server is also the threshold for more data. A page of 20 rows
	 * keeps scroll loading on, and a page of 19 turns it off.
	 */
	private int limit = 20;
	/**
	 * Offset of the page being requested; reset to 0 on pull-down and set to the rows loaded so
	 * far on each pull-up.
	 */
	private int start;
	private MyApplication application;
	private String userPhone;
	/**
	 * Holds the rows of every page loaded so far, in arrival order. The adapter reads it by
	 * position, so each change is followed by creating or notifying the adapter.
	 */
	private List<HashMap> gerecordDataList=new ArrayList<>();

	/**
	 * Created on the first successful page and reused after that.
	 */
	private MyCollectionAdater myCollectionAdater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rechargegerecord);
		ButterKnife.bind(this);
		initView();
		initData();

	}

	private void initView() {
		ivTitlebarLefticon.setVisibility(View.VISIBLE);
		tvTitlebarTitlebar.setText("充值记录");
		application = (MyApplication) getApplication();
		// The phone is read once here and sent with every page request from this screen.
		userPhone = application.getUserPhone();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Asks the list for a pull-down refresh each time the screen is resumed, so the records
		// start again from offset 0.
		lv_rechargegerecord.doPullRefreshing(true, 500);
	}
	private void initData() {
		// Turns on loading more rows at the end of the list, which reaches onPullUpToRefresh.
		lv_rechargegerecord.setScrollLoadEnabled(true);
		lv_rechargegerecord.doPullRefreshing(true, 500);
		lv_rechargegerecord.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Offset 0 also makes the callback clear the old rows before adding the new page.
				start = 0;
				getData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// The offset is the number of rows loaded so far, so a page that failed is
				// asked for again.
				start = gerecordDataList.size();
				getData();
			}
		});
		ivTitlebarLefticon.setOnClickListener(this);
	}

	private void getData() {
		// start and limit are sent as strings. For example, after two full pages start is 40, so
		// the request asks for up to 20 rows from offset 40.
		HttpUtils.getClient().getRechargeInfo(userPhone, String.valueOf(start), String.valueOf(limit))
				.enqueue(new Callback<RechargeInfoBean>() {
					@Override
					public void onResponse(Response<RechargeInfoBean> response, Retrofit retrofitInstance) {
						// Both pull states end before the result is examined, so the indicator
						// stops whatever the response holds.
						refreshComplete();
						System.out.println(response.code());

						if (response.isSuccess()) {
							RechargeInfoBean rechargeBean = response.body();
							System.out.println(JsonUtil.toJsonString(rechargeBean));
							// Any status other than 1 only shows the network-error toast and
							// leaves the list unchanged.
							if (rechargeBean.getStatus() == 1) {
								// Only the first page replaces the held rows; later pages are
								// appended after them.
								if (start == 0) {
									gerecordDataList.clear();
								}
								gerecordDataList.addAll(rechargeBean.getData());
								gerecordDataList.size();
								if (myCollectionAdater == null) {
									myCollectionAdater = new MyCollectionAdater();
									lv_rechargegerecord.getRefreshableView().setAdapter(myCollectionAdater);
								} else {
									myCollectionAdater.notifyDataSetChanged();
								}
								// For example, 7 rows with limit 20 turns scroll loading off.
								// Exactly 20 leaves it on, even if the next page comes back empty.
								if (rechargeBean.getData().size() < limit) {
									lv_rechargegerecord.setHasMoreData(false, null);
								} else {
									lv_rechargegerecord.setHasMoreData(true, null);

								}
							} else {
								Toast.makeText(getApplication(),
										R.string.net_error, Toast.LENGTH_SHORT)
										.show();

							}

						} else {
							// A response that is not successful at the HTTP level shows the
							// server-error toast instead.
							Toast.makeText(getApplication(),
									R.string.server_error, Toast.LENGTH_SHORT)
									.show();
						}

					}

					@Override
					public void onFailure(Throwable t) {
						refreshComplete();
						Toast.makeText(getApplication(), R.string.net_error,
								Toast.LENGTH_SHORT).show();
					}
				});

	}

	private void refreshComplete()
	{
		// Both completion calls are needed because getData serves pull-down and pull-up alike and
		// does not know which one started it.
		lv_rechargegerecord.onPullUpRefreshComplete();
		lv_rechargegerecord.onPullDownRefreshComplete();
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_titlebar_lefticon:
				finish();
				break;
			default:
				break;
		}
	}
	/**
	 * Draws one row per map in gerecordDataList. getItem returns null and getItemId returns 0 for
	 * every position.
	 */
	public  class  MyCollectionAdater extends  BaseAdapter{


		@Override
		public int getCount() {
			return gerecordDataList.size();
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
			View view;
			ViewHolder viewHolder;

			// A recycled row brings its ViewHolder through the tag, so findViewById runs only once
			// per created row.
			if (convertView == null) {
				view = View.inflate(RechargeGerecordActivity.this, R.layout.item_gerecord, null);
				viewHolder = new ViewHolder();
				viewHolder.tv_gerecord_type = (TextView) view.findViewById(R.id.tv_gerecord_type);
				viewHolder.tv_gerecord_time = (TextView) view.findViewById(R.id.tv_gerecord_time);
				viewHolder.tv_gerecord_chamoney = (TextView) view.findViewById(R.id.tv_gerecord_chamoney);
				view.setTag(viewHolder);
			} else {
				view = convertView;
				viewHolder = (ViewHolder) view.getTag();
			}
			HashMap hashMap = gerecordDataList.get(position);
			// MONEY and TIME must be present and non-null, because toString is called on them. A
			// missing TYPE becomes the string "null" through String.valueOf, and any TYPE other
			// than ALIPAY gets the second label.
			viewHolder.tv_gerecord_chamoney.setText(hashMap.get("MONEY").toString() + "元");
			viewHolder.tv_gerecord_type.setText(String.valueOf(hashMap.get("TYPE")).equals("ALIPAY") ? "支付宝支付" : "微信支付    ");
			viewHolder.tv_gerecord_time.setText(hashMap.get("TIME").toString());

		return  view;
		}
	}
	/**
	 * Holds one row's three text views and is stored as that row's tag.
	 */
	class ViewHolder {
		TextView tv_gerecord_type;
		TextView tv_gerecord_time;
		TextView tv_gerecord_chamoney;
	}
}
