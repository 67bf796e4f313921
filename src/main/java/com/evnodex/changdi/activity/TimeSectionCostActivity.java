/*
 * Shows a grid of tariff time periods, each with its electricity charge and service charge.
 * onCreate binds the views, then initView reads station_id and sets up the back icon and title.
 * initData takes the "timesection" parcelable list from the intent and attaches the adapter. The
 * adapter reads dataEntities directly: getCount is its size, and getView fills one cell's three
 * text views from the entry at that position. The list must be assigned before the adapter is set,
 * because the grid starts asking for getCount once it has an adapter.
 */
package com.evnodex.changdi.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.StationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 峰谷平电费时段
 */
public class TimeSectionCostActivity extends BaseActivity {

    @Bind(R.id.iv_titlebar_lefticon)
    ImageView mIvTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView mTvTitlebarTitlebar;
    @Bind(R.id.gv_timesection_cost)
    GridView mTimeSecton;
    private List<String> list = new ArrayList<String>();
    private ArrayList<HashMap<String, Object>> lstImageItem;
    private String stationId;
    private List<StationInfo.ListEntity> dataEntities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timesectioncost);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        stationId = getIntent().getStringExtra("station_id");
        // Makes the left icon visible and turns it into a back button that finishes this activity.
        mIvTitlebarLefticon.setVisibility(View.VISIBLE);
        mIvTitlebarLefticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitlebarTitlebar.setText("资费说明");
    }

    private void initData() {
        // The caller must put this extra. If it is absent, the list is null and getCount throws
        // NullPointerException as soon as the grid lays out.
        dataEntities = getIntent().getParcelableArrayListExtra("timesection");
        mTimeSecton.setAdapter(new MyCollectionAdater());
    }

    public class MyCollectionAdater extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * One cell per period entry, so an empty list shows an empty grid.
         */
        @Override
        public int getCount() {
            return dataEntities.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {// 相当于加载xml条目
                // A new cell is inflated only when the grid has no recycled view to hand over. The
                // ViewHolder stored as its tag caches the three TextViews, so reused cells skip
                // findViewById.
                convertView = View.inflate(TimeSectionCostActivity.this, R.layout.item_timesecton, null);
                vh = new ViewHolder();
                vh.mTimeCost = (TextView) convertView.findViewById(R.id.tv_time_cost);
                vh.mElectricCharge = (TextView) convertView.findViewById(R.id.tv_electric_charge);
                vh.mServiceCharge = (TextView) convertView.findViewById(R.id.tv_service_charge);
                convertView.setTag(vh);
            } else {
                // A recycled cell already carries its holder in the tag, set when it was first
                // inflated.
                vh = (ViewHolder) convertView.getTag();
            }
            // All three texts are set on every call, because a recycled cell still shows the
            // previous row's values. For example, position 2 shows the third entry's period,
            // electricity charge and service charge.
            vh.mTimeCost.setText(dataEntities.get(position).getChargePeroid());
            vh.mElectricCharge.setText(dataEntities.get(position).getECharge());
            vh.mServiceCharge.setText(dataEntities.get(position).getSCharge());
            return convertView;
        }
        class ViewHolder {
            TextView mTimeCost;
            TextView mElectricCharge;
            TextView mServiceCharge;
        }
    }
}
