/*
 * Builds five star images in code; each click is honoured only when clickable is on.
 */
package com.evnodex.changdi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnodex.changdi.R;

/**
 * 五星评分：默认只显示，setmClickable(true) 后点星打分，分数交给 OnRatingListener（bindObject 为 tag）
 */
public class RatingBarView extends LinearLayout {
    /**
     * setStar and the constructor both assume the children are exactly these five stars, in order.
     */
    private static final int STAR_COUNT = 5;
    private boolean mClickable;
    private OnRatingListener onRatingListener;

    public interface OnRatingListener {
        void onRating(Object bindObject, int RatingScore);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The padding is 3dp converted to pixels.
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Each star captures its own score, so the stars give 1 to 5 from left to right.
            final int score = i + 1;
            ImageView star = new ImageView(context);
            star.setPadding(padding, padding, padding, padding);
            star.setImageResource(R.drawable.star_normal);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When clicking is off, the click does nothing. When it is on, the clicked
                    // star and every star before it are filled.
                    if (mClickable) {
                        setStar(score);
                        if (onRatingListener != null) {
                            // The view's tag is passed as bindObject, so a caller can tell which
                            // row's bar was rated.
                            onRatingListener.onRating(getTag(), score);
                        }
                    }
                }
            });
            addView(star);
        }
    }

    /**
     * Stars whose index is below starCount are filled. For example, 3 fills the first three; 0
     * clears all; a value above 5 fills all five.
     */
    public void setStar(int starCount) {
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < starCount ? R.drawable.star_checked : R.drawable.star_normal);
        }
    }

    public void setmClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setOnRatingListener(OnRatingListener onRatingListener) {
        this.onRatingListener = onRatingListener;
    }
}
