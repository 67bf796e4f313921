/*
 * Shows the signed-in user's saved charging stations as a paged pull-to-refresh list, with an edit
 * mode for removing entries. `getData` fetches one page by `start` and `limit` and fills the
 * shared `collectDataList`. The adapter draws that list, and `isShowDelete` decides whether each
 * row shows its delete icon. Tapping a delete icon only drops the row locally and appends its id
 * to `removedIds`. Tapping the title-bar text again sends all the collected ids in one request and
 * then reloads from offset 0.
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
import com.evnodex.changdi.bean.MyCollectionBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshBase;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener {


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

    private MyApplication application;
    /**
     * Offset sent to the server. It is 0 for a full reload and grows by `limit` for each pull-up.
     */
    private int start;
    private int limit = 20;
    private boolean loadMore;
    /**
     * Single backing list shared by the adapter, the row click handler and the delete icons; every
     * index into it assumes it matches the rows on screen.
     */
    private List<MyCollectionBean.DataEntity> collectDataList = new ArrayList<MyCollectionBean.DataEntity>();
    private MyCollectionAdater myCollectionAdater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before `ButterKnife.bind`, and `initView` runs after both
        // because it writes straight into the bound fields.
        setContentView(R.layout.fragment_mycollect);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        ivTitlebarLefticon.setImageResource(R.drawable.back_arrow);
        ivTitlebarRighticon.setVisibility(View.GONE);
        tvTitlebarTitlebar.setText("我的收藏");
        tvTitlebarRighttext.setVisibility(View.VISIBLE);
        tvTitlebarRighttext.setText("编辑");

        // Kept for the user phone sent in `getData` and as the context for its toasts.
        application = (MyApplication) getApplication();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the top each time the screen comes back to the front, for example after
        // returning from a station's detail page.
        ptrMycollection.doPullRefreshing(true, 500);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        ptrMycollection.setScrollLoadEnabled(true);
        ptrMycollection.doPullRefreshing(true, 500);
        ptrMycollection
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // A pull-down resets the offset to 0, and `getData` then clears the list
                        // before adding, so the page replaces the old contents instead of being
                        // appended.
                        start = 0;
                        getData();
                    }

                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Paging moves by limit. The list is paged after removals, so start counts
                        // server rows, not list entries. A failed page load moves it back.
                        start = start + limit;
                        getData();
                    }
                });
        ivTitlebarLefticon.setOnClickListener(this);
        tvTitlebarRighttext.setOnClickListener(this);


    }

    /**
     * 获取收藏列表的数据
     */
    private void getData() {
        // The callback reads the current `start` when the reply arrives, not the value sent, so
        // the clear-on-zero check follows whatever the offset is at that moment.
        HttpUtils.getClient().getMyCollections(application.getUserPhone(),String.valueOf(start),String.valueOf(limit)).enqueue(new Callback<MyCollectionBean>() {
            @Override
            public void onResponse(Response<MyCollectionBean> response, Retrofit retrofit) {
                // Both loading indicators are closed first, on every outcome, so a spinner never
                // stays up after an error.
                refreshComplete();
                if (response.isSuccess()) {
                    MyCollectionBean myCollectionBean = response.body();

                    // Only status 0 is treated as data. Any other status is handled like a failed
                    // request: the offset steps back and a toast is shown.
                    if (myCollectionBean.getStatus() == 0) {
                        if(start==0){
                            collectDataList.clear();
                        }
                        collectDataList.addAll(myCollectionBean.getData());
                        //判断有无站点,若没有在移除
                        int length = myCollectionBean.getData().size();
                        for(int i =0 ;i<length;i++){
                            MyCollectionBean.DataEntity dataEntity = myCollectionBean.getData().get(i);
                            String stationName = dataEntity.getStationName();
                            if(TextUtils.isEmpty(stationName)){
                                // Removes by object, not by index, so the loop's index into the
                                // server page stays valid as entries are dropped from the list.
                                collectDataList.remove(dataEntity);
                            }
                        }

                        // The adapter is set on the first successful load and notified after
                        // that, so a further page keeps the user's place. The click listener is
                        // replaced each time.
                        if (myCollectionAdater == null) {
                            myCollectionAdater = new MyCollectionAdater();
                            ptrMycollection.getRefreshableView().setAdapter(myCollectionAdater);
                        } else {
                            myCollectionAdater.notifyDataSetChanged();
                        }

                        //点击条目跳转到站点详情
                        ptrMycollection.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // `position` indexes `collectDataList` directly. The detail screen
                                // gets the picture path, the station id as text, the name and the
                                // address as extras.
                                MyCollectionBean.DataEntity stationData = collectDataList.get(position);
                                Intent intent = new Intent(MyCollectActivity.this,StationDetailActvity.class);
                                intent.putExtra("pile_picpath",stationData.getPicturePath());
                                intent.putExtra("station_id",String.valueOf(stationData.getStationId()));
                                intent.putExtra("station_name",stationData.getStationName());
                                intent.putExtra("station_address",stationData.getLocation());
                                startActivity(intent);
                            }
                        });




                        // Compares the unfiltered page size with `limit`: 13 rows against 20 ends
                        // paging, while exactly 20 allows one more pull-up, which may come back
                        // empty.
                        if (myCollectionBean.getData().size() < limit) {
                            ptrMycollection.setHasMoreData(false, null);
                        } else {
                            ptrMycollection.setHasMoreData(true, null);
                        }

                    } else {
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
        // The guard keeps the offset at 0 when a full reload fails. A pull-up that moved `start`
        // from 20 to 40 and then failed returns it to 20.
        if (start > 0) {
            start = start - limit;
        }
    }

    /**
     * Both completion calls are made because the caller does not track whether a pull-up or a
     * pull-down started the load.
     */
    private void refreshComplete() {
        ptrMycollection.onPullUpRefreshComplete();
        ptrMycollection.onPullDownRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_titlebar_lefticon:
                finish();
                break;
            case R.id.tv_titlebar_righttext:

                String text = tvTitlebarRighttext.getText().toString();
                // The label's own text holds the mode: "编辑" means not editing, so tapping it
                // enters edit mode, and tapping "完成" leaves edit mode and submits.
                if("编辑".equals(text)){
                    tvTitlebarRighttext.setText("完成");
                    isShowDelete = true;
                    // myCollectionAdater is set only after a successful load, which then draws
                    // the icons itself.
                    if (myCollectionAdater != null) {
                        myCollectionAdater.notifyDataSetChanged();
                    }
                }else{
                    tvTitlebarRighttext.setText("编辑");
                    // Sends whatever ids were collected while editing. The rows are already gone
                    // from the local list.
                    deleteStation ();
                }

                break;
        }
    }

    /**
     * Read by `getView` on every bind, so changing it only shows once the adapter is notified.
     */
    boolean isShowDelete = false;
    /**
     * Ids queued for removal, each followed by a comma: removing ids 7 and then 9 gives "7,9,".
     */
    private String removedIds = "";

    /**
     * 取消收藏
     */
    private void deleteStation() {
        // The loading dialog is closed in both callbacks, so every outcome dismisses it.
        showLoadingDialog();

        HttpUtils.getClient().deleteCollectionRecord(removedIds).enqueue(new Callback<AddCollectionBean>() {
            @Override
            public void onResponse(Response<AddCollectionBean> response, Retrofit retrofit) {
                closeLoadingDialog();
                if(response.isSuccess()){
                    // Cleared only on an HTTP success. After a failure the ids stay queued and are
                    // sent again together with any removed later.
                    removedIds = "";
                    Toast.makeText(MyCollectActivity.this, "取消收藏完成", Toast.LENGTH_SHORT).show();
                    isShowDelete = false;
                    //刷新列表
                    start = 0;
                    getData();
                } else {
                    Toast.makeText(MyCollectActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                closeLoadingDialog();
                Toast.makeText(MyCollectActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Caches a row's three child views in the view's tag, so a recycled row skips the
     * `findViewById` lookups.
     */
    class ViewHolder {
        TextView tv_mycollection_name;
        TextView tv_mycollection_address;
        ImageView iv_collect_delete;
    }

    public class MyCollectionAdater extends BaseAdapter {
        @Override
        public int getCount() {
            // The count follows `collectDataList`, so local removals and reloads show once
            // `notifyDataSetChanged` is called.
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

            View view = null;
            ViewHolder holder = null;

            // A new row is inflated and its holder created only when the list has no recycled view
            // to hand over.
            if (convertView == null) {
                view = View.inflate(MyCollectActivity.this, R.layout.item_mycollection, null);
                holder = new ViewHolder();

                holder.tv_mycollection_name = (TextView) view.findViewById(R.id.tv_mycollection_name);
                holder.tv_mycollection_address = (TextView) view.findViewById(R.id.tv_mycollection_address);
                holder.iv_collect_delete = (ImageView) view.findViewById(R.id.iv_collect_delete);

                view.setTag(holder);
            }else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // Recycled rows are set both ways, so the icon goes once edit mode ends.
            if (isShowDelete){
                holder.iv_collect_delete.setVisibility(View.VISIBLE);
            } else {
                holder.iv_collect_delete.setVisibility(View.GONE);
            }

            final MyCollectionBean.DataEntity dataEntity = collectDataList.get(position);
            holder.tv_mycollection_name.setText(dataEntity.getStationName() );
            holder.tv_mycollection_address.setText(dataEntity.getLocation());

            // The listener is replaced on every bind, so it captures this row's current position
            // and entry rather than those of an earlier use of the recycled view.
            holder.iv_collect_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectDataList.remove(position);
                    // `myCollectionAdater` is the outer field, which holds this same adapter, so
                    // the list redraws without the removed row and later positions shift down by
                    // one.
                    myCollectionAdater.notifyDataSetChanged();
                    String id = dataEntity.getId();
                    removedIds = removedIds + id + ",";
                }
            });
            return view;
        }
    }


}
