/*
 * Runs one screen in two modes, chosen on every resume from the application's charging flag and
 * the user's phone: a barcode scanner over a camera preview, or a live charging panel. In scan
 * mode the surface callbacks open the camera through CameraManager and start a
 * CaptureActivityHandler, which calls back handleDecode; the decoded text is looked up as a pile
 * serial, and a match opens ChargeActivity. In charging mode monitorGoon fills orderId, pileSN and
 * token, and monitorChargingStatus is polled by pull-to-refresh and by a six-second Timer that
 * posts onto mShowHandler. stopCharging ends the session and either rebuilds scan mode in place or
 * opens OrderActivity. The location passed to the pile list comes from a sticky EventBus event,
 * received between onStart and onStop.
 */
package com.evnodex.changdi.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.activity.ChargeActivity;
import com.evnodex.changdi.activity.InputCodeActivity;
import com.evnodex.changdi.activity.OrderActivity;
import com.evnodex.changdi.activity.PileStateActvity;
import com.evnodex.changdi.bean.FindPileBean;
import com.evnodex.changdi.bean.LocationEvent;
import com.evnodex.changdi.bean.MonitorChargingBean;
import com.evnodex.changdi.bean.PileBean;
import com.evnodex.changdi.bean.StopChargingBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.view.ShowPercentView;
import com.evnodex.changdi.view.scan.camera.CameraManager;
import com.evnodex.changdi.view.scan.decoding.CaptureActivityHandler;
import com.evnodex.changdi.view.scan.decoding.DecodeHandlerInterface;
import com.evnodex.changdi.view.scan.decoding.InactivityTimer;
import com.evnodex.changdi.view.scan.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Acts as the surface callback for the preview and as the DecodeHandlerInterface the decoding
 * pipeline calls for the viewfinder, the handler and the decoded results.
 */
public class ScanFragment extends Fragment implements SurfaceHolder.Callback, DecodeHandlerInterface {
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    /**
     * MediaPlayer volume on its 0 to 1 scale, applied to both channels, so the beep plays at one
     * tenth of the stream volume.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private boolean vibrate;
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private CaptureActivityHandler handler;
    private View view;
    private MyApplication application;
    /**
     * Cached copy of the application's charging flag, read in onCreateView and initView. onPause
     * and onDestroy use this copy to decide whether the camera side was set up.
     */
    private boolean isCharging;
    /**
     * Action of the broadcast sent by sendBroadcastToFragment; receivers read the text from the
     * "result" extra.
     */
    public static final String SCAN_RESULT_ACTION = "com.zxing.fragment.ACTION_SCAN_RESULT";
    private Button cbScanKaideng;
    private Camera camera;
    @Bind(R.id.rl_titlebar_bg)
    RelativeLayout titlebar;
    @Bind(R.id.sp_charging_progress)
    ShowPercentView mChargingProgress;
    @Bind(R.id.tv_charging_percent)
    TextView mChargingPercent;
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
    private RelativeLayout charging;
    private LinearLayout scan;
    @Bind(R.id.iv_charging_car)
    ImageView mChargingCar;
    @Bind(R.id.tv_charging_pilesn)
    TextView mChargingPilesn;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView tvTitlebarTitlebar;
    @Bind(R.id.ptr_charging)
    PullToRefreshScrollView ptrCharging;
    private Dialog progressDialog;
    /**
     * Null until monitorGoon succeeds; it is cleared after a stop so the next charging session is
     * looked up again.
     */
    private String orderId;
    /**
     * Session token from monitorGoon, sent only with the stop request.
     */
    private String token;
    /**
     * Filled from LocationEvent and null until one arrives; both values are passed on to
     * PileStateActvity.
     */
    private Double longitude;
    private Double latitude;

    @Bind(R.id.btn_scan_select)
    Button mBtScanSelect;

    private Button btnScanInput;
    /**
     * Pile serial from monitorGoon. It is sent with the status and stop requests and shown when
     * the server returns no data.
     */
    private String pileSN;
    private String stationId;
    @Bind(R.id.viewfinder_view)
    ViewfinderView viewfinder_view;
    /**
     * timer drives RefreshTask every six seconds and socTimer drives the ring animation every 50
     * ms. Each is null while stopped, which the start methods check so that a second timer is
     * never added.
     */
    private Timer timer;
    private Timer socTimer;
    /**
     * Timer tasks run on the Timer's own thread, so they post their work here to touch views on
     * the thread that created the fragment.
     */
    private Handler mShowHandler=new Handler();
    private int progress=0;
    @Bind(R.id.ll_charge_left1)
    LinearLayout llChargeLeft1;
    @Bind(R.id.ll_charge_left2)
    LinearLayout llChargeLeft2;
    @Bind(R.id.ll_charge_right1)
    LinearLayout llChargeRight1;
    @Bind(R.id.ll_charge_right2)
    LinearLayout llChargeRight2;
    /**
     * Animation counter shared by the noSOCTask ticks. It runs from 1 to 100 and is reset to 0
     * after a stop that produces an order.
     */
    private int num=0;
    Thread updateThread;


    /**
     * Inflates the layout, binds the views and caches the charging flag. The mode is chosen later,
     * in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("sys", "charge onCreatView()");
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.activity_scan, container, false);
        // A new view has no surface yet; surfaceCreated and surfaceDestroyed track it from here.
        hasSurface = false;
        ButterKnife.bind(this, view);
        application = (MyApplication) getActivity().getApplication();
        isCharging = application.getIsCharging();
        return view;
    }

    /**
     * Shows either the charging panel or the scan area, using the same test as initData so the two
     * always agree. It runs on each resume and again after a stop with no charge.
     */
    private void initView() {
        charging = (RelativeLayout) view.findViewById(R.id.rl_charge_layout);
        scan = (LinearLayout) view.findViewById(R.id.ll_charge_scan);
        tvTitlebarTitlebar.setText("充电");
        // An alpha of 205 out of 255 leaves the title bar about 80% opaque over the content.
        titlebar.getBackground().setAlpha(205);
        isCharging = application.getIsCharging();
        if (isCharging && !TextUtils.isEmpty(application.getUserPhone())) {
            charging.setVisibility(View.VISIBLE);

            scan.setVisibility(View.GONE);
            // Each of the four columns gets half the display width. A 1080-pixel-wide screen gives
            // 540 pixels per column, so two columns fill each row.
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams leftParams1= (LinearLayout.LayoutParams) llChargeLeft1.getLayoutParams();
            leftParams1.width=width/2;
            llChargeLeft1.setLayoutParams(leftParams1);
            LinearLayout.LayoutParams leftParams2= (LinearLayout.LayoutParams) llChargeLeft2.getLayoutParams();
            leftParams2.width=width/2;
            llChargeLeft2.setLayoutParams(leftParams2);
            LinearLayout.LayoutParams rightParams1= (LinearLayout.LayoutParams) llChargeRight1.getLayoutParams();
            rightParams1.width=width/2;
            llChargeRight1.setLayoutParams(rightParams1);
            LinearLayout.LayoutParams rightParams2= (LinearLayout.LayoutParams) llChargeRight2.getLayoutParams();
            rightParams2.width=width/2;
            llChargeRight2.setLayoutParams(rightParams2);
        } else {
            scan.setVisibility(View.VISIBLE);
            charging.setVisibility(View.GONE);


        }
    }

    /**
     * Wires whichever mode initView chose. It must run after initView, because it uses the
     * charging and scan layouts found there.
     */
    private void initData() {
        if (isCharging && !TextUtils.isEmpty(application.getUserPhone())) {
            // The session is looked up only when no orderId is held. The answer arrives
            // asynchronously, so the status request below still goes out with the old values,
            // which are null the first time.
            if (orderId == null) {
                monitorGoon();
            }
            monitorChargingStatus();
            mChargingStop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    stopCharging();
                }
            });
            // The refresh timer also fires at once, so a first resume sends two status requests.
            // startTimer does nothing if a timer is already running.
            startTimer();
            ptrCharging.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    monitorChargingStatus();
                }
            });
        } else {
            // CameraManager must be set up before initCamera and the torch button call
            // CameraManager.get().
            CameraManager.init(getActivity().getApplication());
            // A surface that outlived a pause is still there, so the check below opens the camera
            // on it at once; otherwise surfaceCreated opens it.
            inactivityTimer = new InactivityTimer(getActivity());

            scan.setVisibility(View.VISIBLE);
            charging.setVisibility(View.GONE);

            SurfaceView surfaceView = (SurfaceView) view.findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            if (hasSurface) {
                System.out.println("hasSurface" + surfaceHolder);
                initCamera(surfaceHolder);
            } else {
                surfaceHolder.addCallback(this);

                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
            // Null formats and a null character set are what CaptureActivityHandler receives when
            // initCamera creates it.
            decodeFormats = null;
            characterSet = null;

            // The beep is kept only in normal ringer mode; silent and vibrate modes turn it off.
            // Vibration is always on.
            playBeep = true;
            AudioManager audioService = (AudioManager)getActivity().getSystemService(getActivity().AUDIO_SERVICE);
            if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                playBeep = false;
            }
            initBeepSound();
            vibrate = true;

            ButterKnife.bind(getActivity());
            btnScanInput = (Button)view.findViewById(R.id.btn_scan_input);
            btnScanInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), InputCodeActivity.class);
                    startActivity(intent);
                }
            });

            // Opens the pile list with the last known location, which may still be null if no
            // LocationEvent has arrived.
            mBtScanSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PileStateActvity.class);
                    intent.putExtra("from", "Scan");
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("latitude", latitude);
                    startActivity(intent);
                }
            });

            cbScanKaideng = (Button) view.findViewById(R.id.cb_scan_kaideng);
            cbScanKaideng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The camera is fetched on each click because it exists only while the driver
                    // is open. The button's selected state flips even when the camera is null or
                    // has no torch.
                    camera = CameraManager.get().getCamera();
                    if (cbScanKaideng.isSelected()){
                        cbScanKaideng.setSelected(false);
                        turnLightOff(camera);
                    } else {
                        cbScanKaideng.setSelected(true);
                        turnLightOn(camera);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        Log.i("sys", "charge onResume()");
        super.onResume();
        initView();
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("sys", "charge onCreat()");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        Log.i("sys", "charge onStop()");
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        Log.i("sys", "charge onStart()");
        super.onStart();
        EventBus.getDefault().register(this);
    }
    @Override
    public void onPause() {
        Log.i("sys", "charge onPause()");
        super.onPause();
        // Whichever timers exist are cancelled; onResume starts the refresh timer again, and the
        // next non-DC status starts the ring's timer.
        if (timer != null || socTimer!=null) {
            stopSOCTimer();
            stopTimer();
        }
        // Stops the decode handler before the camera driver closes. Nulling it lets initCamera
        // build a fresh one after the next resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        // The driver is opened only in scan mode, so it is closed only then, judged by the cached
        // flag.
        if (!isCharging || TextUtils.isEmpty(application.getUserPhone())) {
            CameraManager.get().closeDriver();
        }
    }

    @Override
    public void onDestroy() {
        Log.i("sys", "charge onDestroy()");
        // inactivityTimer is created only in the scan branch of initData, so it is shut down only
        // when the cached flag says scan mode.
        if (!isCharging) {
            inactivityTimer.shutdown();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Sends the text through the activity as a broadcast with SCAN_RESULT_ACTION.
     */
    public void sendBroadcastToFragment(String result) {
        Intent intent = new Intent();
        intent.setAction(SCAN_RESULT_ACTION);
        intent.putExtra("result", result);
        getActivity().sendBroadcast(intent);
    }

    /**
     * Opens the camera on the given surface. If that throws an IOException or a RuntimeException,
     * it returns without creating a handler, so no decoding runs until the next surface or resume.
     * An existing handler is kept rather than replaced.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Opens the camera only on the first creation after hasSurface was cleared, and only in scan
     * mode.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            if (!isCharging || TextUtils.isEmpty(application.getUserPhone())) {
                System.out.println("holder" + holder);
                initCamera(holder);
            }
        }
    }

    /**
     * Clearing the flag makes the next surfaceCreated, or the next initData, treat the surface as
     * new.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinder_view;
    }

    /**
     * Returns null when the camera failed to open and after onPause.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Called with each decoded result. It resets the inactivity timer and plays the beep and
     * vibration before checking the text, so feedback happens even for an empty result.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        String resultString = rawResult.getText();

        if (resultString.equals("")) {
            Toast.makeText(getActivity(), "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            requestPileData(resultString);
        }
    }

    public void drawViewfinder() {
        viewfinder_view.drawViewfinder();
    }

    /**
     * Builds the beep player once and reuses it after that. If preparing fails the player is
     * released and left null, and playBeepSoundAndVibrate then skips the sound.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Play the beep on the music stream.
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator)getActivity().getSystemService(getActivity().VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    private static final long VIBRATE_DURATION = 200L;

    /**
     * Rewinds after each play, so the next start plays the beep from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    public void resturnScanResult(int resultCode, Intent intent) {

    }


    /**
     * Opens the URL in whatever app handles ACTION_VIEW. The flag clears that activity when the
     * task is reset.
     */
    public void launchProductQuary(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW ,Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        startActivity(intent);
    }

    /**
     * Looks up the scanned serial. Only a successful response with status 0 opens ChargeActivity,
     * passing the pile bean, its station id and its time-section list. Any other status, an HTTP
     * error or a failure shows net_error.
     */
    private void requestPileData(String scannedSN) {
        Call<PileBean> call = HttpUtils.getClient().getChargingPileBySN(scannedSN);
        call.enqueue(new Callback<PileBean>() {
            @Override
            public void onResponse(Response<PileBean> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    PileBean pileBean = response.body();
                    int status = pileBean.getStatus();
                    if (status == 0) {
                        Intent intent = new Intent(getActivity(), ChargeActivity.class);
                        intent.putExtra("pileInfo", pileBean);
                        intent.putExtra("stationId", pileBean.getData().getStationId());
                        intent.putParcelableArrayListExtra("timesection", (ArrayList<? extends Parcelable>) pileBean.getList());
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Does nothing when the camera is null, no flash modes are reported, the torch is already on,
     * or torch mode is unsupported.
     */
    public void turnLightOn(Camera mCamera) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        // Check if camera flash exists
        if (flashModes == null) {
            return;
        }
        String flashMode = parameters.getFlashMode();
        if (!Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
            // Turn on the flash

            if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                mCamera.setParameters(parameters);
            }
        }
    }

    /**
     * Mirrors turnLightOn, but shows a toast when the off mode is not supported.
     */
    public void turnLightOff(Camera mCamera) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        if (parameters == null) {
            return;
        }
        List<String> flashModes = parameters.getSupportedFlashModes();
        String flashMode = parameters.getFlashMode();
        // Check if camera flash exists
        if (flashModes == null) {
            return;
        }
        if (!Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
            // Turn off the flash
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(parameters);
            } else {
                Toast.makeText(getActivity(), "您的手机不支持闪光灯", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Queries the status of the current order, pile and phone. It is shared by initData, the
     * pull-to-refresh listener and RefreshTask.
     */
    private void monitorChargingStatus() {
        Call<MonitorChargingBean> call = HttpUtils.getClient().monitorChargingStatus(orderId, pileSN, application.getUserPhone());
        call.enqueue(new Callback<MonitorChargingBean>() {
            @Override
            public void onResponse(Response<MonitorChargingBean> response, Retrofit retrofit) {
                // The refresh is completed in both callbacks, so the pull indicator stops whatever
                // the outcome.
                ptrCharging.onRefreshComplete();
                if (response.isSuccess()) {
                    MonitorChargingBean monitor = response.body();
                    monitorCharge(monitor);
                } else {
                    Toast.makeText(getActivity(), "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ptrCharging.onRefreshComplete();
                Toast.makeText(getActivity(), "系统异常，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Updates the panel from one status reply. A nonzero status shows the server's message. Null
     * data zeroes the readouts and shows the stored pileSN.
     */
    private void monitorCharge(MonitorChargingBean monitor) {
        if (monitor.getStatus() == 0) {
            MonitorChargingBean.DataEntity dataEntity = monitor.getData();
            if (dataEntity != null){
                // The panel checks whether the pile serial contains "DC". Those piles report a
                // state of charge, which is drawn as the percent, its whole part, or 0 when
                // empty. Other piles get an animated ring instead.
                if (dataEntity.getPileSN().indexOf("DC")!=-1){
                    mChargingPercent.setVisibility(View.VISIBLE);
                    mChargingCar.setVisibility(View.GONE);
                    mChargingPercent.setText(dataEntity.getGunCurrentSOC()+" %");
                    // For example, a state of charge of "80.5" is shown as "80.5 %", while the
                    // ring is set to 80.
                    mChargingProgress.setPercent(TextUtils.isEmpty(dataEntity.getGunCurrentSOC())
                            ? 0 : (int) Double.parseDouble(dataEntity.getGunCurrentSOC()));
                }else {
                    mChargingPercent.setVisibility(View.GONE);
                    mChargingCar.setVisibility(View.VISIBLE);
                    // startSOCTimer does nothing if the animation is already running, so repeated
                    // polls don't stack timers. After the next tick, the ring shows num instead of
                    // progress.
                    startSOCTimer();
                    mChargingProgress.setPercent(progress);
                }


                String usedPower = dataEntity.getUsedPower();
                String usedTime = dataEntity.getUsedTime();
                String consumption = dataEntity.getConsumption();
                String voltage = dataEntity.getGunOutputVoltage();
                String current = dataEntity.getGunoutputCurrent();

                // Each readout shows "0" when the server leaves that value empty or null.
                mChargingEQuantity.setText(TextUtils.isEmpty(usedPower) ? "0" : usedPower);
                mChargingTime.setText(TextUtils.isEmpty(usedTime) ? "0" : usedTime);
                mChargingMoney.setText(TextUtils.isEmpty(consumption) ? "0" : consumption);
                mChargingVoltage.setText(TextUtils.isEmpty(voltage) ? "0" : voltage);
                mChargingElectricity.setText(TextUtils.isEmpty(current) ? "0" : current);
                mChargingPilesn.setText(dataEntity.getPileSN());
            } else {
                emptyData();
                mChargingPilesn.setText(pileSN);
            }
        } else {
            Toast.makeText(getActivity(), monitor.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resets the five readouts. The pile serial and the ring are left as they are.
     */
    private void emptyData() {
        mChargingEQuantity.setText("0");
        mChargingTime.setText("0");
        mChargingMoney.setText("0");
        mChargingVoltage.setText("0");
        mChargingElectricity.setText("0");

    }

    /**
     * Shows the loading dialog first; both callbacks close it before handling the reply.
     */
    private void stopCharging() {
        showLoadingDialog();
        Call<StopChargingBean> call = HttpUtils.getClient().stopCharging(orderId, pileSN,application.getUserPhone(), token);
        call.enqueue(new Callback<StopChargingBean>() {
            @Override
            public void onResponse(Response<StopChargingBean> response, Retrofit retrofit) {
                closeLoadingDialog();
                if (response.isSuccess()) {
                    StopChargingBean stopChargingBean = response.body();
                    String msg = stopChargingBean.getMsg();
                    if (stopChargingBean.getStatus() == 0) {
                        // A "zero" message means the session stopped without a charge. The view is
                        // rebuilt in scan mode in place, and orderId is cleared so the next session
                        // is looked up again. Any other success opens OrderActivity and clears
                        // orderId and the animation counter.
                        if ("zero".equals(msg)) {
                            stopTimer();
                            stopSOCTimer();
                            application.setIsCharging(false);
                            orderId = null;
                            initView();
                            initData();
                            Toast.makeText(getActivity(), "未产生费用，无订单生产", Toast.LENGTH_SHORT).show();
                        } else {
                            stopTimer();
                            stopSOCTimer();
                            application.setIsCharging(false);
                            orderId = null;
                            num=0;
                            Intent intent = new Intent(getActivity(), OrderActivity.class);
                            intent.putExtra("stopBean", stopChargingBean);
                            startActivity(intent);
                        }
                        // Runs after either success branch, so the readouts are zeroed whether or
                        // not an order was produced.
                        emptyData();
                    } else {
                        Toast.makeText(getActivity(), msg,Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                closeLoadingDialog();
                Toast.makeText(getActivity(), "系统错误，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reapplies the panel visibility from the application's flag, then shows a new,
     * non-dismissable-by-touch loading dialog. Each call replaces the stored dialog.
     */
    public void showLoadingDialog() {
        if (application.getIsCharging()) {
            charging.setVisibility(View.VISIBLE);
            scan.setVisibility(View.GONE);
        } else {
            scan.setVisibility(View.VISIBLE);
            charging.setVisibility(View.GONE);
        }
        progressDialog = new Dialog(getActivity(), R.style.notitle_dialog);
        progressDialog.setContentView(R.layout.net_loading);
        progressDialog.setCanceledOnTouchOutside(false);
        // Returning false leaves every key, Back included, to the dialog's default handling.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                return false;
            }
        });
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog is showing. Otherwise it dismisses the dialog and drops the
     * reference.
     */
    public void closeLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Asks the server for the user's current charging session and stores its token, orderId and
     * pileSN for the status and stop requests.
     */
    private void monitorGoon() {
        Call<FindPileBean> call = HttpUtils.getClient().monitorGoon(application.getUserPhone());
        call.enqueue(new Callback<FindPileBean>() {
            @Override
            public void onResponse(Response<FindPileBean> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    FindPileBean monitor = response.body();
                    int status = monitor.getStatus();
                    String msg = monitor.getMsg();
                    if (status == 0) {
                        // A "nocharging" message leaves the stored session fields unchanged.
                        if ("nocharging".equals(msg)) {
                            Toast.makeText(getActivity(), "未充电或充电已结束", Toast.LENGTH_SHORT).show();
                        } else {
                            token = monitor.getToken();
                            orderId = monitor.getOrderId();
                            pileSN = monitor.getPileSN();
                            System.out.println("orderId" + orderId);
                        }
                    } else {
                        Toast.makeText(getActivity(), "系统错误，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Toast.makeText(getActivity(), "系统错误，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Because the subscription is sticky, the last posted location is delivered as soon as onStart
     * registers.
     */
    @Subscribe(sticky = true)
    public void onEvent(LocationEvent locationEvent) {
        longitude = locationEvent.getLongitude();
        latitude = locationEvent.getLatitude();

    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Runs the first refresh immediately, then every 6000 ms until stopTimer.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new RefreshTask(),0,6000);
        }
    }
    private void stopSOCTimer() {
        if (socTimer != null) {
            socTimer.cancel();
            socTimer = null;
        }
    }

    /**
     * Ticks every 50 ms, so one full sweep of 100 steps takes 5 seconds.
     */
    private void startSOCTimer() {
        if (socTimer == null) {
            socTimer = new Timer();
            socTimer.scheduleAtFixedRate(new noSOCTask(),0,50);
        }
    }
    class noSOCTask extends TimerTask{

        @Override
        public void run() {
            mShowHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Wraps num from 100 back to 0 before incrementing, so it cycles through 1 to
                    // 100. For example, 99 becomes 100, and the next tick gives 1.
                    if (num == 100) {
                        num = 0;
                    }
                    num++;
                    mChargingProgress.setPercent(num);
                }
            });
        }
    }
    /**
     * Posts a status poll to the main handler on each six-second tick.
     */
    class RefreshTask extends TimerTask{

        @Override
        public void run() {
            mShowHandler.post(new Runnable() {
                @Override
                public void run() {
                    monitorChargingStatus();
                }
            });

        }
    }
}
