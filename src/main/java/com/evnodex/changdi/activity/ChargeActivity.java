/*
 * Shows one charging pile's details and lets a logged-in user start charging on it. onCreate binds
 * the views, then initView reads the intent extras to pick the pile status, ids and price time
 * sections and to toggle the matching views. After that, initData fills in the text, the pile
 * image, the two-cell price grid and the listeners. The start button checks the login and then the
 * idle status, and startCharging posts the request through Retrofit. On success it records the
 * charging state and returns result code 1 to the caller before closing.
 */
package com.evnodex.changdi.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.PileBean;
import com.evnodex.changdi.bean.StartChargeBean;
import com.evnodex.changdi.bean.StationInfo;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.util.AppManager;
import com.evnodex.changdi.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ChargeActivity extends BaseActivity implements
        View.OnClickListener {

    @Bind(R.id.iv_titlebar_lefticon)
    ImageView ivTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView tvTitlebarTitlebar;
    @Bind(R.id.tv_titlebar_righttext)
    TextView tvTitlebarRighttext;
    @Bind(R.id.iv_chargestation_image)
    ImageView ivChargestationImage;
    @Bind(R.id.tv_charge_stationname)
    TextView tvChargeStationname;
    @Bind(R.id.tv_charge_stationid)
    TextView tvChargeStationId;
    @Bind(R.id.tv_charge_voltage)
    TextView tvChargeVoltage;
    @Bind(R.id.tv_charge_electricity)
    TextView tvChargeElectricity;
    @Bind(R.id.tv_charge_begin)
    TextView tvChargeBegin;
    @Bind(R.id.tv_charge_note)
    TextView tvChargeNote;
    @Bind(R.id.gv_charge_timecost)
    GridView mGvChargeTimecost;
    @Bind(R.id.rl_charge_timesection)
    RelativeLayout rlChargeTimesection;
    @Bind(R.id.ll_charge_top)
    LinearLayout mChargeTop;
    @Bind(R.id.ll_show)
    LinearLayout mShow;
    /**
     * Comes from the "timesection" extra, but is replaced by the pile bean's list when no station
     * extra is given. The grid adapter reads it, and it is passed whole to
     * TimeSectionCostActivity.
     */
    private List<StationInfo.ListEntity> timeList;
    /**
     * The station-info extra. When it is non-null it takes priority over pileBean in every lookup
     * in this class, and pileBean is then read only if this is null.
     */
    private StationInfo.DataEntity dataEntity;
    private String status;
    private String stationId;
    private String pileId;
    private String getStationId;
    private String pileName;
    private String pileSN;
    private String voltageMax;
    private String electricCurrentMax;
    private String from;
    /**
     * Set in initData, then used for the logged-in user's phone and to record that charging has
     * started.
     */
    private MyApplication application;
    private PileBean pileBean;

    /**
     * Order matters here. ButterKnife.bind must run before initView because initView touches bound
     * views. initView must run before initData because initData reads dataEntity and pileBean,
     * which initView sets.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // Both extras may be absent. The status line below reads pileBean when dataEntity is null,
        // so at least one of the two extras must be supplied.
        timeList = getIntent().getParcelableArrayListExtra("timesection");
        dataEntity = getIntent().getParcelableExtra("station_info");

        pileBean = getIntent().getParcelableExtra("pileInfo");
        ivTitlebarLefticon.setVisibility(View.VISIBLE);

        // The start button is shown only when the pile's status text, read from the station extra
        // first as below, equals the idle string exactly. Any other value, including null, hides it.
        status = dataEntity != null ? dataEntity.getPileStatusCN() : pileBean.getData().getPileStatusCN();
        if ("空闲中".equals(status)) {
            tvChargeBegin.setVisibility(View.VISIBLE);
        } else {
            tvChargeBegin.setVisibility(View.GONE);
        }
        // The ids come from the same source as the status. With a station extra, timeList keeps
        // the intent's list. With only a pile bean, the bean's list replaces it. If neither extra
        // is present, stationId and pileId stay null.
        if (dataEntity != null) {
            stationId = dataEntity.getStationId();
            pileId = dataEntity.getPileId();

        } else if (pileBean != null) {
            stationId = pileBean.getData().getStationId();
            pileId = pileBean.getData().getPileId();
            timeList = pileBean.getList();
        }


        tvTitlebarTitlebar.setText("电桩信息");

        // A null or empty list shows the note and hides the time-section block. For example, a
        // pile bean whose list has 0 entries shows only the note, and a list of 3 shows the block.
        if (timeList == null || timeList.size() == 0) {
            tvChargeNote.setVisibility(View.VISIBLE);
            rlChargeTimesection.setVisibility(View.GONE);
        } else {
            tvChargeNote.setVisibility(View.GONE);
            rlChargeTimesection.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        application = (MyApplication) getApplication();
        // Uses the same source order as initView, so the name, serial and limits always come from
        // the same object as the status.
        if (dataEntity != null) {
            pileName = dataEntity.getPileName();
            pileSN = dataEntity.getPileSN();
            voltageMax = dataEntity.getVoltageMax();
            electricCurrentMax = dataEntity.getElectricCurrentMax();
        } else {
            pileName = pileBean.getData().getPileName();
            pileSN = pileBean.getData().getPileSN();
            voltageMax = pileBean.getData().getVoltageMax();
            electricCurrentMax = pileBean.getData().getElectricCurrentMax();
        }

        tvChargeStationname.setText(pileName);
        tvChargeStationId.setText(pileSN);
        tvChargeVoltage.setText(voltageMax);
        tvChargeElectricity.setText(electricCurrentMax);
        // Pile type image is chosen from the serial number
        if (pileSN.contains("AC")) {
            ivChargestationImage.setImageResource(R.drawable.ac_charge_spots);
        } else if (pileSN.contains("DC")) {
            ivChargestationImage.setImageResource(R.drawable.dc_charge_spots);
        }
        // The adapter reads timeList directly, so it shows whatever list initView settled on.
        TimeCostAdapter timeCostAdapter = new TimeCostAdapter();
        mGvChargeTimecost.setAdapter(timeCostAdapter);
        ivTitlebarLefticon.setOnClickListener(this);
        tvTitlebarRighttext.setOnClickListener(this);
        tvChargeBegin.setOnClickListener(this);
        // Tapping either cell opens the full price list. position is ignored, and the whole
        // timeList is passed, not just the two cells shown.
        mGvChargeTimecost.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChargeActivity.this, TimeSectionCostActivity.class);
                intent.putParcelableArrayListExtra("timesection", (ArrayList<? extends Parcelable>) timeList);
                startActivity(intent);
            }
        });

        // mShow is visible while a finger is down or moving on the top area and hidden on release.
        // Returning true consumes every event, so the area keeps receiving the rest of the
        // gesture. Other actions such as ACTION_CANCEL fall to the default case and leave mShow as
        // it was.
        mChargeTop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mShow.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        mShow.setVisibility(View.GONE);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mShow.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back icon just closes the screen. The start button goes through a login check, then
        // a status check, before any network call.
        switch (v.getId()) {
            case R.id.iv_titlebar_lefticon:
                finish();
                break;
            case R.id.tv_charge_begin:
                //判断用户是否登录
                if (TextUtils.isEmpty(application.getUserPhone())) {
                    showDialog();
                } else {
                    //判断电桩状态
                    String pileStatus = "";
                    // The status is read again from the same source order as initView. The button
                    // is hidden unless the pile is idle, but this check stops the request for any
                    // other status too.
                    if (dataEntity == null) {
                        pileStatus = pileBean.getData().getPileStatusCN();
                    } else {
                        pileStatus = dataEntity.getPileStatusCN();
                    }

                    if ("空闲中".equals(pileStatus)) {
                        startCharging();
                    } else {
                        Toast.makeText(ChargeActivity.this, "非空闲中不可充电", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * 提示登录dialog
     */
    public void showDialog() {
        // The positive button opens LoginActivity with "comefrom" set to "frommenu", and the
        // negative one only dismisses. This activity stays open, so the user's phone is read again
        // from the application on the next tap.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您尚未登录，请先登录");
        builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ChargeActivity.this,
                        LoginActivity.class);
                intent.putExtra("comefrom", "frommenu");
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    // =========================== 启动充电 ==========================================

    /**
     * 启动充电
     */
    private void startCharging() {
        // The loading dialog opens before the request is queued and is closed first in both
        // callbacks, so it does not stay up after a response or failure. The request sends the
        // user's phone, the pile serial and the station id.
        showLoadingDialog();
        HttpUtils.getClient()
                .startCharging(application.getUserPhone(), pileSN, stationId)
                .enqueue(new Callback<StartChargeBean>() {

                    @Override
                    public void onResponse(Response<StartChargeBean> response, Retrofit retrofit) {
                        closeLoadingDialog();
                        // A non-successful HTTP response skips body parsing and shows the
                        // net_error string.
                        if (response.isSuccess()) {
                            StartChargeBean startChargingInfo = response.body();
                            String msg = startChargingInfo.getMsg();
                            int status = startChargingInfo.getStatus();
                            // Status 0 means success whatever msg says. Otherwise msg is checked
                            // against four known codes before status 2 is looked at. So status 2
                            // with msg "fail" shows the fixed failure toast, status 2 with any
                            // other msg shows that msg as is, and anything else gets the generic
                            // error.
                            if (status == 0) {
                                String orderId = startChargingInfo.getOrderId();
                                String token = startChargingInfo.getToken();
                                //充电中
                                SPUtils.saveInfoBooleanData(ChargeActivity.this, "charge_state", true);
                                application.setIsCharging(true);
                                Intent intent = new Intent();
                                intent.putExtra("success", "success");
                                // Result code 1 with the "success" extra tells the calling screen
                                // that charging started.
                                setResult(1, intent);
                                finish();
                                finish();
                            } else if ("unavailable".equals(msg)) {
                                Toast.makeText(ChargeActivity.this, "充电桩暂时不可用", Toast.LENGTH_SHORT).show();
                            } else if ("unpayed".equals(msg)) {
                                // An unpaid order blocks charging. The dialog's positive button
                                // opens OrderActivity so the user can settle it, and this screen
                                // stays open underneath.
                                AlertDialog.Builder builder = new AlertDialog.Builder(ChargeActivity.this);
                                builder.setMessage("您有未支付的订单,请先支付");
                                builder.setPositiveButton("去支付", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(ChargeActivity.this, OrderActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            } else if ("charging".equals(msg)) {
                                Toast.makeText(ChargeActivity.this, "您有正在充电的电桩", Toast.LENGTH_SHORT).show();
                            } else if ("fail".equals(msg)) {
                                Toast.makeText(ChargeActivity.this, "充电桩启动失败", Toast.LENGTH_SHORT).show();
                            } else if (status == 2) {
                                Toast.makeText(ChargeActivity.this, msg, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ChargeActivity.this, "系统错误，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(ChargeActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        closeLoadingDialog();
                        Toast.makeText(ChargeActivity.this, "系统错误，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Feeds the preview grid from timeList, one cell per time section, showing the period, the
     * energy price and the service price.
     */
    private class TimeCostAdapter extends BaseAdapter {

        /**
         * Caps the cell count at two. For example, null gives 0, a list of 1 gives 1, and a list
         * of 5 gives 2, so getView only ever sees positions 0 and 1.
         */
        @Override
        public int getCount() {
            // Shows at most the first two time sections
            return timeList == null ? 0 : timeList.size() <= 2 ? timeList.size() : 2;
        }

        /**
         * No item or id is exposed. The grid's click listener uses neither and always opens the
         * full list.
         */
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
            // A new cell is inflated on each call and convertView is not reused. The grid holds
            // two cells at most.
            View gridView = View.inflate(ChargeActivity.this,
                    R.layout.item_timecost, null);
            TextView tv_itemcharge_time = (TextView) gridView
                    .findViewById(R.id.tv_itemcharge_time);
            TextView tv_itemcharge_elecost = (TextView) gridView
                    .findViewById(R.id.tv_itemcharge_elecost);
            TextView tv_itemcharge_fuwucost = (TextView) gridView
                    .findViewById(R.id.tv_itemcharge_fuwucost);
            tv_itemcharge_time.setTextColor(Color.parseColor("#666666"));
            tv_itemcharge_elecost.setTextColor(Color.parseColor("#666666"));
            tv_itemcharge_fuwucost.setTextColor(Color.parseColor("#666666"));
            // Positions 0 and 1 are filled the same way from the matching list entry. Each price
            // gets the unit suffix appended, so an ECharge of "1.2" shows as "1.2" followed by
            // that suffix.
            if (position == 0) {
                tv_itemcharge_time.setText(timeList.get(position)
                        .getChargePeroid());
                tv_itemcharge_elecost.setText(timeList.get(position).getECharge() + "元/度");
                tv_itemcharge_fuwucost.setText(timeList.get(position).getSCharge() + "元/度");
            } else if (position == 1) {
                tv_itemcharge_time.setText(timeList.get(position)
                        .getChargePeroid());
                tv_itemcharge_elecost.setText(timeList.get(position).getECharge() + "元/度");
                tv_itemcharge_fuwucost.setText(timeList.get(position).getSCharge() + "元/度");
            }

            return gridView;
        }

    }
}
