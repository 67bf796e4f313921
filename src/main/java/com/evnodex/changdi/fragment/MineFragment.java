/*
 * Shows an account page with one of two panels: a logged-out panel with login and register links,
 * or a logged-in panel showing the phone number, balance and level. onCreateView inflates the
 * layout and binds the view fields. Each onResume re-reads the stored phone from MyApplication,
 * switches panels, attaches click listeners and, when a phone exists, requests the user's level
 * and balance through Retrofit. The userPhone and money set there drive onClick: entries that need
 * an account show a login prompt while the phone is empty and otherwise open their screen. The
 * collection screen's result can switch the host activity's bottom tab.
 */
package com.evnodex.changdi.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.activity.CollectActivity;
import com.evnodex.changdi.activity.HelpActivity;
import com.evnodex.changdi.activity.MyOrderActivity;
import com.evnodex.changdi.activity.LoginActivity;
import com.evnodex.changdi.activity.MainActivity;
import com.evnodex.changdi.activity.PersonInfoActivity;
import com.evnodex.changdi.activity.RegisterActivity;
import com.evnodex.changdi.activity.WalletActivity;
import com.evnodex.changdi.bean.UserLevelBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.view.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class MineFragment extends Fragment implements View.OnClickListener {
	private View mineLayout;
    @Bind(R.id.tv_titlebar_titlebar)TextView tv_titlebar_titlebar;
    @Bind(R.id.iv_mine_pic) CircleImageView iv_mine_pic;
    @Bind(R.id.tv_mine_Username) TextView tv_mine_Username;
    @Bind(R.id.tv_mine_collect)TextView tv_mine_collect;
    @Bind(R.id.tv_mine_userlevel)TextView tv_mine_userlevel;
    @Bind(R.id.tv_mine_money)TextView balance;

    @Bind(R.id.ll_mine_wallet)LinearLayout mMineWallet;
    @Bind(R.id.ll_mine_collect)LinearLayout mMineCollect;
    @Bind(R.id.ll_mine_indet)LinearLayout mMineIndet;
    @Bind(R.id.ll_mine_subscribe)LinearLayout mMineSubscribe;
    @Bind(R.id.ll_mine_manager)LinearLayout mMineManager;
    @Bind(R.id.ll_mine_help)LinearLayout mMineHelp;
    @Bind(R.id.rl_mine_info)LinearLayout after;
    @Bind(R.id.ll_mine_before)LinearLayout before;

    @Bind(R.id.tv_before_login)TextView login;
    @Bind(R.id.tv_before_sign)TextView sign;
    private DisplayImageOptions options;
    private MyApplication application;
    /**
     * Copied from MyApplication in initView on every resume. Null or empty means logged out, and
     * onClick gates on it.
     */
    private String userPhone;
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * mList and levList hold the lists from the last reply whose status was 0; only index 0 of
     * each is read.
     */
    private List<UserLevelBean.Money> mList;
    private List<UserLevelBean.Level> levList;
    /**
     * The balance string from the first money entry of the level reply. Until that reply arrives
     * it is null, and it is passed to WalletActivity as it stands.
     */
    private String money;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
    	String TAG="sys";
    	Log.i(TAG,"me onCreateView");
    	
    	// 依附到上层Activity中
       mineLayout = inflater.inflate(R.layout.fragment_mine, container, false);
       // Binding before returning sets every @Bind field before onResume, which runs later, uses
       // them.
       ButterKnife.bind(this, mineLayout);
       return mineLayout;
    }
    /**
     * 初始化视图数据
     */
    private void initView() {
        tv_titlebar_titlebar.setText("我的");
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_station)
                .showImageForEmptyUri(R.drawable.default_station).showImageOnFail(R.drawable.default_station)
                .cacheInMemory(true).build();
        // The cast requires the app's Application class to be MyApplication.
        application=(MyApplication)getActivity().getApplication();
        userPhone=application.getUserPhone();
        // TextUtils.isEmpty is true for both null and "", so either one shows the logged-out
        // panel.
        if(TextUtils.isEmpty(userPhone)){
            before.setVisibility(View.VISIBLE);
            after.setVisibility(View.GONE);
            iv_mine_pic.setImageResource(R.drawable.mine_favicon);
        }else {
            before.setVisibility(View.GONE);
            after.setVisibility(View.VISIBLE);
            tv_mine_Username.setText(application.getUserPhone());
            iv_mine_pic.setImageResource(R.drawable.mine_favicon);
            // The request runs only on this branch, so it always carries a non-empty phone.
            getUserLevel();
        }
    }
    
    /**
     * 设置点击监听
     */
    private void initData() {
        // setOnClickListener replaces any earlier listener, so calling this on every resume does
        // not stack handlers.
        iv_mine_pic.setOnClickListener(this);
        mMineWallet.setOnClickListener(this);
        mMineCollect.setOnClickListener(this);
        mMineIndet.setOnClickListener(this);
        mMineSubscribe.setOnClickListener(this);
        mMineManager.setOnClickListener(this);
        mMineHelp.setOnClickListener(this);

        login.setOnClickListener(this);
        sign.setOnClickListener(this);
    }
    
 // 第一次被创建时被调用
 	@Override
 	public void onCreate(Bundle savedInstanceState) {
 		String TAG = "sys";
 		Log.i(TAG, "me onCreate()");
 		super.onCreate(savedInstanceState);
 		
 	}

 	// Activity变为用户可见的，即将进入前台时被调用
 	@Override
 	public void onStart() {
 		String TAG = "sys";
 		Log.i(TAG, "me onStart()");
 		super.onStart();
 	}

 	/**
 	 * 当Activity停止时
 	 */
 	@Override
 	public void onStop() {
 		String TAG = "sys";
 		Log.i(TAG, "me onStop()");
 		super.onStop();
 	}

 	/**
 	 * 最后一次被执行
 	 */
 	@Override
 	public void onDestroy() {
 		String TAG = "sys";
 		Log.i(TAG, "me onDestroy()");
 		super.onDestroy();
        // After this call the view fields are null, which is why the Retrofit callbacks return
        // early once the activity is gone.
        ButterKnife.unbind(this);
 	}
 	@Override
 	public void onPause() {
 		String TAG = "sys";
 		Log.i(TAG, "me onPause()");
 		super.onPause();

 	}

 	@Override
 	public void onResume() {
 		String TAG = "sys";
 		Log.i(TAG, "me onResume()");
 		super.onResume();
        // This runs on every resume, not once, so coming back from login or another screen
        // refreshes the panel and fetches the balance again. initView must come first because it
        // sets userPhone, which onClick reads.
        initView();
        initData();
 	}
    private void getUserLevel(){
        Call<UserLevelBean> userLevelCall=HttpUtils.getClient().getUserLevel(userPhone);
        // enqueue returns at once; the reply arrives later in one of the two callbacks below.
        userLevelCall.enqueue(new Callback<UserLevelBean>() {
            @Override
            public void onResponse(Response<UserLevelBean> response, Retrofit retrofit) {
                // The fragment was destroyed before the reply came: its views are unbound.
                if (getActivity() == null) return;
                // A reply that is not successful at the HTTP level is ignored: no toast is shown
                // and the labels keep their old text.
                if(response.isSuccess()){
                    UserLevelBean userLevelBean=response.body();
                    int status=userLevelBean.getStatus();
                    userLevelBean.getMsg();
                    // A body status of 0 counts as success. Any other value, for example 1, shows
                    // server_error and leaves the balance and level labels unchanged.
                    if(status==0){
                        mList=userLevelBean.getmList();
                        levList=userLevelBean.getLevList();
                        money=mList.get(0).getMoney();
                        // For example, a money value of "12.50" is shown as "12.50元".
                        balance.setText(money+"元");
                        tv_mine_userlevel.setText(levList.get(0).getLevName());
                    }else{
                        Toast.makeText(getActivity(),R.string.server_error,Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Throwable t) {
                // This is the same guard as in onResponse, so a network failure after the fragment
                // is gone shows no toast.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(),R.string.net_error,Toast.LENGTH_SHORT).show();
            }
        });
    }
	@Override
	public void onClick(View v) {		
		// Clicks are routed by view id; ids without a case do nothing.
		switch(v.getId()){
            case R.id.iv_mine_pic:
                // The avatar opens the personal info screen only when logged in; otherwise it
                // shows the login prompt.
                if(TextUtils.isEmpty(userPhone)){
                    showDialog();
                }else {
                    Intent intentPic=new Intent(getActivity(),PersonInfoActivity.class);
                    startActivity(intentPic);
                }
                break;
            // The login and register links open without checking userPhone.
            case R.id.tv_before_login:
                Intent loginIntent=new Intent(getActivity(),LoginActivity.class);
                startActivity(loginIntent);
                break;
            case R.id.tv_before_sign:
                Intent registerIntent=new Intent(getActivity(),RegisterActivity.class);
                startActivity(registerIntent);
                break;
            case R.id.ll_mine_wallet:
                if(TextUtils.isEmpty(userPhone)){
                    showDialog();
                }else {
                    Intent intentWallet=new Intent(getActivity(),WalletActivity.class);
                    // The wallet receives the phone and the last fetched balance as the extras
                    // "user_phone" and "money".
                    intentWallet.putExtra("user_phone",userPhone);
                    intentWallet.putExtra("money",money);
                    startActivity(intentWallet);
                }
                break;
            case R.id.ll_mine_collect:
                if(TextUtils.isEmpty(userPhone)) {
                    showDialog();
                }else{
                    Intent intentCollet=new Intent(getActivity(),CollectActivity.class);
                    // The collection screen opens for a result with request code 2.
                    // onActivityResult does not check the code, so any returned result with data
                    // is handled there.
                    startActivityForResult(intentCollet,2);
                }
                break;
            case R.id.ll_mine_indet:
                if(TextUtils.isEmpty(userPhone)) {
                    showDialog();
                }else{
                    Intent intentIndet=new Intent(getActivity(),MyOrderActivity.class);
                    startActivity(intentIndet);
                }
                break;
            case R.id.ll_mine_help:
                if(TextUtils.isEmpty(userPhone)) {
                    showDialog();
                }else{
                    Intent intentHelp=new Intent(getActivity(),HelpActivity.class);
                    startActivity(intentHelp);
                }
                break;
        }
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a result carries data, a "status" extra equal to "charge" makes the host
        // MainActivity check its scan tab in the bottom radio group. The host must therefore be a
        // MainActivity.
        if(data!=null){
            String status=data.getStringExtra("status");
            if(status.equals("charge")){
                MainActivity main=(MainActivity)getActivity();
                main.rg_content_bottom.check(R.id.rb_main_scan);
            }
        }
    }

    /**
     * The positive button opens LoginActivity and the negative button only dismisses the dialog.
     */
    public void showDialog() {// 提示对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("您尚未登录，请先登录");

        builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent=new Intent(getActivity(),LoginActivity.class);
                // Unlike the direct link at tv_before_login, this route adds the comefrom extra
                // set to "frommenu".
                intent.putExtra("comefrom","frommenu");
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
}
