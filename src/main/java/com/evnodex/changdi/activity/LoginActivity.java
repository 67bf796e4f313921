package com.evnodex.changdi.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evnodex.changdi.R;
import com.evnodex.changdi.fragment.PwdLoginFragment;
import com.evnodex.changdi.fragment.VerifyCodeFragement;

/**
 * 登录: hosts PwdLoginFragment and VerifyCodeFragement in fl_login_container, switched by
 * rg_login_mode. The fragments register this activity with AppManager themselves.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Launch extra "comefrom". After a code login, "frommenu" only closes this screen and anything
     * else opens MainActivity first; the password login always just closes it.
     */
    public String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Null when the caller passes no extra; null is treated like any value other than
        // "frommenu".
        from = getIntent().getStringExtra("comefrom");
        ImageView ivTitlebarLefticon = (ImageView) findViewById(R.id.iv_titlebar_lefticon);
        TextView tvTitlebarTitlebar = (TextView) findViewById(R.id.tv_titlebar_titlebar);
        tvTitlebarTitlebar.setText("登录");
        ivTitlebarLefticon.setVisibility(View.VISIBLE);
        ivTitlebarLefticon.setOnClickListener(this);
        RadioGroup rgLoginMode = (RadioGroup) findViewById(R.id.rg_login_mode);
        rgLoginMode.setOnCheckedChangeListener(this);
        // Checking the password button fires onCheckedChanged, which puts the first fragment into
        // the container.
        rgLoginMode.check(R.id.rb_login_pwd);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar icon uses this listener, so any click here closes the screen.
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A new fragment on every switch, and replace drops the other one, so input typed in the
        // other mode is not kept.
        Fragment fragment = checkedId == R.id.rb_login_code ? new VerifyCodeFragement() : new PwdLoginFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_login_container, fragment).commit();
    }
}
