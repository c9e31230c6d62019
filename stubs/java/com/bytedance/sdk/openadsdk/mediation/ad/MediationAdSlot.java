/* Stand-in for the Pangle (CSJ) GroMore mediation: the mediation options of a load. */
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot {
    private final Map<String, Object> extras = new HashMap<>();
    private boolean muted;

    public Object getExtraObject(String key) {
        return extras.get(key);
    }

    public boolean isMuted() {
        return muted;
    }

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        /**
         * setBidNotify and setUseSurfaceView are ignored here, while GroMore's builder keeps both
         * settings on the slot.
         */
        public Builder setBidNotify(boolean bidNotify) { return this; }
        public Builder setUseSurfaceView(boolean use) { return this; }
        public Builder setMuted(boolean muted) { slot.muted = muted; return this; }
        public Builder setExtraObject(String key, Object value) { slot.extras.put(key, value); return this; }
        public MediationAdSlot build() { return slot; }
    }
}
