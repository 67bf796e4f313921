package com.evnodex.changdi.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.CommentBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.view.RatingBarView;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshBase;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 电站的全部评论，按start和limit分页，下拉刷新、上拉加载更多
 */
public class StationCommentActivity extends BaseActivity {

    private PullToRefreshListView ptrComment;
    private String stationId;//站点id
    private int start;
    private int limit = 20;
    private List<CommentBean.DataEntity> commentList = new ArrayList<>();
    private CommentAdapter commentAdapter = new CommentAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stationcomment);
        stationId = getIntent().getStringExtra("stationId");
        ImageView ivTitlebarLefticon = (ImageView) findViewById(R.id.iv_titlebar_lefticon);
        ivTitlebarLefticon.setVisibility(View.VISIBLE);
        ivTitlebarLefticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_titlebar_titlebar)).setText("全部评论");

        ptrComment = (PullToRefreshListView) findViewById(R.id.ptr_stationcomment);
        ptrComment.getRefreshableView().setAdapter(commentAdapter);
        ptrComment.setScrollLoadEnabled(true);
        ptrComment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                start = 0;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                start += limit;
                getData();
            }
        });
        ptrComment.doPullRefreshing(true, 500);
    }

    /**
     * 获取一页评论，start为0时替换列表，否则追加
     */
    private void getData() {
        HttpUtils.getClient().getComments(stationId, String.valueOf(start), String.valueOf(limit), "").enqueue(new Callback<CommentBean>() {
            @Override
            public void onResponse(Response<CommentBean> response, Retrofit retrofit) {
                ptrComment.onPullUpRefreshComplete();
                ptrComment.onPullDownRefreshComplete();
                if (response.isSuccess()) {
                    CommentBean commentBean = response.body();
                    if (commentBean.getStatus() == 0) {
                        if (start == 0) {
                            commentList.clear();
                        }
                        commentList.addAll(commentBean.getData());
                        commentAdapter.notifyDataSetChanged();
                        ptrComment.setHasMoreData(commentBean.getData().size() >= limit, null);
                    } else {
                        Toast.makeText(StationCommentActivity.this, commentBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(StationCommentActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ptrComment.onPullUpRefreshComplete();
                ptrComment.onPullDownRefreshComplete();
                Toast.makeText(StationCommentActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    class ViewHolder {
        TextView tv_comment_user;
        TextView tv_comment_time;
        TextView tv_comment_content;
        RatingBarView rb_comment_star;
    }

    public class CommentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return commentList.size();
        }

        @Override
        public Object getItem(int position) {
            return commentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(StationCommentActivity.this, R.layout.item_stationcomment, null);
                holder = new ViewHolder();
                holder.tv_comment_user = (TextView) convertView.findViewById(R.id.tv_comment_user);
                holder.tv_comment_time = (TextView) convertView.findViewById(R.id.tv_comment_time);
                holder.tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
                holder.rb_comment_star = (RatingBarView) convertView.findViewById(R.id.rb_comment_star);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CommentBean.DataEntity comment = commentList.get(position);
            holder.tv_comment_user.setText(comment.getUSER_ID());
            holder.tv_comment_time.setText(comment.getCOMMIT_TIME());
            holder.tv_comment_content.setText(comment.getCOMMENT_CONTENT());
            holder.rb_comment_star.setStar((int) Math.ceil(Double.valueOf(comment.getSTAR_COUNT())));
            return convertView;
        }
    }
}
