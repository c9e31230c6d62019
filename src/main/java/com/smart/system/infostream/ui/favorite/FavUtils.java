package com.smart.system.infostream.ui.favorite;

import androidx.annotation.Nullable;

import com.smart.system.infostream.data.db.DbUtils;
import com.smart.system.infostream.newscard.FnRunnable;

/**
 * Whether any favourite exists: asked from the database once, then kept in memory and set when a
 * favourite is added.
 */
public class FavUtils {
    @Nullable
    private static Boolean sFavoriteExist = null;

    public static void checkFavoriteExist(@Nullable FnRunnable<Boolean> callback) {
        Boolean exist = sFavoriteExist;
        if (exist != null) {
            FnRunnable.invoke(callback, exist);
            return;
        }
        DbUtils.hasFavorite(new FnRunnable<Boolean>() {
            @Override
            protected void call(Boolean value) {
                sFavoriteExist = value;
                FnRunnable.invoke(callback, value);
            }
        });
    }

    public static void setFavoriteExist(Boolean exist) {
        sFavoriteExist = exist;
    }
}
