/*
 * Four positions are written through separate setters, and only the last visible one can be read
 * back on its own. toString prints all four on one line, e.g. {first=3, last=7, firstComplete=4,
 * lastComplete=6}.
 */
package com.smart.system.commonlib.widget;

import androidx.annotation.NonNull;

/**
 * The first and last visible (and completely visible) adapter positions of a list, as read from
 * its layout manager; RecyclerView.NO_POSITION (-1) when unknown.
 */
public class VisibleItemPositions {

    /**
     * Every field starts at -1, so a position that was never set reads as unknown and cannot be
     * mistaken for 0, which is a real first row.
     */
    private int firstVisiblePosition = -1;
    private int lastVisiblePosition = -1;
    private int firstCompletelyVisiblePosition = -1;
    private int lastCompletelyVisiblePosition = -1;

    public void setFirstVisiblePosition(int position) {
        this.firstVisiblePosition = position;
    }

    public void setLastVisiblePosition(int position) {
        this.lastVisiblePosition = position;
    }

    /**
     * This is the only getter; the other three positions can be read back only through toString.
     */
    public int getLastVisiblePosition() {
        return lastVisiblePosition;
    }

    public void setFirstCompletelyVisiblePosition(int position) {
        this.firstCompletelyVisiblePosition = position;
    }

    public void setLastCompletelyVisiblePosition(int position) {
        this.lastCompletelyVisiblePosition = position;
    }

    @NonNull
    @Override
    public String toString() {
        return "{first=" + firstVisiblePosition + ", last=" + lastVisiblePosition + ", firstComplete="
                + firstCompletelyVisiblePosition + ", lastComplete=" + lastCompletelyVisiblePosition + "}";
    }
}
