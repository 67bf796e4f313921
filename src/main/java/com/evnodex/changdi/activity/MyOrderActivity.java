/*
 * Shows the user's orders on two swipeable tabs, unpaid and paid, each backed by its own fragment.
 * onCreate binds the views, sets the title and calls initData. initData builds the fragment list,
 * puts it in a FragmentPagerAdapter on the pager and links the tab indicator to that pager. Tab
 * titles come from TITLE, and the adapter takes page count and titles from it and pages from
 * fragmentList, so the two must keep the same length and order.
 */
package com.evnodex.changdi.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.R;
import com.evnodex.changdi.fragment.NoPayFragment;
import com.evnodex.changdi.fragment.WaitEvaluateFragment;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_titlebar_lefticon)
    ImageView mIvTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView mTvTitlebarTitlebar;
    @Bind(R.id.iv_titlebar_righticon)
    ImageView mIvTitlebarRighticon;
    @Bind(R.id.tv_titlebar_righttext)
    TextView mTvTitlebarRighttext;
    @Bind(R.id.indicator)
    TabPageIndicator mIndicator;
    @Bind(R.id.pager)
    ViewPager mPager;


    private NoPayFragment noPayFragment;
    private WaitEvaluateFragment alreayPayFragment;

    private List<Fragment> fragmentList;
    /**
     * Index 0 is the unpaid tab and index 1 the paid tab, matching the order in which initData
     * adds the fragments.
     */
    private static final String[] TITLE = new String[]{
            "未支付", "已支付"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_myorder);
        ButterKnife.bind(this);
        mTvTitlebarTitlebar.setText("订单");
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        noPayFragment = new NoPayFragment();
        alreayPayFragment = new WaitEvaluateFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(noPayFragment);
        fragmentList.add(alreayPayFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction();

        TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(fragmentManager);
        // These lookups find the same ids that ButterKnife has already bound to mPager and
        // mIndicator.
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive while the other tab is
        // showing.
        pager.setOffscreenPageLimit(2);
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        // The indicator takes its tab labels from the adapter's getPageTitle and follows the
        // pager's swipes.
        indicator.setViewPager(pager);

        mIvTitlebarLefticon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_lefticon:
                finish();
                break;
        }

    }


    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // The position must be below fragmentList's size, which is 2, the same as
            // TITLE.length.
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside TITLE, so position 0 gives "未支付" and 1 gives
            // "已支付".
            return TITLE[position % TITLE.length];
        }

        @Override
        public int getCount() {
            // The page count comes from the title array, not from fragmentList.
            return TITLE.length;
        }
    }


}
