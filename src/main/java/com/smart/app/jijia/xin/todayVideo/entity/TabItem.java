/*
 * Model for one tab: display fields, cached icon drawables, a selected flag, an untyped pager
 * object and the list of CrystalBall entries shown for it. parseTabItems turns a CfgGetResponse
 * into these items by first indexing the response's crystalBallList by id, then walking the
 * configured tab positions, copying typeId, backOnce and the selected flag, and resolving each
 * listed id through that index. The remaining getters and setters are plain accessors that other
 * code fills in after parsing.
 */
package com.smart.app.jijia.xin.todayVideo.entity;

import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.Nullable;

import com.smart.app.jijia.xin.todayVideo.network.resp.CfgGetResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabItem {
    public String name;
    public String iconNormal;
    public String iconDef;
    public String iconSelected;
    // 当前Tab是否选中
    public boolean selected;

    /**
     * Decoded icon bitmaps; parseTabItems doesn't set them, so parsed items keep them null until
     * other code assigns them.
     */
    public BitmapDrawable iconNormalDrawable;
    public BitmapDrawable iconSelectedDrawable;

    public boolean backOnce;
    public CrystalBall crystalBall; // 水晶球
    /**
     * Kept as Object; isInternalPager returns true just when an InternalPager was stored here.
     */
    private Object pager;

    /**
     *  类型ID
     */
    public String typeId;

    // 当前Tab的水晶球列表
    public List<CrystalBall> crystalBallList;


    /**
     * 解析Tab配置
     */
    public static List<TabItem> parseTabItems(@Nullable CfgGetResponse cfgGetResponse) {
        // A null response yields an empty, mutable list rather than null, so callers can iterate
        // without a null check.
        List<TabItem> tabItemList = new ArrayList<>();
        if (cfgGetResponse == null) {
            return tabItemList;
        }

        // If two balls share an id, the later one in the list wins because put overwrites the
        // earlier entry.
        Map<String, CrystalBall> idMap = new HashMap<>();
        if(cfgGetResponse.crystalBallList != null) {
            for (int i = 0; i < cfgGetResponse.crystalBallList.size(); i++) {
                CrystalBall crystalBall = cfgGetResponse.crystalBallList.get(i);
                idMap.put(crystalBall.id, crystalBall);
            }
        }

        // Output order follows cfg.tabItemList, one TabItem per position, even when a position
        // resolves no balls.
        if(cfgGetResponse.cfg != null && cfgGetResponse.cfg.tabItemList != null) {
            for (int i = 0; i < cfgGetResponse.cfg.tabItemList.size(); i++) {
                CfgGetResponse.CrystalBallPos crystalBallPos = cfgGetResponse.cfg.tabItemList.get(i);
                TabItem tabItem = new TabItem();
                tabItem.setTypeId(crystalBallPos.typeId);
                tabItem.setBackOnce(crystalBallPos.backOnce);
                // A tab counts as selected only when the configured value equals TAB_SELECTED; any
                // other value gives false.
                tabItem.setSelected(crystalBallPos.selected == CfgGetResponse.CrystalBallPos.TAB_SELECTED);

                List<CrystalBall> crystalBallList = new ArrayList<>();
                if (crystalBallPos.crystalBallIds != null) {
                    // Ids are resolved in listed order; ids missing from the index are skipped,
                    // and a repeated id adds the same CrystalBall twice. Example: ids [a, x, a]
                    // with only a known gives [a, a].
                    for (int idx = 0; idx < crystalBallPos.crystalBallIds.size(); idx++) {
                        String id = crystalBallPos.crystalBallIds.get(idx);
                        CrystalBall crystalBall = idMap.get(id);
                        if (crystalBall != null) {
                            crystalBallList.add(crystalBall);
                        }
                    }
                }
                // Every parsed tab gets a non-null list, empty when crystalBallIds is null or
                // nothing matched; name, icons and the single crystalBall field are left unset.
                tabItem.setCrystalBallList(crystalBallList);
                tabItemList.add(tabItem);
            }
        }

        return tabItemList;
    }

    public List<CrystalBall> getCrystalBallList() {
        return crystalBallList;
    }

    public String getName() {
        return name;
    }

    public CrystalBall getCrystalBall() {
        return crystalBall;
    }

    public Object getPager() {
        return pager;
    }

    public String getTypeId() {
        return typeId;
    }

    public boolean isBackOnce() {
        return backOnce;
    }

    public boolean isInternalPager() {
        return pager instanceof InternalPager;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBackOnce(boolean backOnce) {
        this.backOnce = backOnce;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to it show through
     * getCrystalBallList.
     */
    public void setCrystalBallList(List<CrystalBall> crystalBall2ArrayList) {
        this.crystalBallList = crystalBall2ArrayList;
    }

    public void setIconDef(String iconDef) {
        this.iconDef = iconDef;
    }

    public void setIconNormal(String iconNormal) {
        this.iconNormal = iconNormal;
    }

    public void setIconSelected(String iconSelected) {
        this.iconSelected = iconSelected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCrystalBall(CrystalBall crystalBall) {
        this.crystalBall = crystalBall;
    }

    public void setPager(Object pager) {
        this.pager = pager;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * typeId is printed without quotes, unlike the name and icon fields.
     */
    @Override
    public String toString() {
        return "TabItem{" +
                "name='" + name + '\'' +
                ", iconNormal='" + iconNormal + '\'' +
                ", iconSelected='" + iconSelected + '\'' +
                ", crystalBallList=" + crystalBallList +
                ", typeId=" + typeId +
                '}';
    }
}
