/*
 * Resolves the one data-binding layout of this module to its binding class, and maps its binding
 * ids to names. It also lists the base adapters mapper as a dependency so that mapper is merged in
 * as well. Any other layout id or tag yields null or 0.
 */
package com.smart.app.jijia.xin.todayVideo;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smart.app.jijia.xin.todayVideo.databinding.ActivityAbloutBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the app's data-binding layout (activity_ablout) to its binding class, as the data-binding
 * build step would generate it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The root tag the data-binding layout carries: the "layout/" prefix, the layout name and the
     * _0 suffix.
     */
    private static final String TAG_ACTIVITY_ABLOUT = "layout/activity_ablout_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout id returns null so the merged mapper can try the other mappers.
        if (layoutId == R.layout.activity_ablout) {
            Object tag = view.getTag();
            // A root view without the tag cannot be matched to a binding and fails loudly; a wrong
            // tag fails below.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (TAG_ACTIVITY_ABLOUT.equals(tag)) {
                return new ActivityAbloutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_ablout is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The layout has a single root view, so the multi-view form maps nothing.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Reverse of getDataBinder: 0 for any tag other than the one known tag.
        return TAG_ACTIVITY_ABLOUT.equals(tag) ? R.layout.activity_ablout : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id not in BR_KEYS.
        return BR_KEYS.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Lists the base adapters mapper so it is loaded alongside this one.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static final SparseArray<String> BR_KEYS = new SparseArray<String>(2);

    static {
        BR_KEYS.put(0, "_all");
        BR_KEYS.put(1, "clickListener");
    }
}
