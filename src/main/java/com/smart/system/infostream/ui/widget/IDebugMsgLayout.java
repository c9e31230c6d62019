package com.smart.system.infostream.ui.widget;

/**
 * A layout that can draw a debug text over its content.
 */
public interface IDebugMsgLayout {
    void setDrawText(CharSequence text);
}
