package app.feed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequestListener;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfigParser;
import ad.stats.AdEventReporter;
import log.AdLogger;

/**
 * A group request: the sources of one slot (group id), asked one after the other in the order
 * sortConfigs gives, until one has an ad. A source that fails, or has not answered within the
 * config's spot timeout, hands over to the next; when none is left the group fails.
 *
 * Source types (status): 0 waiting, 1 requesting, 2 nothing cached (immediate return), 3 served
 * from the cache, 4 failed, 5 served (immediate return), 6 extra ad kept (immediate return),
 * 7 served, 8 extra ad kept, 9 failed (partner or gone activity), 10 ended the group, 11 extra
 * cached ad kept.
 */
public abstract class BaseSerialAdTask {

    protected String tag = "BaseSerialAdTask";
    protected final Context context;
    protected final String groupId;
    protected final String groupName;
    protected final String posId;
    protected final int groupIndex;
    protected final boolean refresh;
    // Whether the sources load into the ad cache (a preload) instead of answering the caller.
    protected boolean cache;
    protected final boolean isSizeLite;
    protected final String adType;
    protected AdPosition adPosition;
    protected final List<AdSource> sources = new ArrayList<>();

    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private long startTime;
    private boolean finished;
    private boolean delivered;

    public BaseSerialAdTask(Context context, String groupId, String groupName, int groupIndex, boolean refresh,
                            AdPosition position, boolean isSizeLite, String adType) {
        this.context = context;
        this.groupId = groupId;
        this.groupName = groupName;
        this.posId = groupName;
        this.groupIndex = groupIndex;
        this.refresh = refresh;
        this.isSizeLite = isSizeLite;
        this.adType = adType;
        this.adPosition = position != null ? position : new AdPosition.Builder().build();
    }

    public abstract void sortConfigs(List<AdConfigData> configDataList);

    public abstract boolean isGroupTask();

    public abstract void onGroupFailed(String message);

    public abstract void requestAd(Context context, String groupName, AdConfigData configData, AdRequestListener listener);

    /**
     * Starts the group as a preload: the sources load their ads into the ad cache.
     */
    public void startPreload() {
        cache = true;
        start();
    }

    /**
     * Starts the group: reads the slot's sources and asks the first one.
     */
    public void start() {
        startTime = SystemClock.elapsedRealtime();
        AdEventReporter.reportGroupAdRequest(context, groupId, groupName, cache, adType);
        List<AdConfigData> configs = JJAdManager.getSources(groupId);
        sortConfigs(configs);
        for (AdConfigData config : configs) {
            sources.add(new AdSource(config));
        }
        AdLogger.e(tag, "start group " + groupId + " sources=" + sources);
        if (sources.isEmpty()) {
            finishGroup("no ad config");
            return;
        }
        requestNext();
    }

    /**
     * A single-source group hands its request straight to the adapter's loadAd.
     */
    protected boolean isDirectReturn() {
        return sources.size() == 1;
    }

    private AdSource find(AdConfigData config) {
        for (AdSource source : sources) {
            if (source.getConfig() == config) {
                return source;
            }
        }
        return null;
    }

    protected void updateStatus(AdConfigData config, int type) {
        AdSource source = find(config);
        if (source != null) {
            source.setType(type);
        }
    }

    protected boolean isLastAd(AdConfigData config) {
        for (AdSource source : sources) {
            if (source.getConfig() != config && (source.getType() == 0 || source.getType() == 1)) {
                return false;
            }
        }
        return true;
    }

    protected boolean hasPendingRequest() {
        for (AdSource source : sources) {
            if (source.getType() == 1) {
                return true;
            }
        }
        return false;
    }

    protected void onAdLoaded(AdConfigData config) {
        delivered = true;
        if (!finished) {
            finished = true;
            timeoutHandler.removeCallbacksAndMessages(null);
            AdEventReporter.reportGroupAdResponse(context, groupId, config, groupName, false, "0", "success",
                    SystemClock.elapsedRealtime() - startTime, false);
        }
    }

    /**
     * The current source failed: asks the next one, or ends the group when none is left.
     */
    protected void onCurrentFailed(String message) {
        if (finished) {
            return;
        }
        if (!requestNext() && !hasPendingRequest()) {
            finishGroup(message);
        }
    }

    /**
     * Ends the group without an ad for the caller (unless one was already handed out).
     */
    protected void finishGroup(String message) {
        if (finished) {
            return;
        }
        finished = true;
        timeoutHandler.removeCallbacksAndMessages(null);
        AdEventReporter.reportGroupAdResponse(context, groupId, null, groupName, false, "-1", message,
                SystemClock.elapsedRealtime() - startTime, false);
        if (!delivered) {
            onGroupFailed(message);
        }
    }

    protected void report(AdConfigData config, String posId, boolean success, String code, String message,
                          boolean useCache, String saveStatus) {
        AdEventReporter.reportAdResponse(context, config, posId, false, success ? "0" : code, message,
                SystemClock.elapsedRealtime() - startTime, false, useCache, saveStatus);
    }

    /**
     * Asks the next waiting source that has an adapter.
     *
     * @return false when no source is left to ask.
     */
    private boolean requestNext() {
        for (final AdSource source : sources) {
            if (source.getType() != 0) {
                continue;
            }
            final AdConfigData config = source.getConfig();
            AdRequestListener adapter = JJAdManager.getInstance().getAdapter(context, config);
            if (adapter == null) {
                AdLogger.e(tag, "no adapter for " + config.getPartnerName());
                source.setType(4);
                continue;
            }
            source.setType(1);
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (source.getType() == 1) {
                        AdLogger.e(tag, "source timed out " + config);
                        source.setType(4);
                        onCurrentFailed("timeout");
                    }
                }
            }, AdConfigParser.spotTimeout);
            AdEventReporter.reportAdRequest(context, config, groupName, false);
            requestAd(context, groupName, config, adapter);
            return true;
        }
        return false;
    }
}
