package com.nd.sdp.uc.nduc.model.agreement;

import java.io.Serializable;

/**
 * One document of the user agreement: its title and address.
 */
public class AgreementDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;
    private final String url;

    public AgreementDetail(String name, String url) {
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
