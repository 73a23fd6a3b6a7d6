/*
 * Callback contract for item actions; each method receives the tapped view and its list position.
 */
package com.pellaria.hindismsmessage.handler;

import android.view.View;

public interface DownloadShareCopyListner {

    public void onClickDownload(View v, int position);
    public void onClickShare(View v, int position);
    public void onClickWhats(View v, int position);


}
