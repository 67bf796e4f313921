/*
 * Base for the app's screens: forces portrait, removes the window title, and offers a loading
 * dialog that subclasses open before a network call and close in its callbacks.
 */
package com.evnodex.changdi.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;

import com.evnodex.changdi.R;

public abstract class BaseActivity extends FragmentActivity {
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
        // requestWindowFeature must run before setContentView, which subclasses call after
        // super.onCreate, so this order is needed.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void showLoadingDialog() {
         progressDialog = new Dialog(this, R.style.notitle_dialog);
         progressDialog.setContentView(R.layout.net_loading);
         progressDialog.setCanceledOnTouchOutside(false);
         progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
             @Override
             public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                 // Returning false leaves every key event, including Back, to the dialog's default
                 // handling.
                 return false;
             }
         });
         progressDialog.show();
    }

    public void closeLoadingDialog(){
         // Does nothing when no dialog exists or it is no longer showing; clearing the field makes
         // a repeated call a no-op.
         if (progressDialog!=null && progressDialog.isShowing()){
             progressDialog.dismiss();
             progressDialog = null;
         }


    }
}
