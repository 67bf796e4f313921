/*
 * Shows the truction layout and, on creation, sends one asynchronous request through the HttpUtils
 * client's payByChangdeeBi with two fixed arguments, reading the reply as a LoginBean. enqueue
 * returns at once, and the result arrives later in onResponse or onFailure. On success only status
 * and msg are read into locals, and a failure is ignored.
 */
package com.evnodex.changdi.activity;

import android.os.Bundle;

import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.LoginBean;
import com.evnodex.changdi.http.HttpUtils;

import retrofit.Response;
import retrofit.Retrofit;

public class TructionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truction);
        HttpUtils.getClient().payByChangdeeBi("CHHK_AC00010160612032100", "123456").enqueue(new retrofit.Callback<LoginBean>() {
            @Override
            public void onResponse(Response<LoginBean> response, Retrofit retrofit) {
                // isSuccess is true only for an HTTP 2xx status. In that case body() holds the
                // converted LoginBean.
                if (response.isSuccess()) {
                    LoginBean balanceBean = response.body();
                    int status = balanceBean.status;
                    String msg = balanceBean.msg;
                }
            }
            // Called when the request cannot complete, for example on a network or conversion
            // error. Nothing is shown or retried.
            @Override
            public void onFailure(Throwable t) {
            }
        });

    }
}
