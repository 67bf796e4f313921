/*
 * Shows charging stations near the user's location in a paged pull-to-refresh list, and lets the
 * user filter it through three header popups. The location arrives through a sticky EventBus
 * LocationEvent while the screen is started, and it sets the coordinates and the start point for
 * distances. getStationList fetches one page of 20 with the current page and filter strings.
 * Pull-down, pull-up and each popup choice set page and then call it, and its callback fills
 * stationList, which MyCollectionAdater renders and item clicks read. Popups share popupOptions
 * and chosedItem, which are set when each popup is built and read by AreaListAdapter and the
 * option click handler.
 */
package com.evnodex.changdi.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.AreaListBean;
import com.evnodex.changdi.bean.LocationEvent;
import com.evnodex.changdi.bean.StationListBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.util.AppManager;
import com.evnodex.changdi.util.Constants;
import com.evnodex.changdi.util.DensityUtil;
import com.evnodex.changdi.view.RatingBarView;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshBase;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.Response;
import retrofit.Retrofit;

/**
 * 充电站列表
 */
public class StationListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_titlebar_lefticon)
    ImageView mIvTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView mTvTitlebarTitlebar;
    @Bind(R.id.iv_titlebar_righticon)
    ImageView mIvTitlebarRighticon;
    @Bind(R.id.tv_titlebar_righttext)
    TextView mTvTitlebarRighttext;
    @Bind(R.id.tv_stationlist_type)
    TextView mTvStationlistType;
    @Bind(R.id.ll_stationlist_type)
    LinearLayout myLlStationlistType;
    @Bind(R.id.iv_stationlist_type)
    ImageView mIvStationlistType;
    @Bind(R.id.tv_stationlist_property)
    TextView mTvStationlistProperty;
    @Bind(R.id.ll_stationlist_property)
    LinearLayout mLlStationlistProperty;
    @Bind(R.id.iv_stationlist_property)
    ImageView mIvStationlistProperty;
    @Bind(R.id.tv_stationlist_sort)
    TextView mTvStationlistSort;
    @Bind(R.id.ll_stationlist_sort)
    LinearLayout mLlStationlistSort;
    @Bind(R.id.iv_stationlist_sort)
    ImageView mIvStationlistSort;
    @Bind(R.id.ptr_mycollection)
    PullToRefreshListView mPtrMycollection;
    /**
     * Both are replaced on each popup open. popupWindow also lets onClick and onResume check
     * whether a popup is showing.
     */
    private View popView;
    private PopupWindow popupWindow;

    /**
     * One-based page number sent with each request. Pull-down sets it to 1, pull-up adds 1, and
     * backOnePage undoes a failed step without going below 1.
     */
    private int page;
    /**
     * Set only by onEvent from a LocationEvent, and null until one arrives. Sent with each request
     * and passed to the detail and navigation screens.
     */
    private Double longitude, latitude;

    /**
     * Scratch value rewritten for each row in getView, so it holds only the last row drawn.
     */
    float distanceKm;
    private int chosedItem = -1;// 选中的item
    /**
     * The property and sort choices sent with each page; null sends no filter. The request has
     * no parameter for the type.
     */
    private String isOnLine, isVacant, isOpen;

    private MyCollectionAdater myCollectionAdater;
    private AreaListAdapter areaListAdapter;
    private StationListBean.StationData stationData;
    /**
     * Backing list for MyCollectionAdater and for item clicks, which index it by list position. A
     * page 1 response replaces its contents and later pages append to it.
     */
    private ArrayList<StationListBean.StationData> stationList = new ArrayList<>();
    private List<AreaListBean.DataEntity> areaList = new ArrayList<>();

    /**
     * Start point for every row's distance, built in onEvent with latitude first, as LatLng
     * expects.
     */
    private LatLng startLatlng;

    private DisplayImageOptions options;
    private final ImageLoader imageLoader = ImageLoader.getInstance();


    /**
     * Options of the popup built most recently, set in AreaListAdapter's constructor.
     */
    String[] popupOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stationlist);
        AppManager.getAppManager().addActivity(this);
        // setContentView must come first so the bound ids exist in the view tree. bind must come
        // before initView and initData, which use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTvTitlebarTitlebar.setText("列表");
        // These options show default_station while loading, for an empty URI and on failure, and
        // keep images in memory.
        options = new DisplayImageOptions.Builder()//
                .showStubImage(R.drawable.default_station)//
                .showImageForEmptyUri(R.drawable.default_station)//
                .showImageOnFail(R.drawable.default_station)//
                .cacheInMemory(true).build();
    }

    private void initData() {
        mPtrMycollection.setScrollLoadEnabled(true);
        mPtrMycollection.doPullRefreshing(true, 500);
        mPtrMycollection.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page 1 makes the response clear stationList before adding, so a pull-down
                // replaces the list.
                page = 1;
                getStationList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A failed page load moves it back, so the next pull-up asks for that page again.
                page++;
                getStationList();
            }
        });
        mPtrMycollection.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row from stationList by position. The coordinates go through
                // Double.valueOf, which throws NumberFormatException for text that is not a
                // number.
                StationListBean.StationData stationData = stationList.get(position);
                startActivity(new Intent(StationListActivity.this, StationDetailActvity.class)
                        .putExtra("pile_picpath", stationData.picturePath)
                        .putExtra("station_name", stationData.stationName)
                        .putExtra("station_address", stationData.location)
                        .putExtra("naviEndLongitude", Double.valueOf(stationList.get(position).LONGITUDE))
                        .putExtra("naviEndLatitude", Double.valueOf(stationList.get(position).LATITUDE))
                        .putExtra("longitude", longitude)
                        .putExtra("latitude", latitude)
                        .putExtra("station_id", stationData.getSTATION_ID()));
            }
        });
        mTvTitlebarRighttext.setOnClickListener(this);
        myLlStationlistType.setOnClickListener(this);
        mLlStationlistProperty.setOnClickListener(this);
        mLlStationlistSort.setOnClickListener(this);
        mIvTitlebarLefticon.setVisibility(View.VISIBLE);
        mIvTitlebarLefticon.setOnClickListener(this);
    }

    private void getStationList() {
        showLoadingDialog();
        // Asks for page number page, 20 stations per page, near the stored coordinates and
        // filtered by isOnLine, isVacant and isOpen. The loading dialog shown above is closed in
        // both callbacks.
        HttpUtils.getClient().getStationsListNEW(longitude, latitude, "20", page, isOnLine, isVacant, isOpen).enqueue(new retrofit.Callback<StationListBean>() {
            @Override
            public void onResponse(Response<StationListBean> response, Retrofit retrofit) {
                closeLoadingDialog();
                refreshComplete();
                // isSuccess covers the HTTP level. The body's status then tells whether the server
                // accepted the request, with 0 meaning success.
                if (response.isSuccess()) {
                    StationListBean stationListBean = response.body();
                    int status = stationListBean.status;
                    if (status == 0) {
                        if (page == 1) {
                            stationList.clear();
                        }
                        stationList.addAll(stationListBean.dataList);
                        // The adapter is attached on the first successful load only. Later loads
                        // just notify it that the list changed.
                        if (myCollectionAdater == null) {
                            myCollectionAdater = new MyCollectionAdater();
                            mPtrMycollection.getRefreshableView().setAdapter(myCollectionAdater);
                        } else {
                            myCollectionAdater.notifyDataSetChanged();
                        }
                        // A short page means the last page: 7 rows stop further pull-ups, while 20
                        // rows allow another. If the final page holds exactly 20, the next pull-up
                        // returns fewer rows and stops there.
                        if (stationListBean.dataList.size() < 20) {
                            mPtrMycollection.setHasMoreData(false, null);
                        } else {
                            mPtrMycollection.setHasMoreData(true, null);
                        }
                    } else {
                        // A non-zero status shows the server's msg text and undoes the page step.
                        backOnePage();
                        Toast.makeText(StationListActivity.this, stationListBean.msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    backOnePage();
                    Toast.makeText(StationListActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                closeLoadingDialog();
                refreshComplete();
                backOnePage();
                Toast.makeText(StationListActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Takes back the step of a page load that failed, so the next pull-up asks for that page
     * again.
     */
    private void backOnePage() {
        // Page 1 is left as it is, because pull-down and popup loads start there.
        if (page > 1) {
            page--;
        }
    }

    /**
     * Both directions are completed because this one request path serves pull-down, pull-up and
     * popup choices alike.
     */
    private void refreshComplete() {
        mPtrMycollection.onPullUpRefreshComplete();
        mPtrMycollection.onPullDownRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        // Each of the three headers toggles. A tap while any popup is showing only closes it;
        // otherwise the header marks its arrow selected and opens a popup for itself. The left
        // icon and the right text both close the screen.
        switch (v.getId()) {
            case R.id.ll_stationlist_type://充电桩类型
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    mIvStationlistType.setSelected(true);
                    initPopWindow(myLlStationlistType, mTvStationlistType, mIvStationlistType);
                }
                break;
            case R.id.ll_stationlist_property://充电站属性
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    mIvStationlistProperty.setSelected(true);
                    initPopWindow(mLlStationlistProperty, mTvStationlistProperty, mIvStationlistProperty);
                }
                break;
            case R.id.ll_stationlist_sort://充电桩排序
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    mIvStationlistSort.setSelected(true);
                    initPopWindow(mLlStationlistSort, mTvStationlistSort, mIvStationlistSort);
                }
                break;
            case R.id.iv_titlebar_lefticon:
                finish();
                break;
            case R.id.tv_titlebar_righttext:
                finish();
                break;
        }
    }

    /**
     * Builds a new popup on every open. The AreaListAdapter constructor picks the option array for
     * the tapped header and stores it in the shared field popupOptions, which item clicks then read.
     */
    private void initPopWindow(final LinearLayout ll, final TextView tv, final ImageView iv) {
        // Each header keeps its own choice in its tag, so another popup marks nothing of it.
        chosedItem = ll.getTag() == null ? -1 : (Integer) ll.getTag();
        popView = View.inflate(this, R.layout.pop_stationlist, null);
        // The popup's own list, filled with the options of the tapped header.
        ListView ll_stationlist_pop_area = (ListView) popView.findViewById(R.id.ll_stationlist_pop_area);
        areaListAdapter = new AreaListAdapter(ll);
        ll_stationlist_pop_area.setAdapter(areaListAdapter);
        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(popView);
        // Width matches the tapped header, which showAsDropDown then places the popup under.
        popupWindow.setWidth(ll.getWidth());
        popupWindow.setHeight(DensityUtil.dip2px(this, 400));
        // The background, outside-touchable and focusable settings together let a tap outside the
        // popup or the back key close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The screen dims to 0.8 alpha while the popup is open, and the dismiss listener restores
        // it to 1.
        backgroundAlpha(0.8f);
        popupWindow.showAsDropDown(ll);
        ll_stationlist_pop_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                // popupOptions still holds the array chosen for this popup, because only the constructor
                // assigns it and a new adapter is made per open.
                tv.setText(popupOptions[position]);
                // 公共 sends isOpen "Y" and the other properties "N"; 空闲 sends isVacant and 联网
                // isOnLine. The request has no parameter for the pile type.
                if (tv == mTvStationlistProperty) {
                    isOpen = position == 0 ? "Y" : "N";
                } else if (tv == mTvStationlistSort) {
                    // Positions 0 and 1 each set one filter and clear the other. Any later
                    // position clears both, so position 2 sends neither. The type header sets no
                    // filter but still reloads below.
                    isVacant = position == 0 ? "VACANT" : null;
                    isOnLine = position == 1 ? "SERVING" : null;
                }
                // Returning to page 1 makes the filtered result replace the list instead of being
                // appended to it.
                page = 1;
                getStationList();
                // The arrow marks this position when this header's popup opens again.
                chosedItem = position;
                ll.setTag(position);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from an option, an outside tap or onResume, so
                // the arrow and the dimming reset each time.
                iv.setSelected(false);
                backgroundAlpha(1f);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A popup still open when the screen resumes is closed, and its dismiss listener also
        // restores the window alpha.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void backgroundAlpha(float bgAlpha) {
        // Writes the alpha into the window's layout attributes, where 1 means fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private class AreaListAdapter extends BaseAdapter {
        LinearLayout ll;

        public AreaListAdapter(LinearLayout ll) {
            this.ll = ll;
            // Matches the header by reference to choose the option array. A header that matches
            // none leaves popupOptions unchanged from the last popup.
            if (ll.equals(mLlStationlistProperty)) {
                popupOptions = Constants.PROPERTY;
            } else if (ll.equals(mLlStationlistSort)) {
                popupOptions = Constants.STATE;
            } else if (ll.equals(myLlStationlistType)) {
                popupOptions = Constants.PORT;
            }
        }

        @Override
        public int getCount() {
            // Relies on the constructor having set popupOptions for this popup.
            return popupOptions.length;
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId are placeholders. Callers use the position and index popupOptions or
            // stationList themselves.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are reused through the holder kept in the view's tag. The ViewHolder used here
            // is the activity's two-field one, with the text and the arrow.
            if (convertView == null) {
                convertView = View.inflate(StationListActivity.this, R.layout.item_stationlist_pop, null);
                holder = new ViewHolder();
                holder.tv_stationlist_pop_area = (TextView) convertView.findViewById(R.id.tv_stationlist_pop_area);
                holder.iv_stationlist_pop_arrow = (ImageView) convertView.findViewById(R.id.iv_stationlist_pop_arrow);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_stationlist_pop_area.setText(popupOptions[position]);
            // Only the row at chosedItem shows the arrow, so with -1 no row does.
            if (chosedItem == position) {
                holder.iv_stationlist_pop_arrow.setVisibility(View.VISIBLE);
            } else {
                holder.iv_stationlist_pop_arrow.setVisibility(View.GONE);
            }
            return convertView;
        }
    }


    class ViewHolder {
        TextView tv_stationlist_pop_area;
        ImageView iv_stationlist_pop_arrow;
    }

    public class MyCollectionAdater extends BaseAdapter {
        @Override
        public int getCount() {
            // The row count follows stationList, so any change to it needs notifyDataSetChanged,
            // as getStationList does.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // This ViewHolder is the nested class below, which shadows the activity's two-field
            // ViewHolder.
            ViewHolder holder;
            View view;
            if (convertView == null) {
                view = View.inflate(StationListActivity.this, R.layout.item_stationlist_count, null);
                holder = new ViewHolder();
                holder.stationName = (TextView) view.findViewById(R.id.tv_stationlist_name);
                holder.distance = (TextView) view.findViewById(R.id.tv_stationlist_distance);
                holder.operator = (TextView) view.findViewById(R.id.tv_stationlist_operator);
                holder.stastyle = (TextView) view.findViewById(R.id.tv_staitonlist_stastyle);
                holder.evaluate = (RatingBarView) view.findViewById(R.id.rb_collect_evaluate);
                holder.acNum = (TextView) view.findViewById(R.id.tv_stationlist_acnum);
                holder.dcNum = (TextView) view.findViewById(R.id.tv_stationlist_dcnum);
                holder.freeNum = (TextView) view.findViewById(R.id.tv_stationlist_freenum);
                holder.address = (TextView) view.findViewById(R.id.tv_stationlist_address);
                holder.operatorIcon = (ImageView) view.findViewById(R.id.iv_stationlist_operator);
                holder.acIcon = (ImageView) view.findViewById(R.id.iv_stationlist_acicon);
                holder.dcIcon = (ImageView) view.findViewById(R.id.iv_stationlist_dcicon);
                holder.freeIcon = (ImageView) view.findViewById(R.id.iv_stationlist_freeicon);
                holder.navi = (TextView) view.findViewById(R.id.tv_stationlist_navi);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            final StationListBean.StationData data = stationList.get(position);

            // calculateLineDistance gives metres. Dividing by 1000 and rounding half up to two
            // places turns 1234.5 into 1.23 km.
            LatLng endLatlng = new LatLng(Double.valueOf(data.LATITUDE), Double.valueOf(data.LONGITUDE));
            float distance = AMapUtils.calculateLineDistance(startLatlng, endLatlng);
            BigDecimal bigDecimal = new BigDecimal(distance / 1000f);
            distanceKm = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

            holder.freeNum.setText(data.VACANT_COUNT);
            // The counts arrive as strings. Only the exact text 0 picks the _no icon, and any
            // other text picks the normal one.
            if (!data.VACANT_COUNT.equals("0")) {
                holder.freeIcon.setImageResource(R.drawable.free_status);
            } else {
                holder.freeIcon.setImageResource(R.drawable.free_status_no);
            }
            holder.acNum.setText(data.AC_COUNT);
            if (!data.AC_COUNT.equals("0")) {
                holder.acIcon.setImageResource(R.drawable.ac_pile);
            } else {
                holder.acIcon.setImageResource(R.drawable.ac_pile_no);
            }
            holder.dcNum.setText(data.DC_COUNT);
            if (!data.DC_COUNT.equals("0")) {
                holder.dcIcon.setImageResource(R.drawable.dc_pile);
            } else {
                holder.dcIcon.setImageResource(R.drawable.dc_pile_no);
            }
            holder.operator.setText(data.OPERATORS);
            // Only an exact Y shows the open label. Any other value shows the not-open label.
            if (data.ISOPEN.equals("Y")) {
                holder.stastyle.setText("对外开放");
            } else {
                holder.stastyle.setText("非对外开放");
            }
            // The rating string is rounded up to whole stars, so 3.2 shows 4 stars and 3.0 shows
            // 3.
            holder.evaluate.setStar((int) Math.ceil(Double.valueOf(data.START)));
            holder.address.setText(data.LOCATION);
            holder.distance.setText(distanceKm + " km");
            holder.stationName.setText(data.STATION_NAME);
            // A new listener is set on each bind, so a recycled row's navigation button targets
            // the station it now shows.
            holder.navi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(StationListActivity.this, SimpleNaviActivity.class)
                            .putExtra("navi", "navi")
                            .putExtra("naviEndLongitude", Double.valueOf(data.LONGITUDE))
                            .putExtra("naviEndLatitude", Double.valueOf(data.LATITUDE))
                            .putExtra("longitude", longitude)
                            .putExtra("latitude", latitude)
                            .putExtra("naviStation", data.STATION_NAME));
                }
            });
            return view;
        }

        class ViewHolder {
            TextView stationName, distance, operator, stastyle, acNum, dcNum, freeNum, address, navi;
            RatingBarView evaluate;
            ImageView operatorIcon, acIcon, dcIcon, freeIcon;
        }

    }

    /**
     * Because it is sticky, registering in onStart also delivers the last posted LocationEvent at
     * once. Later events keep updating the coordinates while the screen is started.
     */
    @Subscribe(sticky = true)
    public void onEvent(LocationEvent locationEvent) {
        longitude = locationEvent.getLongitude();
        latitude = locationEvent.getLatitude();
        startLatlng = new LatLng(latitude, longitude);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so location events arrive only between onStart and
        // onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
