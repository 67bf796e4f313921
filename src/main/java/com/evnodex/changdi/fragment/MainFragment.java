/*
 * Drives the home screen inside MainActivity by binding the title bar, feature tiles and image
 * banner, and routing their taps through one onClick switch. The banner cycles four drawables and
 * is an ignored view of the activity's sliding menu from initData until onDestroyView. The
 * rl_main_queryele tile checks the stored user phone and either prompts for login or sends an
 * asynchronous request whose reply shows a toast or opens ChargingActivity.
 */
package com.evnodex.changdi.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.activity.ChargingActivity;
import com.evnodex.changdi.activity.LoginActivity;
import com.evnodex.changdi.activity.MainActivity;
import com.evnodex.changdi.activity.MapActivity;
import com.evnodex.changdi.activity.ScanActivity;
import com.evnodex.changdi.activity.SearchActivity;
import com.evnodex.changdi.bean.FindPileBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.util.LogUtils;
import com.evnodex.changdi.view.SimpleImageBanner;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class MainFragment extends Fragment implements View.OnClickListener {
    @Bind(R.id.iv_titlebar_lefticon)
    ImageView ivTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView tvTitlebarTitlebar;
    @Bind(R.id.iv_titlebar_righticon)
    ImageView ivTitlebarRighticon;
    @Bind(R.id.tv_titlebar_righttext)
    TextView tvTitlebarRighttext;
    @Bind(R.id.scanicon)
    ImageView scanicon;
    @Bind(R.id.rl_main_scan)
    RelativeLayout rlMainScan;
    @Bind(R.id.rl_main_yuyue)
    RelativeLayout rlMainYuyue;
    @Bind(R.id.tv_zuixin)
    TextView tvZuixin;
    @Bind(R.id.rl_main_huodong)
    RelativeLayout rlMainHuodong;
    @Bind(R.id.rl_main_findpile)
    RelativeLayout rlMainFindpile;
    @Bind(R.id.rl_main_charge)
    RelativeLayout rlMainCharge;
    @Bind(R.id.rl_main_queryele)
    RelativeLayout rlMainQueryele;
    @Bind(R.id.rb_main_home)
    RadioButton rbMainHome;
    @Bind(R.id.rb_main_mine)
    RadioButton rbMainMine;
    @Bind(R.id.main_radiogroup)
    RadioGroup mainRadiogroup;
    @Bind(R.id.fragment_main_container)
    RelativeLayout fragmentMainContainer;
    @Bind(R.id.top_banner)
    RelativeLayout top_banner;
    @Bind(R.id.banner_circle)
    SimpleImageBanner banner;
    @Bind(R.id.indicator_circle)
    RoundCornerIndicaor indicator;

    private Double latitude;
    private Double longitude;
    private String  pileSN, orderId;
    private ArrayList<Integer> resList;
    private MyApplication application;

    private SlidingMenu slidingMenu;
    private int[] resIds = new int[]{
            R.drawable.main_toppic,
            R.drawable.main_toppic2,
            R.drawable.main_toppic,
            R.drawable.main_toppic2
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before initData, which dereferences the bound views straight
        // away, and it throws if any bound id is missing from fragment_main.
        View view = View.inflate(getActivity(), R.layout.fragment_main, null);
        ButterKnife.bind(this, view);
        application = (MyApplication) getActivity().getApplication();
        initData();

        return view;
    }

    private void initData() {
        // The cast requires the host to be a MainActivity; any other activity makes it throw
        // ClassCastException. The returned menu is kept for the toggles in onClick and for the
        // cleanup in onDestroyView.
        slidingMenu = ((MainActivity)getActivity()).getSlidingMenu();
        // The banner area is registered as ignored so drags starting on it are left to the banner
        // instead of opening the sliding menu, and onDestroyView undoes this.
        slidingMenu.addIgnoredView(top_banner);

        ivTitlebarRighticon.setVisibility(View.VISIBLE);

        ivTitlebarLefticon.setImageResource(R.drawable.main_cela);
        ivTitlebarLefticon.setOnClickListener(this);
        ivTitlebarRighticon.setOnClickListener(this);
        rbMainMine.setOnClickListener(this);
        rlMainCharge.setOnClickListener(this);
        rlMainScan.setOnClickListener(this);
        rlMainHuodong.setOnClickListener(this);
        rlMainQueryele.setOnClickListener(this);
        rlMainFindpile.setOnClickListener(this);
        rlMainYuyue.setOnClickListener(this);

        // Boxes the four drawable ids of resIds into a list for setSource. With four entries, the
        // indicator below is told to draw 4 pages, so its count stays equal to the banner's.
        resList = new ArrayList<>();
        for (int i = 0; i < resIds.length; i++) {
            resList.add(resIds[i]);
        }
        banner.setSource(resList).startScroll();
        indicator.setViewPager(banner.getViewPager(), resList.size());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, and two pairs share behavior: rb_main_mine and the left title
        // icon both toggle the sliding menu, while rl_main_charge and the right title icon both
        // open MapActivity.
        switch (v.getId()) {
            case R.id.rb_main_mine:
                slidingMenu.toggle();
                break;
            case R.id.rl_main_scan:
                Intent scanIntent = new Intent(getActivity(), ScanActivity.class);
                startActivity(scanIntent);
                break;
            case R.id.rl_main_yuyue:
                // rl_main_yuyue and rl_main_huodong show the same fixed short toast and start
                // nothing.
                Toast.makeText(getActivity(), "此功能尚未开通，敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_main_huodong:
                Toast.makeText(getActivity(), "此功能尚未开通，敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_main_findpile:
                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.rl_main_charge:
                Intent mapIntent = new Intent(getActivity(), MapActivity.class);
                startActivity(mapIntent);
                break;
            case R.id.rl_main_queryele:
                // Disabled until the charging query returns
                rlMainQueryele.setClickable(false);
                // TextUtils.isEmpty treats both a null phone and an empty phone as not logged in.
                // This branch re-enables the tile at once because no request is made.
                if (TextUtils.isEmpty(application.getUserPhone())) {
                    rlMainQueryele.setClickable(true);
                    showDialog();
                } else {
                    // Repeated taps cannot start a second request while this one is in flight,
                    // since on this path only monitorGoon's callbacks restore clickability.
                    monitorGoon();
                }
                break;
            case R.id.iv_titlebar_lefticon:
                slidingMenu.toggle();
                break;
            case R.id.iv_titlebar_righticon:
                Intent intent = new Intent(getActivity(), MapActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The positive button starts LoginActivity with extra comefrom=frommenu, and the negative one
     * only dismisses. No result comes back to this fragment, so the user must tap the tile again
     * after logging in.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("您尚未登录，请先登录");
        builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("comefrom", "frommenu");
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void monitorGoon(){
        // enqueue runs the request asynchronously, so this method returns immediately and the
        // result arrives in one of the two callbacks below.
        HttpUtils.getClient().monitorGoon(application.getUserPhone()).enqueue(new Callback<FindPileBean>() {
            @Override
            public void onResponse(Response<FindPileBean> response, Retrofit retrofit) {
                // When the reply arrives, the fragment may already be detached or its views
                // unbound, which nulls rlMainQueryele. In either case the reply is dropped,
                // including the tile's clickability reset.
                if (getActivity() == null || rlMainQueryele == null) return;
                rlMainQueryele.setClickable(true);
                // isSuccess covers only 2xx HTTP codes, and other codes get the net_error toast.
                // For a 2xx reply, status 0 with msg nocharging shows a toast, status 0 with any
                // other msg opens ChargingActivity, and any nonzero status gets the error toast.
                if (response.isSuccess()) {
                    FindPileBean monitor = response.body();
                    int status = monitor.getStatus();
                    String msg = monitor.getMsg();
                    if (status == 0) {
                        if ("nocharging".equals(msg)) {
                            Toast.makeText(getActivity(), "未充电或充电已结束", Toast.LENGTH_SHORT).show();
                        } else {
                            String token = monitor.getToken();
                            // orderId and pileSN are also kept in fields, while the token travels
                            // only in the intent. ChargingActivity receives the three values under
                            // the keys pileSN, order_id and token.
                            orderId = monitor.getOrderId();
                            pileSN = monitor.getPileSN();
                            Intent intent = new Intent(getActivity(), ChargingActivity.class);
                            intent.putExtra("pileSN", pileSN);
                            intent.putExtra("order_id", orderId);
                            intent.putExtra("token", token);
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(getActivity(), "系统错误，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            }

            // Reached when the call fails without an HTTP response, for example on a network
            // error, and the tile is re-enabled just as in onResponse.
            @Override
            public void onFailure(Throwable t) {
                if (getActivity() == null || rlMainQueryele == null) return;
                rlMainQueryele.setClickable(true);
                Toast.makeText(getActivity(), "系统错误，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This must come before ButterKnife.unbind, which sets top_banner to null, so the same
        // view registered in initData is the one removed.
        slidingMenu.removeIgnoredView(top_banner);
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled: on RESULT_OK, the result string from the extras is both
        // logged and shown as a toast. Other codes and results are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == getActivity().RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    LogUtils.d(bundle.getString("result"));
                    LogUtils.toast(getActivity(),bundle.getString("result"));
                }
                break;
        }
    }
}
