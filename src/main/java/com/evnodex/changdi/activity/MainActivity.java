/*
 * Acts as the start screen. On the first launch, judged by a stored flag that defaults to true, it
 * hands over to GuideActivity and closes. Otherwise a bottom radio group decides which fragment
 * sits in fl_container. The scan and mine fragments are created once and kept in fields. A tab
 * switch detaches the current fragment and then attaches or adds the chosen one in a single
 * transaction.
 */
package com.evnodex.changdi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.evnodex.changdi.R;
import com.evnodex.changdi.fragment.MapFragment;
import com.evnodex.changdi.fragment.MineFragment;
import com.evnodex.changdi.fragment.ScanFragment;
import com.evnodex.changdi.util.SPUtils;

/**
 * Launcher and home shell: sends the first start to the guide, then hosts the map, scan and mine
 * tabs in fl_container. Tabs are detached, not removed, so each keeps its fragment.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    public RadioGroup rg_content_bottom;
    private Fragment currentFragment;
    private ScanFragment scanFragment;
    private MineFragment mineFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SPUtils.getInfoBooleanData(getApplicationContext(), "is_app_first_open", true)) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
            // Returning here skips setContentView, so no view field is set for this short-lived
            // instance.
            return;
        }
        setContentView(R.layout.activity_main);
        rg_content_bottom = (RadioGroup) findViewById(R.id.rg_content_bottom);
        rg_content_bottom.setOnCheckedChangeListener(this);
        // Checking the map tab fires onCheckedChanged, which puts the first fragment in place.
        rg_content_bottom.check(R.id.rb_main_map);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment fragment = null;
        switch (checkedId) {
            case R.id.rb_main_map:
                fragment = MapFragment.newInstance();
                break;
            case R.id.rb_main_scan:
                if (scanFragment == null) {
                    scanFragment = new ScanFragment();
                }
                fragment = scanFragment;
                break;
            case R.id.rb_main_mine:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                fragment = mineFragment;
                break;
            default:
                break;
        }
        // Choosing the tab already shown, or an unknown id, leaves the container as it is.
        if (fragment == null || fragment == currentFragment) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            ft.detach(currentFragment);
        }
        // A fragment detached earlier is attached again, and a fragment never added is added; one
        // already attached is left alone.
        if (fragment.isDetached()) {
            ft.attach(fragment);
        } else if (!fragment.isAdded()) {
            ft.add(R.id.fl_container, fragment);
        }
        ft.commit();
        currentFragment = fragment;
    }
}
