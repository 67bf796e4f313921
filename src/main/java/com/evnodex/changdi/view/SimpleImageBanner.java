/*
 * setSource installs an adapter that reads the source field each time it is asked for a page.
 * startScroll then posts a self-repeating task every 5 seconds. Each run advances one page and
 * wraps to the first page after the last. The task stops only when the view is detached from the
 * window.
 */
package com.evnodex.changdi.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：一组本地图片的ViewPager，startScroll后每隔5秒自动翻到下一页，末页后回到首页
 */
public class SimpleImageBanner extends RelativeLayout {
    private static final long PERIOD = 5000;//翻页间隔

    private ViewPager viewPager;
    /**
     * Replaced by the list passed to setSource; the adapter always reads this field.
     */
    private List<Integer> source = new ArrayList<>();
    /**
     * The handler is bound to the looper of the thread that constructs the view, so page turns run
     * there.
     */
    private Handler handler = new Handler();
    /**
     * Reposts itself on every run, even with zero or one image. The loop therefore keeps going
     * until removed. Example: with 3 images, page 2 goes to (2+1)%3 = 0.
     */
    private Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (source.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % source.size());
            }
            handler.postDelayed(this, PERIOD);
        }
    };

    public SimpleImageBanner(Context context) {
        this(context, null);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置轮播的图片资源id
     */
    public SimpleImageBanner setSource(List<Integer> resIds) {
        source = resIds;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return source.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is made for each page shown, and destroyItem removes it from the
                // pager when it leaves.
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(source.get(position));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Returns this so startScroll can be chained.
        return this;
    }

    /**
     * 开始自动翻页
     */
    public void startScroll() {
        // Removing first means repeated calls do not stack extra tasks, which would turn pages
        // faster than every 5 seconds.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, PERIOD);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop; after the view is attached again, startScroll must be called to resume.
        handler.removeCallbacks(turn);
    }
}
