/*
 * Shows a charging screen and loops a percent animation on a ShowPercentView. onCreate sets the
 * layout, registers the activity with AppManager, binds the views, reads the pileSN, order_id and
 * token extras, and starts socTimer. Every 100 ms a TimerTask, running on the timer's own thread,
 * posts a runnable to mShowHandler. That runnable steps num through 1..100, wrapping back to 1,
 * and passes it to mChargingProgress. onDestroy cancels the timer so ticks stop with the activity.
 */
package com.evnodex.changdi.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.util.AppManager;
import com.evnodex.changdi.view.ShowPercentView;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

public class SubscribeActivity extends BaseActivity {

    @Bind(R.id.tv_charging_pilesn)
    TextView mChargingPilesn;
    @Bind(R.id.sp_charging_progress)
    ShowPercentView mChargingProgress;
    @Bind(R.id.tv_charging_percent)
    TextView mChargingPercent;
    @Bind(R.id.tv_charging_state)
    TextView mChargingState;
    @Bind(R.id.tv_charging_equantity)
    TextView mChargingEQuantity;
    @Bind(R.id.tv_charging_money)
    TextView mChargingMoney;
    @Bind(R.id.tv_charging_voltage)
    TextView mChargingVoltage;
    @Bind(R.id.tv_charging_electricity)
    TextView mChargingElectricity;
    @Bind(R.id.tv_charging_time)
    TextView mChargingTime;
    @Bind(R.id.bt_charging_stop)
    Button mChargingStop;
    private String pileSN;
    private String token;
    private String orderId;
    private MyApplication application;
    private Timer timer;
    SimpleDateFormat df;
    private Timer socTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charging);
        AppManager.getAppManager().addActivity(this);
        // Must come after setContentView, or the generated binder finds none of the ids and fails.
        ButterKnife.bind(this);
        initView();
        initData();

    }

    private void initView() {
        application = new MyApplication();
        // getStringExtra returns null for any extra the caller did not put, so these three fields
        // can be null.
        pileSN = getIntent().getStringExtra("pileSN");
        orderId = getIntent().getStringExtra("order_id");
        token = getIntent().getStringExtra("token");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // socTimer is always created in initData during onCreate, so it is non-null here.
        // Cancelling it ends the timer thread's future runs.
        socTimer.cancel();
    }

    private void initData() {
        // The null check keeps this to one timer with one scheduled task, even if initData were
        // called again.
        if (socTimer == null) {
            socTimer = new Timer();
            // Zero delay and a 100 ms period, so a full 1 to 100 sweep takes about 10 seconds
            // before it wraps.
            socTimer.scheduleAtFixedRate(new noSOCTask(), 0, 100);
        }
    }

    /**
     * Created in a field initializer, so it is built on the thread that constructs the activity
     * and bound to that thread's looper. Posted runnables therefore run where the views may be
     * touched.
     */
    private Handler mShowHandler = new Handler();
    private int progress = 0;

    /**
     * Read and written only inside the runnables posted to mShowHandler, so every access happens
     * on the handler's thread.
     */
    int num = 0;

    /**
     * Runs on the Timer thread, which must not touch views, so each tick only posts work to
     * mShowHandler.
     */
    class noSOCTask extends TimerTask {
        @Override
        public void run() {
            mShowHandler.post(new Runnable() {
                                  @Override
                                  public void run() {
                                      // Wraps the counter. For example, num 100 resets to 0, then
                                      // the increment makes it 1, so the view shows values 1
                                      // through 100 in a cycle.
                                      if (num == 100) {
                                          num = 0;
                                      }
                                      num++;
                                      mChargingProgress.setPercent(num);
                                      System.out.println(num);
                                  }
                              }
            );
        }
    }
}
