package com.smart.app.jijia.xin.todayVideo.ui;

import com.smart.system.infostream.ui.OnCustomClickListener;

public abstract class BaseClickListener extends OnCustomClickListener {
}
