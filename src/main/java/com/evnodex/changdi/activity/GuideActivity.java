/*
 * Shows a three-page image walkthrough with a row of dots and a highlight dot that slides along as
 * the pages scroll. initView finds the views, and iniData builds one ImageView and one dot per
 * image. MyAdapter then serves those prebuilt images to the ViewPager, while
 * MyOnPageChangeListener moves the highlight and shows the start button on the last page. Tapping
 * that button stores "is_app_first_open" as false through SPUtils and replaces this screen with
 * MainActivity.
 */
package com.evnodex.changdi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evnodex.changdi.R;
import com.evnodex.changdi.util.AppManager;
import com.evnodex.changdi.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager vp_guide_bg;
    private LinearLayout ll_guide_points;
    private ImageView iv_red_point;
    private Button bt_guide_start;

    /**
     * Page images built by iniData; the adapter, the page listener and the number of dots all
     * depend on its size.
     */
    private List<ImageView> imgViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature requested just above must come before this call, or Android rejects
        // the request.
        setContentView(R.layout.activity_guide);
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);

        //初始化
        initView();


    }

    private void initView() {
        vp_guide_bg = (ViewPager) findViewById(R.id.vp_guide_bg);
        ll_guide_points = (LinearLayout) findViewById(R.id.ll_guide_points);
        iv_red_point = (ImageView) findViewById(R.id.iv_red_point);
        bt_guide_start = (Button) findViewById(R.id.bt_guide_start);
        // The start button is the only view given this listener, so onClick does no id check.
        bt_guide_start.setOnClickListener(this
        );

        //初始化数据
        iniData();

        //设置适配器
        vp_guide_bg.setAdapter(new MyAdapter());

        vp_guide_bg.setOnPageChangeListener(new MyOnPageChangeListener());

    }

    private void init() {
        vp_guide_bg = (ViewPager) findViewById(R.id.vp_guide_bg);
        ll_guide_points = (LinearLayout) findViewById(R.id.ll_guide_points);
        iv_red_point = (ImageView) findViewById(R.id.iv_red_point);
        bt_guide_start = (Button) findViewById(R.id.bt_guide_start);
        bt_guide_start.setOnClickListener(this
        );

        //初始化数据
        iniData();

        //设置适配器
        vp_guide_bg.setAdapter(new MyAdapter());

        vp_guide_bg.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * Pages and dots are built in the same loop, so there is exactly one dot per image; adding a
     * drawable to imgIds adds both.
     */
    private void iniData() {
        int[] imgIds = new int[]{
                R.drawable.guide_1,
                R.drawable.guide_2,
                R.drawable.guide_3,
        };
        imgViews = new ArrayList<>();
        for (int i = 0; i < imgIds.length; i++) {
            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setBackgroundResource(imgIds[i]);
            imgViews.add(imageView);

            //初始化小圆点
            ImageView point = new ImageView(getApplicationContext());
            point.setBackgroundResource(R.drawable.guide_point_nomal);

            // At density 1.5, 10 dp gives (int)(15 + 0.5) = 15 px, used both for the dot size and
            // for the gap.
            int px = dp2px(10);

            //设置父容器LinearLayout布局规则
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(px, px);
            point.setLayoutParams(layoutParams);

            //除第一个点外，其他点设置左边距
            if (i != 0) {
                // The params object is already attached to the point, so setting the margin
                // afterwards still takes effect at layout. Each dot then starts 20 dp after the
                // one before it (10 dp width plus 10 dp gap).
                layoutParams.leftMargin = px;//当前的表示和接连位置点之间的距离
            }
            ll_guide_points.addView(point);
        }


    }

    /**
     * The flag is written before the guide leaves, and finish removes the guide from the back
     * stack, so Back from MainActivity does not return here.
     */
    @Override
    public void onClick(View v) {
        //已经开启应用，则写入标记即可
        SPUtils.saveInfoBooleanData(getApplicationContext(), "is_app_first_open", false);
        // 跳转主界面
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * ViewPager适配器
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count is the size of the image list built in iniData.
            return imgViews.size();
        }

        //判断view和object的对应关系
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        //初始化item布局
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The same prebuilt ImageView is reused for its position. It has to be removed in
            // destroyItem before the pager can add it to a container again, because a view can
            // have only one parent.
            ImageView imageView = imgViews.get(position);
            container.addView(imageView);
            //返回与当前页面有关系的View，告诉框架
            return imageView;
        }

        //销毁item
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);//强转
        }
    }

    /**
     * ViewPager滚动的回调
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * @param position             当前滑动页面的位置
         * @param positionOffset       偏移百分比 0到1
         * @param positionOffsetPixels 偏移像素在屏幕像素
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            System.out.println("position:" + position + ":positionOffset:" + positionOffset +
                    ":positionOffsetPixels:" + positionOffsetPixels);
            // Moves the highlight 20 dp per page, which matches the dot spacing. At density 2,
            // position 1 with offset 0.5 gives (int)(40 * 1.5) = 60 px. The cast below needs the
            // highlight dot's parent to be a RelativeLayout.
            int x = (int) (dp2px(20) * (position + positionOffset));
            //设置参数布局，需要父容器的布局
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) iv_red_point.getLayoutParams();
            //设置当前左边的边距
            params.leftMargin = x;
            //重新设置布局参数
            iv_red_point.setLayoutParams(params);

        }

        //某个页面被选中
        @Override
        public void onPageSelected(int position) {
            //为最后一个页面展示按钮
            if (position == (imgViews.size() - 1)) {
                // With three images the button appears only at index 2, and it hides again if the
                // user swipes back.
                bt_guide_start.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, unlike GONE, keeps the button's space in the layout.
                bt_guide_start.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            //viewpager状态改变回调
        }

    }

    /**
     * 根据手机分辨率将dp转为px
     *
     * @param dp dp值
     * @return px值
     */
    public int dp2px(int dp) {
        //px/dp=dpi/160  px = dp * (dpi/160))
        float density = getResources().getDisplayMetrics().density;
        // 480/800 density = 1.5 1dp=1.5px
        // 1080/1920 density3.0 1dp = 3px
        // 720*1280  density2.0 1dp =2px
        // 加0.5后取整，实现四舍五入
        return (int) (dp * density + 0.5f);

    }


}
