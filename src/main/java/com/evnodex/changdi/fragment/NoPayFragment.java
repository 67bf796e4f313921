/*
 * Shows the signed-in user's first unpaid charging order and lets the user pay it or pick a
 * coupon. On every onResume the fragment asks the server for orders with state UNPAYED for the
 * phone held by the application. A good reply with data shows the order block and confirm button,
 * and an empty list shows the note instead. processData copies the first order into the bound
 * views and keeps its id and total, which the confirm tap passes to PayActivity. The coupon line
 * opens MyCouponActivity for a result, and onActivityResult writes the chosen discount back into
 * that line.
 */
package com.evnodex.changdi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.activity.MyCouponActivity;
import com.evnodex.changdi.activity.PayActivity;
import com.evnodex.changdi.bean.OrderBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.util.LogUtils;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class NoPayFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in initView from the host; supplies the user phone for the query and is the context for
     * every toast.
     */
    private MyApplication application;

    /**
     * The bound fields must stay non-private because the binder assigns them directly.
     */
    @Bind(R.id.tv_nopay_nnumber)
    TextView mNopayNum;
    @Bind(R.id.tv_nopay_name)
    TextView mNopayName;
    @Bind(R.id.tv_nopay_pileid)
    TextView mNopayPileid;
    @Bind(R.id.tv_nopay_time)
    TextView mNopayTime;
    @Bind(R.id.tv_nopay_ele)
    TextView mNopayEle;
    @Bind(R.id.tv_nopay_chargecost)
    TextView mNopayChargecost;
    @Bind(R.id.tv_nopay_servemoney)
    TextView mNopayServemoney;
    @Bind(R.id.tv_nopay_cutmoney)
    TextView mNopayCutmoney;
    @Bind(R.id.tv_nopay_totalmoney)
    TextView mNopayTotalMoney;
    @Bind(R.id.btn_nopay_confirm)
    Button mNopayConfirm;
    @Bind(R.id.ll_nopay)
    LinearLayout llNopay;
    @Bind(R.id.tv_nopay_note)
    TextView tvNopayNote;
    @Bind(R.id.tv_nopay_position)
    TextView mNopayPosition;

    /**
     * Both stay null until processData runs on a reply that has at least one order.
     */
    private String totalMoney;
    private String orderId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent, so the container argument is not used.
        View view = View.inflate(getActivity(), R.layout.fragment_nopay, null);
        // Binding must come before initView and initData because both dereference bound views.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        // Set here because onCreateView runs before onResume, which calls requestData and reads
        // application.
        application = (MyApplication) getActivity().getApplication();
        // Makes the location text three fifths of the screen width. Multiplying before dividing
        // keeps integer precision: 1080 * 3 / 5 = 648, while 3 / 5 on its own would be 0.
        mNopayPosition.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth() * 3 / 5);
    }

    private void initData() {
        // Only the confirm button and the coupon text get this listener, matching the two cases in
        // onClick.
        mNopayConfirm.setOnClickListener(this);
        mNopayCutmoney.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting in onResume rather than onCreateView refreshes the order each time the screen
        // comes back, for example after PayActivity closes.
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // UNPAYED is the order-state filter sent with the phone; the reply is handled
        // asynchronously in the callback.
        Call<OrderBean> call=HttpUtils.getClient().getOrder(application.getUserPhone(),"UNPAYED");
        call.enqueue(new Callback<OrderBean>() {
            @Override
            public void onResponse(Response<OrderBean> response, Retrofit retrofit) {
                // isSuccess checks the HTTP result, and status is then the server's own code,
                // where only 0 counts as success.
                if(response.isSuccess()){
                    OrderBean orderBean=response.body();
                    int status=orderBean.getStatus();
                    if(status==0){
                        // A null data list and an empty one are treated the same: the note is
                        // shown and the order block and confirm button are hidden.
                        if(orderBean.getData()!=null && !orderBean.getData().isEmpty()){
                            llNopay.setVisibility(View.VISIBLE);
                            tvNopayNote.setVisibility(View.GONE);
                            mNopayConfirm.setVisibility(View.VISIBLE);
                            processData(orderBean);
                        }else {
                            llNopay.setVisibility(View.GONE);
                            tvNopayNote.setVisibility(View.VISIBLE);
                            mNopayConfirm.setVisibility(View.GONE);
                        }
                    }else {
                        // A nonzero status and a failed HTTP reply give different messages, and
                        // transport errors reach onFailure with a third message.
                        Toast.makeText(application, R.string.data_error, Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(application, R.string.visit_fail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Toast.makeText(application, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 处理数据
     */
    private void processData(OrderBean orderBean) {
        // Only the first order in the list is shown and paid, even when the server returns
        // several.
        OrderBean.DataEntity dataEntity=orderBean.getData().get(0);
        // The total is kept as the server's string, so the same text is displayed and passed on as
        // the money extra.
        totalMoney=dataEntity.getTotalConsumption();
        mNopayNum.setText(dataEntity.getOrderId());
        mNopayName.setText(dataEntity.getStationName());
        mNopayPileid.setText(dataEntity.getPileName());
        mNopayTime.setText(dataEntity.getChargingPeriod());
        mNopayEle.setText(dataEntity.getElectricityAmount());
        mNopayChargecost.setText(dataEntity.getElectricityConsuption());
        mNopayTotalMoney.setText(totalMoney);
        mNopayPosition.setText(dataEntity.getLocation());
        mNopayServemoney.setText(dataEntity.getServiceCharge());
        // orderId holds the same value that mNopayNum displays.
        orderId=dataEntity.getOrderId();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Hands the saved order id and total to PayActivity under the keys order_id and money.
            case R.id.btn_nopay_confirm:
                Intent payIntent = new Intent(getActivity(), PayActivity.class);
                payIntent.putExtra("order_id",orderId);
                payIntent.putExtra("money", totalMoney);
                startActivity(payIntent);
                break;
            case R.id.tv_nopay_cutmoney:
                // Request code 0 marks the coupon pick that onActivityResult checks for, and the
                // extra from=pay goes to the coupon screen.
                startActivityForResult(new Intent(getActivity(), MyCouponActivity.class).putExtra("from", "pay"), 0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 (the coupon picker, MyCouponActivity) with result code 1 is handled.
        if (requestCode == 0 && resultCode == 1) {
            // The discount arrives as a String under cutmoney and is shown with 元 appended, so "5"
            // becomes "5元". Only the text changes; totalMoney keeps its value.
            String cutmoney = (String) data.getExtras().get("cutmoney");
            LogUtils.d("cutmoney: " + cutmoney);
            mNopayCutmoney.setText(cutmoney + "元");
        }
    }
}
