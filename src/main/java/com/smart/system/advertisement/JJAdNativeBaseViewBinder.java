package com.smart.system.advertisement;

/**
 * Which views of the host's native ad layout play which part (title, logo area, close button),
 * for the partner that binds them.
 */
public class JJAdNativeBaseViewBinder {

    public final int layoutId;
    public final int titleId;
    public final int logoLayoutId;
    public final int dislikeId;

    private JJAdNativeBaseViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        titleId = builder.titleId;
        logoLayoutId = builder.logoLayoutId;
        dislikeId = builder.dislikeId;
    }

    public static class Builder {
        private final int layoutId;
        private int titleId;
        private int logoLayoutId;
        private int dislikeId;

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

        public JJAdNativeBaseViewBinder build() {
            return new JJAdNativeBaseViewBinder(this);
        }
    }
}
