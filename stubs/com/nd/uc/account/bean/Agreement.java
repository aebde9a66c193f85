// Stand-in for the sign-in service's account SDK: the user agreement of the app: its text and the linked documents.
package com.nd.uc.account.bean;

import java.util.List;

public class Agreement {
    private final long updateTime;
    private final String protocolContent;
    private final List<Item> items;

    public Agreement(long updateTime, String protocolContent, List<Item> items) {
        this.updateTime = updateTime;
        this.protocolContent = protocolContent;
        this.items = items;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getProtocolContent() {
        return protocolContent;
    }

    public List<Item> getItems() {
        return items;
    }

    /** One linked document: its title and address. */
    public static class Item {
        private final String name;
        private final String url;

        public Item(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
