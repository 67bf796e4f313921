// Stand-in for the one-key share kit (ShareSDK's OnekeyShare, a social-sharing service that cannot
// be had here): hands the title, the text and the link to Android's share chooser. Platform, silent,
// dialog and SSO choices belong to the kit and change nothing here.
package com.evnodex.changdi.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
    private String title;
    private String text;
    private String url;

    /**
     * ShareSDK acts on these four choices; this stub ignores them all.
     */
    public void setSilent(boolean silent) {
    }

    public void setPlatform(String platform) {
    }

    public void setDialogMode() {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, url == null ? text : text + "\n" + url);
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
