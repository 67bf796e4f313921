/*
 * Lists the current user's orders that await evaluation in a pull-to-refresh list, fetched 20 at a
 * time. Each onResume enables scroll loading, calls doPullRefreshing and sets the refresh
 * listener. Pull-down asks from offset 0, and pull-up asks from the number of rows already held.
 * getList sends the request asynchronously; on a zero status it replaces or extends
 * dataEntityList, which the adapter reads directly, then sets hasMoreData from the page size. Each
 * row's comment view opens EvaluateActivity for that order.
 */
package com.evnodex.changdi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.activity.EvaluateActivity;
import com.evnodex.changdi.bean.WaitEvaluateBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshBase;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class WaitEvaluateFragment extends Fragment {


    /**
     * Looked up with findViewById in onCreateView rather than bound by ButterKnife.
     */
    PullToRefreshListView ptrWaitevalute;
    /**
     * Offset of the next page request, read again when the reply arrives to decide whether the
     * list is cleared.
     */
    private int start = 0;
    /**
     * All rows shown so far; the adapter reads this list directly.
     */
    private List<WaitEvaluateBean.DataEntity> dataEntityList = new ArrayList<>();
    /**
     * Holds only the latest page, whose size decides whether more pages exist.
     */
    private List<WaitEvaluateBean.DataEntity> list = new ArrayList<>();
    private NoEvaluateAdapter noEvaluateAdapter;
    private MyApplication application;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity() , R.layout.fragment_waitevaluate , null);
        ptrWaitevalute = (PullToRefreshListView) view.findViewById(R.id.ptr_waitevalute);
        application = (MyApplication) getActivity().getApplication();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from EvaluateActivity calls doPullRefreshing and
        // sets the listener again.
        initView();
    }

    private void initView() {
        ptrWaitevalute.setScrollLoadEnabled(true);
        ptrWaitevalute.doPullRefreshing(true,500);
        ptrWaitevalute.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Offset 0 makes the reply replace the rows instead of appending to them.
                start = 0;
                getList();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The offset is the number of rows loaded so far, for example 0, 20, 40, so a page
                // that failed is asked for again. A full page is the "20" limit passed in getList.
                start = dataEntityList.size();
                getList();
            }
        });
    }

    private void getList() {
        // Offset and page size go to the server as strings. The phone is the one stored on the
        // application at login.
        HttpUtils.getClient().getOrders2Comment(application.getUserPhone(),String.valueOf(start),"20")
        .enqueue(new Callback<WaitEvaluateBean>() {
            @Override
            public void onResponse(Response<WaitEvaluateBean> response, Retrofit retrofit) {
                // Called first for every outcome, so the pull indicator stops even on errors.
                refreshComplete();
                if(response.isSuccess()){
                    WaitEvaluateBean waitEvaluateBean = response.body();
                    int status = waitEvaluateBean.getStatus();
                    if(status == 0){
                        if(start == 0){
                            dataEntityList.clear();
                        }
                        list.clear();
                        // A null data field counts as an empty page: nothing is added, and because
                        // the page has under 20 rows, more loading is switched off.
                        if(waitEvaluateBean.getData()!= null){
                            list.addAll(waitEvaluateBean.getData());
                            dataEntityList.addAll(list);
                        }
                        // The adapter is created on the first successful load of each view. After
                        // that only notifyDataSetChanged is called.
                        if (noEvaluateAdapter == null) {
                            noEvaluateAdapter = new NoEvaluateAdapter();
                            ptrWaitevalute.getRefreshableView().setAdapter(noEvaluateAdapter);
                        }else {
                            noEvaluateAdapter.notifyDataSetChanged();
                        }

                        // A page of 20 rows leaves loading enabled. A page of 7 marks the end by
                        // passing false to setHasMoreData.
                        if(list.size()<20){
                            ptrWaitevalute.setHasMoreData(false,null);
                        }else{
                            ptrWaitevalute.setHasMoreData(true,null);
                        }

                    }else{
                        // A non-zero status gets the same net_error toast as a failed HTTP call.
                        Toast.makeText(application, R.string.net_error, Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(application, R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                refreshComplete();
                Toast.makeText(application, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void refreshComplete() {
        // Both are reset because this single callback serves pull-down and pull-up alike.
        ptrWaitevalute.onPullUpRefreshComplete();
        ptrWaitevalute.onPullDownRefreshComplete();
    }


    /**
     * Rows come from dataEntityList by position. getItem and getItemId return fixed values, so
     * callers cannot look items up through the adapter.
     */
    class NoEvaluateAdapter extends BaseAdapter {

        private String hour;
        private String minute;

        @Override
        public int getCount() {
            return dataEntityList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final ViewHolder viewHolder;
            if(view == null){
                // inflate is a static method of View, so calling it through the null view
                // reference does not throw.
                view = view.inflate(getActivity(), R.layout.item_waitevaluate,null);
                viewHolder = new ViewHolder();
                viewHolder.tv_wait_cost = (TextView) view.findViewById(R.id.tv_wait_cost);
                viewHolder.tv_wait_stationname = (TextView) view.findViewById(R.id.tv_wait_stationname);
                viewHolder.tv_wait_pile = (TextView) view.findViewById(R.id.tv_wait_pile);
                viewHolder.tv_wait_tocomment = (TextView) view.findViewById(R.id.tv_wait_tocomment);
                viewHolder.tv_wait_time = (TextView) view.findViewById(R.id.tv_wait_time);
                view.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) view.getTag();
            }
            // The row's entity is captured by a new click listener on each bind, so a recycled row
            // opens the order it now shows.
            final WaitEvaluateBean.DataEntity dataEntity = dataEntityList.get(i);
            viewHolder.tv_wait_stationname.setText(dataEntity.getStationName());
            // Cost and charging period are shown as the raw values with unit suffixes added.
            viewHolder.tv_wait_cost.setText(dataEntity.getTotalConsumption()+"元");
            viewHolder.tv_wait_pile.setText(dataEntity.getPileName());
            viewHolder.tv_wait_time.setText(dataEntity.getChargingPeriod()+"分钟");
            viewHolder.tv_wait_tocomment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(),EvaluateActivity.class);
                    // EvaluateActivity receives the order id, station id and station name under
                    // these keys.
                    intent.putExtra("order_id",dataEntity.getOrderId());
                    intent.putExtra("station_id",dataEntity.getUserStation());
                    intent.putExtra("station_name",dataEntity.getStationName());
                    startActivity(intent);
                }
            });
            return view;
        }
    }


    /**
     * Caches a row's five text views in its tag, so recycled rows skip findViewById.
     */
    class ViewHolder{
        TextView tv_wait_stationname;
        TextView tv_wait_tocomment;
        TextView tv_wait_pile;
        TextView tv_wait_cost;
        TextView tv_wait_time;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // A new view gets a new list view, which needs the adapter set again.
        noEvaluateAdapter = null;
    }
}
