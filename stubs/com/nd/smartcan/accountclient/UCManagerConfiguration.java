// Stand-in for the sign-in service's older client SDK: the settings the app hands to UCManager.init.
package com.nd.smartcan.accountclient;

public class UCManagerConfiguration {
    private final Object ucManagerInterface;
    private final Object ucAvatar;
    private final String protocolUpdateUrl;

    private UCManagerConfiguration(Builder builder) {
        ucManagerInterface = builder.ucManagerInterface;
        ucAvatar = builder.ucAvatar;
        protocolUpdateUrl = builder.protocolUpdateUrl;
    }

    public Object getUcManagerInterface() {
        return ucManagerInterface;
    }

    public Object getUcAvatar() {
        return ucAvatar;
    }

    public String getProtocolUpdateUrl() {
        return protocolUpdateUrl;
    }

    public static class Builder {
        private Object ucManagerInterface;
        private Object ucAvatar;
        private String protocolUpdateUrl;

        public Builder ucManagerInterface(Object ucManagerInterface) {
            this.ucManagerInterface = ucManagerInterface;
            return this;
        }

        public Builder ucAvatar(Object ucAvatar) {
            this.ucAvatar = ucAvatar;
            return this;
        }

        public Builder withProtocolUpdateUrl(String protocolUpdateUrl) {
            this.protocolUpdateUrl = protocolUpdateUrl;
            return this;
        }

        public UCManagerConfiguration build() {
            return new UCManagerConfiguration(this);
        }
    }
}
