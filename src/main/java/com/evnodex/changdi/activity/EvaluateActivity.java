/*
 * Screen where a user rates a station by stars, optional tags and typed text, then posts the
 * rating to the server. onCreate inflates the layout, binds the views and wires the click and
 * rating listeners. The rating bar stores its score, and each tag checkbox in the grid passes
 * through setCheckContent, which keeps the checked tags in checkContent. On submit the typed text
 * and the score are checked, joined with the tags, and sent by addComment as an asynchronous
 * request that closes the screen when the server reports status 0. Touches outside the focused
 * EditText hide the soft keyboard.
 */
package com.evnodex.changdi.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnodex.changdi.MyApplication;
import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.LoginBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.view.PileGridView;
import com.evnodex.changdi.view.RatingBarView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class EvaluateActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_titlebar_lefticon)
    ImageView ivTitlebarLefticon;
    @Bind(R.id.tv_titlebar_titlebar)
    TextView tvTitlebarTitlebar;
    @Bind(R.id.tv_evaluate_staname)
    TextView tvEvaluateStaname;
    @Bind(R.id.rb_popwindow_evaluate)
    RatingBarView mEvaluate;
    @Bind(R.id.et_issue_content)
    EditText inPutContent;
    @Bind(R.id.btn_issue_commit)
    Button mIssueCommit;
    @Bind(R.id.gv_evaluate_check)
    PileGridView mEvaluateCheck;
    private MyApplication application;
    /**
     * Stays 0 until the rating bar reports a value; submit refuses to send while it is 0.
     */
    private int score;
    private String stationId;

    private ScrollView mScrollView;
    /**
     * Same view as inPutContent, since both come from R.id.et_issue_content; this reference only
     * carries the click listener that scrolls the form.
     */
    private EditText mEdit;
    private LinearLayout hent;
    private Handler mHandler = new Handler();
    CheckBox contents;
    private List<CheckBox> checkBoxs = new ArrayList<CheckBox>();

    /**
     * Tag labels, one grid row per entry in this order; the adapter position indexes this array,
     * and the label text itself is what goes into the submitted string.
     */
    private String[] content = {"充电流畅", "有人值守", "电桩损坏", "五星级服务", "位置充裕", "支持新国标", "环境舒适", "稳定性高", "兼容大巴"};
    private String userPhone;
    CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        }
    };

    /**
     * Comma-joined labels of the checked tags, built by setCheckContent; null until the first tag
     * is checked.
     */
    private String checkContent;
    /**
     * String sent to the server: checked tags, then ";" and the typed text, or the typed text alone
     * when no tag is checked. Null until a tag is toggled or submit is pressed.
     */
    String commentTags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_issue);
        // Views must be bound before initView and initData, which read the @Bind fields.
        ButterKnife.bind(this);
        mScrollView = (ScrollView) findViewById(R.id.scroll);
        mEdit = (EditText) findViewById(R.id.et_issue_content);
        mEdit.setOnClickListener(this);
        hent = (LinearLayout) findViewById(R.id.ll_comm_hent);
        hent.setOnClickListener(this);
        initView();
        initData();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN starts a new touch, so the keyboard check runs once per gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * on-screen rectangle. The view's window position is compared with the event's x and y.
     * Example: an EditText at (40, 300) sized 600 by 120 spans x 40 to 640 and y 300 to 420. A
     * touch at (100, 350) keeps the keyboard, and a touch at (100, 500) hides it. The tests are
     * strict, so a touch exactly on an edge counts as outside. A null or non-EditText focus
     * returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void initView() {
        tvTitlebarTitlebar.setText("我的评论");
        ivTitlebarLefticon.setVisibility(View.VISIBLE);
        // The station name and id come from the starting Intent's extras "station_name" and
        // "station_id"; an absent extra yields null.
        tvEvaluateStaname.setText(getIntent().getStringExtra("station_name"));

        application = (MyApplication) getApplication();
        userPhone = application.getUserPhone();
        stationId = getIntent().getStringExtra("station_id");

        mEvaluateCheck.setAdapter(new MyGradAdapter());
        mEvaluate.setmClickable(true);
        // The latest reported rating overwrites score, and submit sends it as a string.
        mEvaluate.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object bindObject, int RatingScore) {
                score = RatingScore;
            }
        });
    }

    private void initData() {
        ivTitlebarLefticon.setOnClickListener(this);
        mIssueCommit.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Touching the surrounding layout hides the keyboard.
            case R.id.ll_comm_hent:
                InputMethodManager imml = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imml.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.et_issue_content:
                // The scroll to the bottom is posted with a 100 ms delay instead of running inside
                // the click, so it happens after this click has been handled.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 100);
                break;
            case R.id.btn_issue_commit:
                // Checks run in order: empty text is reported first, and the missing rating only
                // once text is present. Example: tags "充电流畅,有人值守" and text "good" produce
                // "充电流畅,有人值守;good".
                String commentetContent = inPutContent.getText().toString().trim();
                if (TextUtils.isEmpty(commentetContent)) {
                    Toast.makeText(this, "输入内容不可为空", Toast.LENGTH_SHORT).show();
                } else if (score == 0) {
                    Toast.makeText(this, "请选择等级", Toast.LENGTH_SHORT).show();
                } else {
                    // 未选择任何标签时只提交输入内容
                    commentTags = TextUtils.isEmpty(checkContent) ? commentetContent : checkContent + ";" + commentetContent;
                    addComment(commentTags);
                }
                break;
            case R.id.iv_titlebar_lefticon:
                this.finish();
                break;
        }
    }

    /**
     * 点击需要执行的操作
     */
    public String setCheckContent(int position, boolean isChecked) {
        // Checking the first tag sets checkContent to its label, and later tags are appended after
        // a comma. Example: checking position 0 and then position 1 gives "充电流畅,有人值守". A label
        // already contained in the string is not appended again.
        if (isChecked) {
            if (TextUtils.isEmpty(checkContent)) {
                checkContent = content[position];
            } else if (!TextUtils.isEmpty(checkContent) && !checkContent.contains(content[position])) {
                checkContent += "," + content[position];
            }
        } else {
            if (checkContent.contains(content[position])){
                checkContent = checkContent.replaceAll(content[position], "");
            }
        }
        // The adapter stores this return value in commentTags. Submit then overwrites commentTags
        // with the full string it builds.
        return checkContent;
    }

    /**
     * Grid adapter that shows one checkbox per label in content. It supplies no item objects or
     * ids.
     */
    public class MyGradAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return content.length;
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
            if (convertView == null) {
                // A row view is inflated only when the grid offers none to reuse.
                convertView = View.inflate(EvaluateActivity.this, R.layout.item_evaluate, null);
            }
            // The contents field holds the checkbox of the row being bound, recycled or not.
            contents = (CheckBox) convertView.findViewById(R.id.tv_evaluate_conten);
            contents.setText(content[position]);
            // A new listener is attached on every bind, so a reused checkbox reports the position
            // of its current row.
            contents.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    commentTags = setCheckContent(position, isChecked);
                }
            });
            return convertView;
        }
    }

    private void addComment(String commentetContent) {
        System.out.println("userPhone" + userPhone + "stationId" + stationId + "score" +score+commentetContent);
        // The loading dialog is closed in every callback branch below.
        showLoadingDialog();
        HttpUtils.getClient().addCommentNEW(userPhone, stationId, commentetContent, String.valueOf(score)).enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Response<LoginBean> response, Retrofit retrofit) {
                System.out.println(response.code());
                closeLoadingDialog();
                if (response.isSuccess()) {
                    LoginBean loginBean = response.body();
                    // A status of 0 counts as success: the button is disabled and the screen
                    // finishes. Any other status shows the network-error message.
                    if (loginBean.status == 0) {
                        Toast.makeText(EvaluateActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                        mIssueCommit.setEnabled(false);
                        finish();
                    } else {
                        Toast.makeText(EvaluateActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // A non-success HTTP response shows the server-error message and leaves the
                    // form open for another attempt.
                    Toast.makeText(EvaluateActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A request that fails without a response closes the dialog and shows the
                // network-error message.
                closeLoadingDialog();
                Toast.makeText(EvaluateActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
