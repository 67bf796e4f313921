/*
 * Searches charging stations by name and shows them in a paged pull-to-refresh list. onCreate
 * binds the views and calls initData, which wires the search button, the text watcher and both
 * pull directions, and each of these ends in getStationList, which fetches one page of 20 and
 * merges it into stationList. The adapter renders stationList and measures each row's distance
 * from startLatLng, the position onEvent takes from a sticky LocationEvent while the activity is
 * registered between onStart and onStop. page, stationName and stationList are the state these
 * paths share.
 */
package com.evnodex.changdi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.LocationEvent;
import com.evnodex.changdi.bean.StationListBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.util.AppManager;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshBase;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.Response;
import retrofit.Retrofit;

public class SearchActivity extends BaseActivity {
 
	
	
	@Bind(R.id.iv_titlebar_lefticon)
	ImageView ivTitlebarLefticon;
	@Bind(R.id.tv_titlebar_titlebar)
	TextView tvTitlebarTitlebar;
	@Bind(R.id.iv_titlebar_righticon)
	ImageView ivTitlebarRighticon;
	@Bind(R.id.tv_titlebar_righttext)
	TextView tvTitlebarRighttext;
	
	/**
	 * One-based page index sent with each request. Pull-down and a new search reset it to 1,
	 * pull-up increments it before fetching and a failed fetch takes the increment back.
	 */
	int		page = 1;
	@Bind(R.id.et_searcher_search)
	EditText etSearcherSearch;

	@Bind(R.id.tv_searcher_cancel)
	TextView tvSearcherCancel;
	@Bind(R.id.rl_sercher)
	LinearLayout rlSercher;
	@Bind(R.id.ll_searcher_result)
	PullToRefreshListView llSearcherResult;
/**
 * Row images show default_station while loading, for an empty path and on failure, and loaded
 * images are cached in memory.
 */
private DisplayImageOptions options;

	private final ImageLoader imageLoader = ImageLoader.getInstance();
/**
 * Created on the first successful response and attached to the list then; later responses only
 * notify it.
 */
private MyCollectionAdater myCollectionAdater;
	/**
	 * Both stay null until a LocationEvent arrives; they are sent with every request and handed to
	 * the map screen as the current position.
	 */
	private Double longitude;
	private Double latitude;
	/**
	 * Origin for each row's straight-line distance.
	 */
	private LatLng startLatLng;
	/**
	 * 站点名称
	 */
	String stationName="";

	/**
	 * Rows shown by the adapter. A successful first page replaces it and a later page is appended,
	 * and item clicks index straight into it.
	 */
	private ArrayList<StationListBean.StationData> stationList= new ArrayList<StationListBean.StationData>();	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_search);
		
		AppManager.getAppManager().addActivity(this);
		// Must follow setContentView so the bound ids exist in the inflated layout; the @Bind
		// fields are null before this line.
		ButterKnife.bind(this);
		
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_station)
		.showImageForEmptyUri(R.drawable.default_station)
		.showImageOnFail(R.drawable.default_station).cacheInMemory(true)
		.build();
		
		tvTitlebarTitlebar.setText("搜索");
		ivTitlebarLefticon.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		initData();

	}

	/**
	 * Installs the listeners that drive searching; nothing is fetched until the user taps the
	 * button or pulls the list.
	 */
	private void initData() {
		tvSearcherCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The button label doubles as the mode: afterTextChanged sets "确定" when there is
				// text, so a tap searches from page 1, while any other label closes the screen.
				String btn=tvSearcherCancel.getText().toString();
				if("确定".equals(btn)){
					page=1;
					getStationList(stationName);
				}else{
					finish();
				}
				
			}
		});
		etSearcherSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Trimmed so whitespace-only input counts as empty; typing "  " leaves the label
				// on "取消".
				stationName = s.toString().trim();
				if(TextUtils.isEmpty(stationName)){
					tvSearcherCancel.setText("取消");
				}else{
					tvSearcherCancel.setText("确定");
				}
			}
		});
		
		llSearcherResult.setScrollLoadEnabled(true);
		llSearcherResult.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page=1;
				getStationList(stationName);
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Incremented before fetching so the request asks for the next page; a failed
				// response takes it back.
				page++;
				getStationList(stationName);
			}
		});
	}

	/**
	 * Runs one asynchronous request for the current page and name, and both callbacks close the
	 * loading dialog and stop the refresh indicators.
	 */
	private void getStationList(String stationName) {
		showLoadingDialog();
		
		// Passes the stored position, a page size of "20", the current page, an empty string and
		// the name.
		HttpUtils.getClient().getStationList(longitude, latitude, "20", page, "", stationName).enqueue(new retrofit.Callback<StationListBean>() {
			
			@Override
			public void onResponse(Response<StationListBean> response, Retrofit retrofit) {
				closeLoadingDialog();
				// Both indicators are stopped because the same callback serves pull-down, pull-up
				// and button searches.
				refreshComplete();
				if (response.isSuccess()) {
				StationListBean stationListBean = response.body();			
					int status= stationListBean.status;						
					if(status==0){
						// Page 1 replaces the rows: a new search after three full pages clears 60
						// rows before adding the fresh 20.
						if (page == 1) {
							stationList.clear();
						}
						stationList.addAll(stationListBean.dataList);
						
						if (myCollectionAdater == null) {
							myCollectionAdater = new MyCollectionAdater();
							llSearcherResult.getRefreshableView().setAdapter(myCollectionAdater );
						}else{
		                    myCollectionAdater.notifyDataSetChanged();
						}
						if(stationListBean.dataList.size()==0){
							Toast.makeText(SearchActivity.this,"没有搜索内容", Toast.LENGTH_SHORT).show();
						}
						// A short page marks the end: 13 rows turns further pull-up off, while
						// exactly 20 keeps it on even if the next page turns out empty.
						if(stationListBean.dataList.size()<20){
							llSearcherResult.setHasMoreData(false, null);
						}else{
							llSearcherResult.setHasMoreData(true, null);
						}
					}else{
						Toast.makeText(SearchActivity.this,stationListBean.msg, Toast.LENGTH_SHORT).show();
					}
				} else {
					// Undoing the increment makes a retry ask for the same page again; page 1 is
					// never lowered below 1.
					if (page > 1) page--;
					Toast.makeText(SearchActivity.this,R.string.net_error, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Throwable t) {
				closeLoadingDialog();
				refreshComplete();
				if (page > 1) page--;
				Toast.makeText(SearchActivity.this,R.string.net_error, Toast.LENGTH_SHORT).show();
			}
		});
		
		// position indexes stationList directly, so the list must not change between the row's
		// display and the click; the detail screen gets the picture path, the id as a string, the
		// name and the address.
		llSearcherResult.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				StationListBean.StationData stationData = stationList.get(position);
				Intent intent = new Intent(SearchActivity.this, StationDetailActvity.class);
				intent.putExtra("pile_picpath", stationData.picturePath);
				intent.putExtra("station_id", String.valueOf(stationData.stationId));
				intent.putExtra("station_name", stationData.stationName);
				intent.putExtra("station_address", stationData.location);
				startActivity(intent);
			}
		});
	}
	/**
	 * Called from both callbacks since it is not known which pull, if any, started the request.
	 */
	private void refreshComplete(){
		llSearcherResult.onPullUpRefreshComplete();
		llSearcherResult.onPullDownRefreshComplete();
	}
	/**
	 * Sticky, so the last LocationEvent posted before register in onStart is delivered at once and
	 * the position is set without waiting for a new fix.
	 */
	@Subscribe(sticky = true)
	public void onEvent(LocationEvent locationEvent){

		longitude = locationEvent.getLongitude();
		latitude = locationEvent.getLatitude();

		startLatLng = new LatLng(latitude, longitude);

	}
	@Override
	protected void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Unregistering here pairs with onStart, so events arrive only while the screen is
		// visible.
		EventBus.getDefault().unregister(this);
	}

	public class MyCollectionAdater extends BaseAdapter{

		@Override
		public int getCount() {
			// Row count follows stationList, so notifyDataSetChanged after an append or clear
			// shows the new size.
			return stationList.size();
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
		public View getView(int position, View converView, ViewGroup parent) {
			View view;
			final StationHolder holder;
			// Rows are recycled: a new row looks up its child views once and keeps them in a
			// StationHolder tag, and a reused row reads them back from the tag.
			if(converView==null){
				 view=View.inflate(SearchActivity.this, R.layout.item_stationlist, null);
				holder = new StationHolder();
				holder.iv_stationlist_item_lefticon=(ImageView) view.findViewById(R.id.iv_stationlist_item_lefticon);
				holder.tv_stationlist_location=(TextView) view.findViewById(R.id.tv_stationlist_location);
				holder.tv_stationlist_distance=(TextView) view.findViewById(R.id.tv_stationlist_distance);
				holder.ll_stationlist_item_navigation=(LinearLayout) view.findViewById(R.id.ll_stationlist_item_navigation);
				holder.tv_stationlist_item_name=(TextView) view.findViewById(R.id.tv_stationlist_item_name);
				holder.tv_station_state_free=(TextView) view.findViewById(R.id.tv_station_state_free);
				holder.tv_station_state_charging=(TextView) view.findViewById(R.id.tv_station_state_charging);
				holder.tv_station_state_fault=(TextView) view.findViewById(R.id.tv_station_state_fault);
				view.setTag(holder);
			}else{
				view = converView;
				holder =(StationHolder) view.getTag();
			}
						
			final StationListBean.StationData data=stationList.get(position);
			imageLoader.displayImage("http://www.station-images.example:8080/image/"+data.picturePath, holder.iv_stationlist_item_lefticon,
					options);
			// The station's coordinates are parsed from the bean with Double.valueOf, latitude
			// first as LatLng expects.
			LatLng endLatlng=new LatLng(Double.valueOf(data.latitude), Double.valueOf(data.longitude));
			float distance = AMapUtils.calculateLineDistance(startLatLng, endLatlng);
			// Metres to kilometres rounded half-up to two places: 1236 m becomes 1.236 and then
			// 1.24, shown as "1.24 km".
			float distanceKm = new BigDecimal(distance/1000).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
			holder.tv_station_state_free.setText(data.vacantCount);
			holder.tv_station_state_charging.setText(data.chargingCount);
			holder.tv_station_state_fault.setText(data.faultyCount);
			holder.tv_stationlist_location.setText(data.location);
			holder.tv_stationlist_distance.setText(distanceKm+" km");
			holder.tv_stationlist_item_name.setText(data.stationName);

			// Set on every bind because the view may be recycled; the listener captures this row's
			// data, not the row first shown in the view.
			holder.ll_stationlist_item_navigation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(SearchActivity.this, MapActivity.class);
					intent.putExtra("navi", "navi");
					intent.putExtra("longitude",Double.valueOf(data.longitude));
					intent.putExtra("latitude",Double.valueOf(data.latitude));
					intent.putExtra("station_name",data.stationName);
					intent.putExtra("currentLong",longitude);
					intent.putExtra("currentLati",latitude);
					startActivity(intent);
				}
			});
			return view;
		}
		
	} 
	
	
	/**
	 * Caches one row's child views so getView skips repeated findViewById calls.
	 */
	class StationHolder {
		ImageView iv_stationlist_item_lefticon;
		TextView tv_stationlist_location;
		TextView tv_stationlist_distance;
		LinearLayout ll_stationlist_item_navigation;
		TextView tv_stationlist_item_name;
		TextView tv_station_state_free;
		TextView tv_station_state_charging;
		TextView tv_station_state_fault;
	}
}
