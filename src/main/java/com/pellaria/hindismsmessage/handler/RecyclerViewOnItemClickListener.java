package com.pellaria.hindismsmessage.handler;

import android.view.View;

public interface RecyclerViewOnItemClickListener
{
    public void onClick(View v, int position);


}
