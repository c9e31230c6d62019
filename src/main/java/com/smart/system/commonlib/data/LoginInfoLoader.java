/*
 * Lets a caller supply login info asynchronously through a callback.
 */
package com.smart.system.commonlib.data;

import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.bean.LoginInfoBean;

public interface LoginInfoLoader {

  void load(Callback2<LoginInfoBean> callback);
}
