package com.smart.system.infostream.newscard;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps which list cards had their "tap to play" tip acted on, so a card shows the tip only until
 * it is tapped.
 */
public class ClickableTipsUtils {
    private static final ClickableTipsUtils INSTANCE = new ClickableTipsUtils();
    private final Set<Integer> mClickedHolders = new HashSet<>();

    public static ClickableTipsUtils getInstance() {
        return INSTANCE;
    }

    /**
     * @param viewHolderId the card's id
     * @param showAgain    true forgets the tap, so the card shows the tip again
     */
    public void handleClick(int viewHolderId, boolean showAgain) {
        if (showAgain) {
            mClickedHolders.remove(viewHolderId);
        } else {
            mClickedHolders.add(viewHolderId);
        }
    }
}
