package com.vivo.push;

/** Stand-in for vivo push's action listener: 0 is success, other states are failures. */
public interface IPushActionListener {

    void onStateChanged(int state);
}
