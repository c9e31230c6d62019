package com.smart.system.infostream.ui;

import com.smart.system.infostream.newscard.FnRunnable;

/**
 * A list item that can take the "focus" of the list (read its title aloud, play its video).
 */
public interface IViewHolderHandle {
    boolean onInterceptFocus();

    void handleFocusDenied(boolean completely);

    boolean handleFocusGranted(FnRunnable<Void> runnable);

    boolean isFocusRunning();
}
