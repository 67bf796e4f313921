/*
 * Shows a bottom pop-up with a password field and Cancel and Confirm buttons, and dims the
 * activity window while it is open. Confirm passes the typed text to the registered
 * CallBackTradePwd. Any way of closing the pop-up restores full brightness through its dismiss
 * listener.
 */
package com.evnodex.changdi.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.evnodex.changdi.R;

/**
 * 支付密码弹窗：输入支付密码，确定后交给 CallBackTradePwd
 */
public class TradePwdPopUtils {
    /**
     * May stay null; Confirm then only closes the pop-up.
     */
    private CallBackTradePwd callBackTradePwd;

    public interface CallBackTradePwd {
        void callBaceTradePwd(String pwd);
    }

    /**
     * The context is not kept; showPopWindow takes its own.
     */
    public TradePwdPopUtils(Context context) {
    }

    public void setCallBackTradePwd(CallBackTradePwd callBackTradePwd) {
        this.callBackTradePwd = callBackTradePwd;
    }

    /**
     * 在 parent 底部弹出，弹出时背景变暗
     */
    public void showPopWindow(Context context, final Activity activity, View parent) {
        View view = View.inflate(context, R.layout.popwindow_tradepwd, null);
        final EditText etPwd = (EditText) view.findViewById(R.id.et_tradepwd_pwd);
        // The final true makes the pop-up focusable, so the password field can take keyboard
        // input.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.bt_tradepwd_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.bt_tradepwd_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pop-up closes before the callback runs, so the window is already bright
                // again. The text is passed as typed and may be empty.
                popupWindow.dismiss();
                if (callBackTradePwd != null) {
                    callBackTradePwd.callBaceTradePwd(etPwd.getText().toString());
                }
            }
        });
        // Restoring here covers every way of closing: Cancel, Confirm, and any other dismissal.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(activity, 1f);
            }
        });
        // The window is dimmed before showing; it goes back to 1 only in the dismiss listener.
        setAlpha(activity, 0.5f);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void setAlpha(Activity activity, float alpha) {
        // The alpha applies to the whole activity window, not only to parent.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
