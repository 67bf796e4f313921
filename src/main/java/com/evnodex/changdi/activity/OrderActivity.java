/*
 * Shows one charging order and lets the user go on to payment. The order comes from a
 * StopChargingBean passed in the launching intent under "stopBean"; without it the screen asks the
 * server for the user's unpaid orders and shows the first one. Both paths fill the same text views
 * and set totalMoney, and each sets orderId once its data is in hand. The confirm button forwards
 * orderId and totalMoney to PayActivity and closes this screen, while the back icon only closes
 * it.
 */
package com.evnodex.changdi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.OrderBean;
import com.evnodex.changdi.bean.StopChargingBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.util.LogUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 订单
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_titlebar_lefticon)
    ImageView ivTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView tvTitlebarTitlebar;
    @Bind(R.id.iv_titlebar_righticon)
    ImageView ivTitlebarRighticon;
    @Bind(R.id.tv_titlebar_righttext)
    TextView tvTitlebarRighttext;
    @Bind(R.id.tv_order_orderno)
    TextView tvOrderOrderno;
    @Bind(R.id.tv_order_stationname)
    TextView tvOrderStationname;
    @Bind(R.id.tv_order_address)
    TextView tvOrderAddress;
    @Bind(R.id.tv_order_dianzhuang)
    TextView tvOrderDianzhuang;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_order_ele)
    TextView tvOrderEle;
    @Bind(R.id.tv_order_fuwuprice)
    TextView tvOrderFuwuprice;
    @Bind(R.id.tv_order_costmoney)
    TextView tvOrderCostmoney;
    @Bind(R.id.tv_order_totalcost)
    TextView tvOrderTotalcost;
    @Bind(R.id.btn_order_confirm)
    Button btnOrderConfirm;
    private StopChargingBean stopChargingBean;
    private StopChargingBean.OrderEntity orderEntity;
    private String orderId;
    /**
     * Total consumption as text, shown with a 元 suffix and passed to PayActivity unchanged under
     * "money".
     */
    private String totalMoney;
    /**
     * Set in initView and later used for the user phone and as the toast context in the network
     * callbacks.
     */
    private MyApplication application;
    private String token;
    private String pileSN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        // initView must run before initData, because initData may call requestData, which reads
        // application.
        initView();
        initData();
    }

    private void initView() {
        tvTitlebarTitlebar.setText("订单");
        ivTitlebarLefticon.setVisibility(View.VISIBLE);
        application = (MyApplication) getApplication();
    }

    private void initData() {
        ivTitlebarLefticon.setOnClickListener(this);
        btnOrderConfirm.setOnClickListener(this);
        Intent intent = getIntent();
        // Null when the screen was started without a stop result, which selects the server fetch
        // below.
        stopChargingBean = intent.getParcelableExtra("stopBean");
        if (stopChargingBean != null) {
            orderEntity = stopChargingBean.getOrder();
            totalMoney = orderEntity.getTotalConsumption();
            orderId = orderEntity.getOrderId();
            tvOrderOrderno.setText(orderId);
            tvOrderStationname.setText(orderEntity.getStationName());
            tvOrderAddress.setText(orderEntity.getLocation());
            tvOrderDianzhuang.setText(orderEntity.getPileName());
            // Units are appended as text, so a period of 45 shows as "45分" and an amount of 12.5
            // as "12.5度".
            tvOrderTime.setText(orderEntity.getChargingPeriod() + "分");
            tvOrderEle.setText(orderEntity.getElectricityAmount() + "度");
            tvOrderFuwuprice.setText(orderEntity.getServiceCharge() + "元");
            tvOrderTotalcost.setText(totalMoney + "元");
            // The cost view shows the electricity consumption alone, while the total view shows
            // totalMoney.
            tvOrderCostmoney.setText(orderEntity.getElectricityConsuption() + "元");
        } else {
            // The fetch is asynchronous, so the order views keep their layout defaults until the
            // callback fills them.
            requestData();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_titlebar_lefticon:
                finish();
                break;

            // Until the extra is read or a fetch brings an order, orderId is null and the tap
            // does nothing, so the screen stays open.
            case R.id.btn_order_confirm:
                if (orderId == null) {
                    break;
                }
                LogUtils.toast(this, "确认订单");
                //跳转支付方式
                Intent payIntent = new Intent(this, PayActivity.class);
                // PayActivity gets the id as "order_id" and the total as "money"; finishing
                // afterwards means going back from payment skips this screen.
                payIntent.putExtra("order_id", orderId);
                payIntent.putExtra("money", totalMoney);
                startActivity(payIntent);
                finish();
                break;

        }
    }

    private void requestData() {
        // Only orders in the "UNPAYED" state for the stored phone number are requested.
        HttpUtils.getClient().getOrder(application.getUserPhone(), "UNPAYED").enqueue(new Callback<OrderBean>() {
            @Override
            public void onResponse(Response<OrderBean> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    OrderBean orderBean = response.body();
                    int status = orderBean.getStatus();
                    if (status == 0) {
                        processData(orderBean);
                    } else {
                        // The toast uses the application context rather than the activity.
                        Toast.makeText(application, R.string.net_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(application, R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Toast.makeText(application, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the first entry of the returned list is shown; a null or empty list gives a "数据有问题"
     * toast and leaves orderId null, so confirm keeps doing nothing.
     */
    private void processData(OrderBean orderBean) {
        if (orderBean.getData() != null && !orderBean.getData().isEmpty()) {
            OrderBean.DataEntity dataEntity = orderBean.getData().get(0);
            totalMoney = dataEntity.getTotalConsumption();
            tvOrderOrderno.setText(dataEntity.getOrderId());
            tvOrderStationname.setText(dataEntity.getStationName());
            tvOrderAddress.setText(dataEntity.getLocation());
            tvOrderDianzhuang.setText(dataEntity.getPileName());
            tvOrderTime.setText(dataEntity.getChargingPeriod() + "分");
            tvOrderEle.setText(dataEntity.getElectricityAmount() + "度");
            tvOrderFuwuprice.setText(dataEntity.getServiceCharge() + "元");
            tvOrderTotalcost.setText(totalMoney + "元");
            tvOrderCostmoney.setText(dataEntity.getElectricityConsuption() + "元");
            // orderId is assigned after every view has been filled; from this point a confirm tap
            // forwards it to payment.
            orderId = dataEntity.getOrderId();
        } else {
            Toast.makeText(this, "数据有问题", Toast.LENGTH_SHORT).show();
        }
    }

}
