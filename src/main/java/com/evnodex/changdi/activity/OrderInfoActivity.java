/*
 * Shows the details of one charging order. onCreate sets the layout and binds the views, then
 * initView sets the title and reads the order id from the launching Intent. initData wires the
 * back icon and starts the request. getOrderInfo fetches the order asynchronously behind a loading
 * dialog, and processData copies the first entry of the reply into the text views with unit
 * suffixes. HTTP or transport errors show a short toast instead.
 */
package com.evnodex.changdi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.OrderBean;
import com.evnodex.changdi.http.HttpUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class OrderInfoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_titlebar_lefticon)
    ImageView ivTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView tvTitlebarTitlebar;
    @Bind(R.id.iv_titlebar_righticon)
    ImageView ivTitlebarRighticon;
    @Bind(R.id.tv_titlebar_righttext)
    TextView tvTitlebarRighttext;
    @Bind(R.id.tv_orderinfo_stationname)
    TextView tvOrderinfoStationname;
    @Bind(R.id.tv_orderinfo_address)
    TextView tvOrderinfoAddress;
    @Bind(R.id.tv_orderinfo_pileid)
    TextView tvOrderinfoPileid;
    @Bind(R.id.tv_orderinfo_time)
    TextView tvOrderinfoTime;
    @Bind(R.id.tv_orderinfo_ele)
    TextView tvOrderinfoEle;
    @Bind(R.id.tv_orderinfo_fuwuprice)
    TextView tvOrderinfoFuwuprice;
    @Bind(R.id.tv_orderinfo_chargecost)
    TextView tvOrderinfoChargecost;
    @Bind(R.id.tv_orderinfo_cutmoney)
    TextView tvOrderinfoCutmoney;
    @Bind(R.id.tv_orderinfo_totalmoney)
    TextView tvOrderinfoTotalmoney;
    /**
     * Set once from the Intent extra order_id in initView and read by getOrderInfo. It is null
     * when the extra is absent, and the request is still sent with that value.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and bind must run before initView and
        // initData because both touch the bound views. initView must also run first so that
        // orderId is set before the request starts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderinfo);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitlebarTitlebar.setText("订单信息");
        ivTitlebarLefticon.setVisibility(View.VISIBLE);
        // Fixes the address view's width to three fifths of the screen width in pixels using
        // integer division, e.g. 1080 * 3 / 5 = 648.
        tvOrderinfoAddress.setWidth(getWindowManager().getDefaultDisplay().getWidth() * 3 / 5);
        orderId = getIntent().getStringExtra("order_id");
    }

    private void initData() {
        ivTitlebarLefticon.setOnClickListener(this);
        getOrderInfo();
    }

    private void getOrderInfo() {
        // Every path through the callback closes this dialog: success, a non-success HTTP status
        // and a transport failure.
        showLoadingDialog();
        HttpUtils.getClient()
                .getOrderById(orderId)
                .enqueue(new Callback<OrderBean>() {
                    @Override
                    public void onResponse(Response<OrderBean> response, Retrofit retrofit) {
                        closeLoadingDialog();
                        // isSuccess is true only for a 2xx status. Any other status shows the same
                        // network error toast as a failed connection.
                        if (response.isSuccess()) {
                            OrderBean bean = response.body();
                            processData(bean);
                        } else {
                            Toast.makeText(OrderInfoActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        closeLoadingDialog();
                        Toast.makeText(OrderInfoActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void processData(OrderBean bean) {
        // Only the first entry of the data list is shown; a null or empty list shows nothing.
        if (bean.getData() != null && !bean.getData().isEmpty()) {
            OrderBean.DataEntity entity = bean.getData().get(0);
            tvOrderinfoStationname.setText(entity.getStationName());
            tvOrderinfoAddress.setText(entity.getLocation());
            tvOrderinfoPileid.setText(entity.getPileName());
            // Values are joined as text with their units: minutes, kilowatt-hours (度) and yuan
            // (元). For example, a period of 45 shows as 45分钟.
            tvOrderinfoTime.setText(entity.getChargingPeriod() + "分钟");
            tvOrderinfoEle.setText(entity.getElectricityAmount() + "度");
            tvOrderinfoFuwuprice.setText(entity.getServiceCharge() + "元");
            tvOrderinfoChargecost.setText(entity.getElectricityConsuption() + "元");
            tvOrderinfoTotalmoney.setText(entity.getTotalConsumption() + "元");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title bar back icon is registered with this listener, so any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.iv_titlebar_lefticon:
                finish();
                break;
        }
    }
}
