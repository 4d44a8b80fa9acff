// Stand-in for the Kwai AllIn SDK's web-page share option, which no registry serves.
package com.kwai.common.internal.web.model;

public enum AllInWebViewShareOption {
    /** No share button. */
    NONE(0);

    private final int value;

    AllInWebViewShareOption(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
