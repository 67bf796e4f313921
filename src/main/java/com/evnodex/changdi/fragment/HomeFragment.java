/*
 * Hosts a single content slot, fl_container, whose child fragment is swapped by index.
 * onCreateView inflates and binds the layout, builds the fixed list of page fragments, and commits
 * mainFragment into the slot through the child fragment manager. switchMenuFragment later replaces
 * the slot's contents with the list entry at a given index, so it depends on onCreateView having
 * already stored fragmentManager.
 */
package com.evnodex.changdi.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    public Context context;
    @Bind(R.id.fl_container)
    FrameLayout mFlContainer;

    private SlidingMenu slidingMenu;
    private MainFragment mainFragment;
    private MsgFragment msgFragment;
    private MyOrderFragment myOrderFragment;
    private MyCollectFragment myCollectFragment;
    private ChargingRecordFragment recordFragment;
    private MyCouponFragment myCouponFragment;
    private MoreFragment moreFragment;
    private List<Fragment> fragmentList;
    private SettingFragment settingFragment;
    private FragmentTransaction ft;
    private FragmentManager fragmentManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.activity_main, null);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        initFragment();
        // The child manager scopes these transactions to this fragment, so the page fragments are
        // nested inside it rather than added to the activity directly.
        fragmentManager = getChildFragmentManager();
        ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fl_container, mainFragment);
        ft.commit();

        initListener();
    }

    private void initFragment() {
        mainFragment = new MainFragment();
        msgFragment = new MsgFragment();
        myOrderFragment = new MyOrderFragment();
        myCollectFragment = new MyCollectFragment();
        recordFragment = new ChargingRecordFragment();
        myCouponFragment = new MyCouponFragment();
        moreFragment = new MoreFragment();
        settingFragment = new SettingFragment();
        // List positions are the indexes switchMenuFragment accepts: 0 main, 1 msg, 2 myOrder, 3
        // myCollect, 4 myCoupon, 5 more, 6 setting.
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(mainFragment);
        fragmentList.add(msgFragment);
        fragmentList.add(myOrderFragment);
        fragmentList.add(myCollectFragment);
        fragmentList.add(myCouponFragment);
        fragmentList.add(moreFragment);
        fragmentList.add(settingFragment);
    }


    private void initListener() {
    }

    /**
     * The valid index range is 0 to 6, and anything else makes fragmentList.get throw
     * IndexOutOfBoundsException. Each call opens a new transaction because a committed one cannot
     * be reused.
     */
    public void switchMenuFragment(int index) {
        ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fl_container, fragmentList.get(index));
        ft.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
