/*
 * Shows the user's saved stations as a paged, pull-to-refresh list. Pages are fetched by offset
 * and page size, tied to the user's phone number. The start offset is shared by pull-down, pull-up
 * and delete: it is reset to zero to replace the list and stepped by the page size to append. Rows
 * open the station detail screen with the last location received over EventBus, and a row's delete
 * icon removes it on the server and then reloads from the first page. A "charge" result from the
 * detail screen is passed up and closes this screen.
 */
package com.evnodex.changdi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.AddCollectionBean;
import com.evnodex.changdi.bean.LocationEvent;
import com.evnodex.changdi.bean.MyCollectionBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.view.RatingBarView;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshBase;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class CollectActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_titlebar_lefticon)
    ImageView ivTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView tvTitlebarTitlebar;
    @Bind(R.id.iv_titlebar_righticon)
    ImageView ivTitlebarRighticon;
    @Bind(R.id.tv_titlebar_righttext)
    TextView tvTitlebarRighttext;
    @Bind(R.id.ptr_mycollection)
    PullToRefreshListView ptrMycollection;
    /**
     * Offset of the next page in the server's list, always a multiple of limit: 0, 20, 40 and so
     * on.
     */
    private int start;
    /**
     * Page size sent with each request, and also the threshold for deciding whether more pages
     * remain.
     */
    private int limit = 20;
    private MyApplication application;
    /**
     * Backing list for the adapter; filled by getData and read by position in getView and the item
     * click.
     */
    private List<MyCollectionBean.DataEntity> collectDataList = new ArrayList<>();
    private MyCollectionAdater myCollectionAdater;
    private boolean loadMore;
    /**
     * Boxed and null until a LocationEvent arrives, and passed as they stand into the detail
     * intent.
     */
    private Double longitude, latitude;
    /**
     * Set from the row last clicked or deleted; deleteStation reads it, so it must be assigned
     * before that call.
     */
    private int stationId;
    private float distance1;
    boolean isShowDelete = false;
    /**
     * Each deleted row's id is appended with a trailing comma; ids 7 then 9 give "7,9,".
     */
    private String removedIds = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collet);
        // Binding must come before initView and initData, which use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        ivTitlebarLefticon.setVisibility(View.VISIBLE);
        tvTitlebarTitlebar.setText("我的收藏");
        application = (MyApplication) getApplication();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for a refresh each time the screen returns to the foreground, for example after the
        // detail screen closes, so deletions made elsewhere show up; on first launch initData has
        // already asked once.
        ptrMycollection.doPullRefreshing(true, 500);
    }

    private void initData() {
        ptrMycollection.setScrollLoadEnabled(true);
        ptrMycollection.doPullRefreshing(true, 500);
        ptrMycollection.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // An offset of zero makes the response clear the list before adding, so the reload
                // replaces the contents.
                start=0;
                getData();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances before the request; a failed page load rolls it back, so the next
                // pull-up asks for that page again.
                start+=limit;
                getData();
            }
        });
        ptrMycollection.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyCollectionBean.DataEntity stationData = collectDataList.get(position);
                Intent intent = new Intent(CollectActivity.this, StationDetailActvity.class);
                intent.putExtra("pile_picpath", stationData.getPicturePath());
                stationId = stationData.getStationId();
                intent.putExtra("station_id", String.valueOf(stationId));
                intent.putExtra("station_name", stationData.getStationName());
                intent.putExtra("station_address", stationData.getLocation());
                // With a Double argument, putExtra resolves to the Serializable overload, so a
                // null coordinate is stored as null and not unboxed.
                System.out.println(latitude + "---" + longitude);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("naviEndLatitude", stationData.getLatitude());
                intent.putExtra("naviEndLongitude", stationData.getLongitude());
                // The request code is not checked on return; any result carrying extras goes
                // through onActivityResult.
                startActivityForResult(intent, 2);
            }
        });
        ivTitlebarLefticon.setOnClickListener(this);
        tvTitlebarRighttext.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with extras is acted on; a status of "charge" is passed up with result
        // code 1 and this screen closes.
        if (data != null) {
            if (data.getStringExtra("status").equals("charge")) {
                Intent intent = new Intent();
                intent.putExtra("status", "charge");
                setResult(1, intent);
                finish();
            }
        }

    }

    private void getData() {
        // Offset and page size are sent as strings, along with the phone number from the
        // application object.
        HttpUtils.getClient().getMyCollections(application.getUserPhone(), String
                .valueOf(start), String.valueOf(limit)).enqueue(new Callback<MyCollectionBean>() {
            @Override
            public void onResponse(Response<MyCollectionBean> response, Retrofit retrofit) {
                // Called before anything else so that whichever pull indicator started this
                // request stops, on every outcome.
                refreshComplete();
                if (response.isSuccess()) {
                    MyCollectionBean myCollectionBean = response.body();
                    if (myCollectionBean.getStatus() == 0) {
                        if (start == 0) {
                            collectDataList.clear();
                        }
                        collectDataList.addAll(myCollectionBean.getData());
                        int collectDataSize = myCollectionBean.getData().size();
                        //---去除数据为空的集合，在此处加判断
                        for (int i = 0; i < collectDataSize; i++) {
                            MyCollectionBean.DataEntity dataEntity = myCollectionBean.getData().get(i);
                            String stationName = dataEntity.getStationName();
                            if (TextUtils.isEmpty(stationName)) {
                                collectDataList.remove(dataEntity);
                            }
                        }
                        // The adapter is set on the first page and notified after that, so a
                        // further page keeps the list where the user scrolled.
                        if (myCollectionAdater == null) {
                            myCollectionAdater = new MyCollectionAdater();
                            ptrMycollection.getRefreshableView().setAdapter(myCollectionAdater);
                        } else {
                            myCollectionAdater.notifyDataSetChanged();
                        }
                        // Uses the raw page size before the empty-name filtering, so a page of 20
                        // with 2 nameless rows adds 18 rows but still reports more data, while a
                        // page of 7 ends paging.
                        if (myCollectionBean.getData().size() < limit) {
                            ptrMycollection.setHasMoreData(false, null);
                        } else {
                            ptrMycollection.setHasMoreData(true, null);
                        }
                    } else {
                        // A non-zero status undoes the offset step just like an HTTP or network
                        // failure.
                        backOnePage();
                        Toast.makeText(application, R.string.net_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    backOnePage();
                    Toast.makeText(application, R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                refreshComplete();
                backOnePage();
                Toast.makeText(application, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Takes back the step of a page load that failed, so the next pull-up asks for that page
     * again.
     */
    private void backOnePage() {
        if (start > 0) {
            start -= limit;
        }
    }

    /**
     * Both directions are completed because the caller can't tell whether a pull-down or a pull-up
     * started the request.
     */
    private void refreshComplete() {
        ptrMycollection.onPullUpRefreshComplete();
        ptrMycollection.onPullDownRefreshComplete();
    }


    /**
     * Holds one row's child views and is stored as the row's tag, so a recycled row skips the
     * findViewById lookups.
     */
    class ViewHolder {
        TextView tv_collect_stationname;
        TextView tv_collect_num;
        TextView tv_collect_address;
        RatingBarView rb_collect_evaluate;
        ImageView mCollectDelet, mCollectState;
    }

    /**
     * Reads collectDataList directly; the item click and delete both index the list by position
     * and don't go through getItem.
     */
    public class MyCollectionAdater extends BaseAdapter {


        @Override
        public int getCount() {
            return collectDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view = convertView;
            // Only a fresh row is inflated and given a holder; a recycled convertView reuses the
            // holder from its tag.
            if (view == null) {
                view = View.inflate(CollectActivity.this, R.layout.item_collect, null);
                holder = new ViewHolder();
                holder.tv_collect_stationname = (TextView) view.findViewById(R.id.tv_collect_stationname);
                holder.tv_collect_num = (TextView) view.findViewById(R.id.tv_collect_num);
                holder.tv_collect_address = (TextView) view.findViewById(R.id.tv_collect_address);
                holder.rb_collect_evaluate = (RatingBarView) view.findViewById(R.id.rb_collect_evaluate);
                holder.mCollectDelet = (ImageView) view.findViewById(R.id.iv_collect_delete);
                holder.mCollectState = (ImageView) view.findViewById(R.id.iv_collect_state);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final MyCollectionBean.DataEntity dataEntity = collectDataList.get(position);
            holder.tv_collect_stationname.setText(dataEntity.getStationName());
            holder.tv_collect_address.setText(dataEntity.getLocation());
            // The pile count is a String, so it is shown as text and compared with "0" below.
            holder.tv_collect_num.setText(dataEntity.getPileCount());
            // Ratings round up to whole stars, so 3.2 shows 4 stars and 3.0 shows 3.
            holder.rb_collect_evaluate.setStar((int) Math.ceil(dataEntity.getStar()));
            // Zero piles shows the free_status_no icon; any other count shows free_status.
            if (dataEntity.getPileCount().equals("0")) {
                holder.mCollectState.setImageResource(R.drawable.free_status_no);
            } else {
                holder.mCollectState.setImageResource(R.drawable.free_status);
            }

            // A new listener is set on every bind, so a recycled row always carries the position
            // and entity of its current data.
            holder.mCollectDelet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove(int) drops by index; the row disappears before the server answers,
                    // and a successful delete then reloads from page zero.
                    collectDataList.remove(position);
                    myCollectionAdater.notifyDataSetChanged();

                    String id = dataEntity.getId();
                    removedIds += id + ",";
                    // delete the station of this row, not the last opened one
                    stationId = dataEntity.getStationId();
                    deleteStation();

                }
            });
            return view;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_titlebar_lefticon:
                finish();
                break;
        }
    }
    /**
     * Removes the saved entry for the current stationId, then reloads from the first page on
     * success.
     */
    private void deleteStation(){
        // The loading dialog is closed in both callbacks, so every request path dismisses it.
        showLoadingDialog();
        HttpUtils.getClient().deleteCollection(stationId,application.getUserPhone()).enqueue(new Callback<AddCollectionBean>() {
            @Override
            public void onResponse(Response<AddCollectionBean> response, Retrofit retrofit) {
                closeLoadingDialog();
                // An error response has no body, and counts as a failure.
                AddCollectionBean addCollectionBean = response.body();
                int status = response.isSuccess() ? addCollectionBean.getStatus() : -1;
                if (status == 0) {
                    Toast.makeText(CollectActivity.this, "取消收藏完成", Toast.LENGTH_SHORT).show();
                    // Resets to the first page so the reload replaces the list with the server's
                    // state after the removal.
                    start = 0;
                    getData();
                } else {
                    Toast.makeText(CollectActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                closeLoadingDialog();
                Toast.makeText(CollectActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Registration in onStart is paired with unregistration in onStop, so events arrive only
        // while the screen is visible; as a sticky subscriber it receives the last posted
        // LocationEvent as soon as it registers.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onEvent(LocationEvent event) {
        // Overwrites both coordinates on each event; the item click reads the latest pair.
        longitude = event.getLongitude();
        latitude = event.getLatitude();
    }
}
