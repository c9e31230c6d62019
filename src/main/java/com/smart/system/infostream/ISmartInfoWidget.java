/*
 * Lifecycle and control contract for an info-stream widget: create, pause, resume, stop and
 * destroy, handling of the back key, and switches for read-aloud and personalised recommendation.
 */
package com.smart.system.infostream;

import android.view.View;

public interface ISmartInfoWidget {
    
    /**
     * 创建资讯
     */
    void create();
    
    /**
     * 停止资讯
     */
    void stop();
    
    /**
     * 销毁资讯
     */
    void destroy();
    
    /**
     * 显示资讯
     */
    @Deprecated
    void show();
    
    /**
     * 隐藏资讯
     */
    @Deprecated
    void hide();
    
    /**
     * 暂停资讯：广告底屏/锁屏按键
     */
    void pause();
    
    /**
     * 恢复资讯：广告底屏/锁屏按键
     */
    void resume();
    
    void setSupportReadTxt(boolean isSupportReadTxt);
    
    View getView();
    
    /**
     * 是否需要处理返回按键事件：已处理则返回true
     */
    boolean onBackPressed(boolean realBackKey);
    
    /**
     * 个性化开启状态变化
     */
    void onPersonalRecommendStateChanged(boolean isPersonalRecommendOpen);
    
    void setAutoReadTextEnable(boolean isEnable);
}
