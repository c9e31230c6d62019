/*
 * Describes a host's native ad layout as resource ids, built in two steps: a Builder collects the
 * ids and build copies them into final public fields that callers read directly. Only the layout
 * id is required. Any id whose setter is never called stays 0.
 */
package com.smart.system.advertisement;

/**
 * Which views of the host's native ad layout play which part (title, logo area, close button, the
 * download box of an app ad), for the partner that binds them.
 */
public class JJAdNativeBaseViewBinder {

    /**
     * The only id the Builder takes in its constructor, so every binder has one.
     */
    public final int layoutId;
    public final int titleId;
    public final int logoLayoutId;
    public final int dislikeId;
    // the download box of an app ad: its button, and the permission, function, privacy, version
    // and developer views
    public final int callToActionId;
    public final int permissionId;
    public final int functionId;
    public final int privacyId;
    public final int appVersionId;
    public final int appDevelopId;

    /**
     * Copies the ints one by one, so changing the builder after build leaves earlier binders
     * unchanged and one builder can produce several binders.
     */
    private JJAdNativeBaseViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        titleId = builder.titleId;
        logoLayoutId = builder.logoLayoutId;
        dislikeId = builder.dislikeId;
        callToActionId = builder.callToActionId;
        permissionId = builder.permissionId;
        functionId = builder.functionId;
        privacyId = builder.privacyId;
        appVersionId = builder.appVersionId;
        appDevelopId = builder.appDevelopId;
    }

    public static class Builder {
        /**
         * Final, because it is set only by the Builder constructor and no setter changes it.
         */
        private final int layoutId;
        private int titleId;
        private int logoLayoutId;
        private int dislikeId;
        private int callToActionId;
        private int permissionId;
        private int functionId;
        private int privacyId;
        private int appVersionId;
        private int appDevelopId;

        /**
         * Each of the other ids is optional; a layout without, say, a dislike view simply leaves
         * it at 0.
         */
        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder titleId(int id) {
            this.titleId = id;
            return this;
        }

        public Builder logoLayoutId(int id) {
            this.logoLayoutId = id;
            return this;
        }

        public Builder dislikeId(int id) {
            this.dislikeId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            this.callToActionId = id;
            return this;
        }

        /**
         * Sets permissionId despite the spelling of the method name; callers must use this name as
         * written.
         */
        public Builder setPermissonId(int id) {
            this.permissionId = id;
            return this;
        }

        public Builder setFunctionId(int id) {
            this.functionId = id;
            return this;
        }

        public Builder setPrivacyId(int id) {
            this.privacyId = id;
            return this;
        }

        public Builder setAppVersionId(int id) {
            this.appVersionId = id;
            return this;
        }

        public Builder setAppDevelopId(int id) {
            this.appDevelopId = id;
            return this;
        }

        /**
         * Returns a new binder on each call, holding the builder's values at that moment.
         */
        public JJAdNativeBaseViewBinder build() {
            return new JJAdNativeBaseViewBinder(this);
        }
    }
}
