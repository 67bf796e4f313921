/*
 * Shows the charging piles of one station as a grid of tiles and keeps that grid current. The list
 * comes from one of two requests, chosen by the "from" extra: "Map" and "pile" query by station
 * id, and "Scan" queries by longitude and latitude. Each successful request replaces dataList and
 * sets a fresh adapter that reads it. A five-minute timer, pull-to-refresh and the pause/resume
 * cycle all reach the same pair of requests. Tapping a tile fetches that pile by serial and opens
 * ChargeActivity, and any data that page returns is handed back to this page's caller before this
 * page closes.
 */
package com.evnodex.changdi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.PileBean;
import com.evnodex.changdi.bean.PileStatusBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.view.PileGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Describe:电桩状态
 */
public class PileStateActvity extends BaseActivity {
    @Bind(R.id.iv_titlebar_lefticon)
    ImageView mIvTitlebarLefticon;//后退
    @Bind(R.id.tv_titlebar_titlebar)
    TextView mTvTitlebarTitlebar;//标题
    @Bind(R.id.gv_pilestate_state)
    PileGridView mPileState;//电桩状态列表
    @Bind(R.id.tv_hint_nothing)
    TextView mHintNothing;//查询不到当前站点
    @Bind(R.id.ptr_statuse)
    PullToRefreshScrollView ptrStatuse;//下拉刷新
    private String userPhone;//用户电话号码

    /**
     * Shared by both adapters and the tile click listener. Each successful load replaces the list
     * reference rather than filling the old list, so adapters and clicks always read whatever the
     * last load assigned.
     */
    public List<PileStatusBean.StationData> dataList = new ArrayList<>();//全部数据集合
    /**
     * Rewritten by every getView call with that tile's shortened serial, so it holds the serial of
     * the last row drawn.
     */
    private String pileSn;//电桩编号
    /**
     * Picks the request in RefreshTask and in pull-to-refresh. "Map" or "pile" queries by station
     * id, "Scan" by coordinates, and any other value makes both do nothing.
     */
    private String from;//从哪个页面进入的

    /**
     * Indexed by the adapters in the order the drawables are listed: 0 AC charging, 1 DC charging,
     * 2 DC idle, 3 AC idle, 4 offline, 5 fault.
     */
    int icon[] = new int[]{R.drawable.ac_charging, R.drawable.dc_charging, R.drawable.dc_leisure, R.drawable.ac_leisure, R.drawable.lost_connection, R.drawable.maintain};//ac：交流   dc：直流 ，图标

    private String stationId;//站点id
    private ArrayList<HashMap<String, Object>> lstImageItem;

    private WindowManager wm;

    /**
     * Set to 1 when the intent lacks the extra. A 1 in either coordinate keeps the timer, and so
     * the automatic load, from starting.
     */
    private Double latitude;//纬度
    private Double longitude;//经度


    private MyApplication application;//全局Application

    /**
     * Non-null exactly while a schedule runs. startTimer and stopTimer use null as that flag, so
     * repeated calls never stack two schedules.
     */
    private Timer timer;//计时器
    //暂停页面时清除，回到页面时重新开启
    private void stopTimer() {
        if (timer != null) {
            // A cancelled Timer cannot be scheduled again, so it is dropped here and startTimer
            // builds a new one.
            timer.cancel();
            timer = null;
        }
    }
    //每5分钟去请求数据
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            // A delay of 0 runs the first load at once. The period 1000 * 60 * 5 = 300000 ms is
            // five minutes.
            timer.scheduleAtFixedRate(new RefreshTask(), 0, 1000 * 60 * 5);
        }
    }
    //新建handler对象，不断刷新数据
    private Handler mShowHandler = new Handler();

    //TimerTask定时执行任务
    class RefreshTask extends TimerTask {
        @Override
        public void run() {
            // Timer calls run() on its own background thread. Posting to mShowHandler, which is
            // created on the main thread along with the activity, moves the requests and their
            // view updates onto the UI thread.
            mShowHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (from.equals("Map")||from.equals("pile")) {
                        getInfoStation(stationId, userPhone);
                    } else if (from.equals("Scan")) {
                        getStationByLonLat(longitude, latitude);
                    }
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pilestate);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    /**
     * Reads the launch extras and sets up the title bar. It must run before initData, which tests
     * the coordinates read here, and before any refresh, which reads from, stationId and
     * userPhone.
     */
    private void initView() {
        application = (MyApplication) getApplication();
        stationId = getIntent().getStringExtra("station_id");//获取StationID
        userPhone = application.getUserPhone();
        wm = this.getWindowManager();
        mTvTitlebarTitlebar.setText("电桩状态");
        mIvTitlebarLefticon.setVisibility(View.VISIBLE);

        // 1 marks a missing coordinate; initData and onResume test for it.
        latitude = getIntent().getDoubleExtra("latitude", 1);
        longitude = getIntent().getDoubleExtra("longitude", 1);
        System.out.println("latitude" + latitude + "longitude" + longitude);
        from = getIntent().getStringExtra("from");

        // The title takes two thirds of the screen width: for example, 720 px gives 720 * 2 / 3 =
        // 480 px.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        mTvTitlebarTitlebar.setWidth(width * 2 / 3);//设置标题栏宽度
    }

    private void initData() {

        mIvTitlebarLefticon.setOnClickListener(new View.OnClickListener() {  //后退事件
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mIvTitlebarLefticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PileStateActvity.this.finish();
            }
        });

        // The timer starts only when both coordinates differ from the default 1. The Double fields
        // are unboxed for this comparison.
        if (latitude != 1 && longitude != 1) {//一开始为1.0
            //开启计时器任务发送请求
            startTimer();
        }

        //GirdView列表的点击监听
        mPileState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes dataList directly. This matches the grid because both
                // adapters return dataList.size() as their count.
                requestPileData(dataList.get(position).pileSN);
            }
        });
        //下拉刷新
        ptrStatuse.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Same dispatch as RefreshTask. Both requests call onRefreshComplete in onResponse
                // and in onFailure, so the pull animation ends whatever the outcome.
                if (from.equals("Map")||from.equals("pile")) {
                    getInfoStation(stationId, userPhone);
                } else if (from.equals("Scan")) {
                    getStationByLonLat(longitude, latitude);
                }
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The timer is cancelled on pause, and onResume starts it again under the same condition
        // as initData, so the page reloads at once when it returns.
        stopTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (latitude != 1 && longitude != 1) {
            startTimer();
        }
    }


    /**
     * 描述：根据经纬度请求数据时显示的界面
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    private void getStationByLonLat(double longitude, double latitude) {

        // The loading dialog opened here is closed at the top of onResponse and in onFailure, so
        // every path dismisses it.
        showLoadingDialog();
        HttpUtils.getClient().getStationByLonLat(String.valueOf(longitude), String.valueOf(latitude))
                .enqueue(new Callback<PileStatusBean>() {
                    @Override
                    public void onResponse(Response<PileStatusBean> response, Retrofit retrofit) {
                        closeLoadingDialog();
                        ptrStatuse.onRefreshComplete();
                        if (response.isSuccess()) {
                            PileStatusBean pileStatusBean = response.body();
                            int status = pileStatusBean.status;
                            // A body status of 0 means success. The title is then replaced by the
                            // station name from the response.
                            if (status == 0) {
                                PileStatusBean.AllList alllist = pileStatusBean.getAlllist();
                                mTvTitlebarTitlebar.setText(pileStatusBean.getStationName());//设置标题栏内容
                                // Here the list comes from the nested all-list object, while
                                // getInfoStation reads it from the top level of the body.
                                dataList = alllist.getDatapileList();
                                // An empty list shows the hint; the adapter is set either way, so
                                // no stale tile stays on screen.
                                if (dataList.size() == 0) {
                                    mHintNothing.setVisibility(View.VISIBLE);
                                } else {
                                    mHintNothing.setVisibility(View.GONE);
                                }
                                mPileState.setAdapter(new MyLatLonStateAdater());
                                closeLoadingDialog();
                            } else {
                                closeLoadingDialog();
                                Toast.makeText(PileStateActvity.this, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(PileStateActvity.this, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        closeLoadingDialog();
                        ptrStatuse.onRefreshComplete();
                        Toast.makeText(PileStateActvity.this,R.string.net_error, Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * 描述：根据经纬度请求时的电桩状态
     */
    public class MyLatLonStateAdater extends BaseAdapter {

        @Override
        public int getCount() {
            // dataList is read at call time, so the count follows whichever list the last load
            // assigned.
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Rows from the coordinate query carry no status field. The type is inferred from the
         * serial, and the charging state from currentSoc. A recycled row comes back through its
         * ViewHolder tag and keeps the values of the tile it showed before, so each branch sets
         * every field it uses.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            if (convertView == null) {
                convertView = View.inflate(PileStateActvity.this, R.layout.item_pilelist, null);
                holder = new ViewHolder();
                holder.mStationType = (ImageView) convertView.findViewById(R.id.iv_station_type);//快慢充显示图标
                holder.mPileState = (ImageView) convertView.findViewById(R.id.iv_pile_state);//充电状态图标
                holder.mPileStateTv = (TextView) convertView.findViewById(R.id.tv_pile_state);//充电状态：空闲、充电中
                holder.mPileSOC = (TextView) convertView.findViewById(R.id.tv_pile_soc);//充电百分比
                holder.mPileID = (TextView) convertView.findViewById(R.id.tv_pile_id);//电桩编号
                convertView.setTag(holder);//用getTag取出
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A serial containing "AC" is drawn as an idle AC pile, and every other serial as DC.
            // A DC pile counts as charging when currentSoc is non-null; for example, currentSoc 80
            // shows "  80%" in orange.
            if (dataList.get(position).pileSN.contains("AC")) {
                holder.mPileState.setImageResource(icon[3]);
                holder.mPileStateTv.setText("空闲中");
                holder.mPileStateTv.setTextColor(Color.parseColor("#88c159"));
                // A recycled DC row's SOC and fast-charge icon are cleared.
                holder.mPileSOC.setVisibility(View.GONE);
                holder.mStationType.setImageResource(R.drawable.man);
            } else {
                holder.mPileState.setImageResource(icon[2]);
                if ((dataList.get(position).currentSoc) != null) {
                    holder.mPileSOC.setVisibility(View.VISIBLE);
                    holder.mPileSOC.setText("  " + dataList.get(position).currentSoc + "%");
                    holder.mPileSOC.setTextColor(Color.parseColor("#FF9933"));
                    holder.mPileStateTv.setText("充电中");
                    holder.mPileStateTv.setTextColor(Color.parseColor("#FF9933"));
                } else {
                    holder.mPileSOC.setVisibility(View.GONE);
                    holder.mPileStateTv.setText("空闲中");
                    holder.mPileStateTv.setTextColor(Color.parseColor("#88c159"));
                }
                holder.mStationType.setImageResource(R.drawable.kuai);
            }

            // Shows the serial's last seven characters: for example, "ABC1234567" gives "1234567".
            // This assumes every serial has at least seven characters.
            pileSn = dataList.get(position).pileSN.substring(dataList.get(position).pileSN.length() - 7, dataList.get(position).pileSN.length());
            holder.mPileID.setText(pileSn);
            return convertView;
        }

        /**
         * Holds the five child views found once when the row is inflated, so a reused row skips
         * findViewById.
         */
        class ViewHolder {
            ImageView mStationType;//快慢充显示图标
            ImageView mPileState;//充电状态图标
            TextView mPileStateTv;//充电状态：空闲、充电中
            TextView mPileSOC;//充电百分比
            TextView mPileID;//电桩编号

        }
    }

    /**
     * 下一页面返回数据时，把结果传回上一页面并关闭本页
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent, whatever its requestCode or resultCode, is forwarded to this page's
        // caller with result code 1 and status "charge", and this page then closes. A null intent
        // leaves the page open.
        if (data != null) {
            Intent intent = new Intent();
            intent.putExtra("success", data.getStringExtra("success"));
            intent.putExtra("status", "charge");
            setResult(1, intent);
            finish();
        }
    }

    /**
     * 描述：请求电桩数据
     */
    private void requestPileData(String pileSNRes) {
        // Looks up the tapped pile by its full serial, showing no loading dialog. On status 0 it
        // opens ChargeActivity with the pile, the station id and the pile's time sections, using
        // request code 2 so the result comes back through onActivityResult.
        HttpUtils.getClient().getChargingPileBySN(pileSNRes).enqueue(new Callback<PileBean>() {
            @Override
            public void onResponse(Response<PileBean> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    PileBean pileBean = response.body();
                    int status = pileBean.getStatus();
                    if (status == 0) {
                        Intent intent = new Intent(PileStateActvity.this, ChargeActivity.class);
                        intent.putExtra("pileInfo", pileBean);
                        intent.putExtra("stationId", stationId);
                        // The raw ArrayList cast lets the pile's list be passed as a parcelable
                        // list extra.
                        intent.putParcelableArrayListExtra("timesection", (ArrayList) pileBean.getList());
                        startActivityForResult(intent, 2);
                    } else {
                        Toast.makeText(PileStateActvity.this, "没有找到对应充电桩", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PileStateActvity.this, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Toast.makeText(PileStateActvity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 描述：获取站点下的电桩状态
     */
    public void getInfoStation(String stationId, String uid) {
        // Queries by station id and the user's phone. On status 0 the top-level list replaces
        // dataList and a MyInfoStateAdater is set. Otherwise the server's msg is shown, and
        // dataList and the grid stay as they were.
        showLoadingDialog();
        HttpUtils.getClient().getPileStatusForStation(stationId, uid).enqueue(new Callback<PileStatusBean>() {
            @Override
            public void onResponse(Response<PileStatusBean> response, Retrofit retrofit) {
                closeLoadingDialog();
                ptrStatuse.onRefreshComplete();
                if (response.isSuccess()) {
                    PileStatusBean pileStatusBean = response.body();
                    String msg = pileStatusBean.msg;
                    int status = pileStatusBean.status;
                    if (status == 0) {
                        dataList = pileStatusBean.getDataList();
                        mPileState.setAdapter(new MyInfoStateAdater());
                    } else {
                        Toast.makeText(PileStateActvity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PileStateActvity.this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                closeLoadingDialog();
                ptrStatuse.onRefreshComplete();
                Toast.makeText(PileStateActvity.this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();

            }
        });

    }


    /**
     * 描述：ac：交流   dc：直流；pile充电状态
     */
    public class MyInfoStateAdater extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Rows from the station query carry pileType and pileStatus, and the icon and text follow
         * their combination. Rows are reused through the ViewHolder tag, as in the coordinate
         * adapter.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            if (convertView == null) {
                convertView = View.inflate(PileStateActvity.this, R.layout.item_pilelist, null);
                holder = new ViewHolder();
                holder.mStationType = (ImageView) convertView.findViewById(R.id.iv_station_type);//快慢充显示图标
                holder.mPileState = (ImageView) convertView.findViewById(R.id.iv_pile_state);//充电状态图标
                holder.mPileStateTv = (TextView) convertView.findViewById(R.id.tv_pile_state);//充电状态：空闲、充电中
                holder.mPileSOC = (TextView) convertView.findViewById(R.id.tv_pile_soc);//充电百分比
                holder.mPileID = (TextView) convertView.findViewById(R.id.tv_pile_id);//电桩编号
                convertView.setTag(holder);//用getTag取出
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The type icon is set only for "DC" or "AC". For any other type, the reused row keeps
            // whatever type icon it showed last.
            if (dataList.get(position).pileType.equals("DC")) {
                //设置电桩快慢充的图标
                holder.mStationType.setImageResource(R.drawable.kuai);
            } else if (dataList.get(position).pileType.equals("AC")) {
                holder.mStationType.setImageResource(R.drawable.man);
            }

            // Only the DC branches show the SOC; a recycled row's is hidden first.
            holder.mPileSOC.setVisibility(View.GONE);
            // The status branches are tried in order. CHARGING and VACANT also need a matching AC
            // or DC type, while OFFLINE and FAULTY apply to any type. A status that matches no
            // branch leaves the icon and text from the row's previous use.
            if (dataList.get(position).pileStatus.equals("CHARGING") && dataList.get(position).pileType.equals("AC")) {
                holder.mPileState.setImageResource(icon[0]);
                holder.mPileStateTv.setText("充电中");
                holder.mPileStateTv.setTextColor(Color.parseColor("#FF9933"));
            } else if (dataList.get(position).pileStatus.equals("CHARGING") &&
                    dataList.get(position).pileType.equals("DC")) {
                holder.mPileState.setImageResource(icon[1]);
                holder.mPileStateTv.setText("充电中");
                holder.mPileStateTv.setTextColor(Color.parseColor("#FF9933"));
                holder.mPileSOC.setVisibility(View.VISIBLE);
                holder.mPileSOC.setText("  " + dataList.get(position).currentSoc + "%");
                holder.mPileSOC.setTextColor(Color.parseColor("#FF9933"));
            } else if (dataList.get(position).pileStatus.equals("VACANT") && dataList.get(position).pileType.equals("DC")) {
                holder.mPileState.setImageResource(icon[2]);
                holder.mPileStateTv.setText("空闲中");
                holder.mPileStateTv.setTextColor(Color.parseColor("#88c159"));
                holder.mPileSOC.setVisibility(View.VISIBLE);
                // An idle DC pile shows currentSoc as it is, without the leading spaces and
                // percent sign that the charging branch adds.
                holder.mPileSOC.setText(dataList.get(position).currentSoc);
                holder.mPileSOC.setTextColor(Color.parseColor("#FF9933"));
            } else if (dataList.get(position).pileStatus.equals("VACANT") && dataList.get(position).pileType.equals("AC")) {
                holder.mPileState.setImageResource(icon[3]);
                holder.mPileStateTv.setText("空闲中");
                holder.mPileStateTv.setTextColor(Color.parseColor("#88c159"));
            } else if (dataList.get(position).pileStatus.equals("OFFLINE")) {
                holder.mPileState.setImageResource(icon[4]);
                holder.mPileStateTv.setText("离网状态");
                holder.mPileStateTv.setTextColor(Color.parseColor("#666666"));
            } else if (dataList.get(position).pileStatus.equals("FAULTY")) {
                holder.mPileState.setImageResource(icon[5]);
                holder.mPileStateTv.setText("故障中");
                holder.mPileStateTv.setTextColor(Color.RED);
            }

            // Same last-seven-character trim as the coordinate adapter, so both grids show serials
            // the same way.
            pileSn = dataList.get(position).pileSN.substring(dataList.get(position).pileSN.length() - 7, dataList.get(position).pileSN.length());
            holder.mPileID.setText(pileSn);
            return convertView;
        }

        /**
         * Same holder as the other adapter, filled from the same item_pilelist views.
         */
        class ViewHolder {
            ImageView mStationType;//快慢充显示图标
            ImageView mPileState;//充电状态图标
            TextView mPileStateTv;//充电状态：空闲、充电中
            TextView mPileSOC;//充电百分比
            TextView mPileID;//电桩编号

        }
    }
}
