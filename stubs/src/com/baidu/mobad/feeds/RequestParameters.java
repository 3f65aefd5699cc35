// Stand-in for the Baidu ad SDK's RequestParameters: native ad request settings (kept only).
package com.baidu.mobad.feeds;

/**
 * The Baidu class exposes these settings through getters; this stub stores them, but nothing reads
 * them.
 */
public class RequestParameters {
    private final int width;
    private final int height;
    private final int downloadAppConfirmPolicy;

    private RequestParameters(Builder builder) {
        this.width = builder.width;
        this.height = builder.height;
        this.downloadAppConfirmPolicy = builder.downloadAppConfirmPolicy;
    }

    public static class Builder {
        private int width;
        private int height;
        private int downloadAppConfirmPolicy;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder downloadAppConfirmPolicy(int policy) {
            this.downloadAppConfirmPolicy = policy;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
