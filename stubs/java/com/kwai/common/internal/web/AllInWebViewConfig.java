// Stand-in for the Kwai AllIn SDK's web-page settings, which no registry serves. It holds the
// settings it is given.
package com.kwai.common.internal.web;

import com.kwai.common.internal.web.model.AllInWebViewOrientation;
import com.kwai.common.internal.web.model.AllInWebViewWindowStyle;

public class AllInWebViewConfig {
    private AllInWebViewWindowStyle windowStyle;
    private AllInWebViewOrientation orientation;
    private int shareValue;
    private boolean hideProgressBar;
    private boolean hideToolBar;

    public void setWindowStyle(AllInWebViewWindowStyle windowStyle) {
        this.windowStyle = windowStyle;
    }

    public void setOrientation(AllInWebViewOrientation orientation) {
        this.orientation = orientation;
    }

    /** @param shareValue an AllInWebViewShareOption value */
    public void setShareValue(int shareValue) {
        this.shareValue = shareValue;
    }

    public void setHideProgressBar(boolean hideProgressBar) {
        this.hideProgressBar = hideProgressBar;
    }

    public void setHideToolBar(boolean hideToolBar) {
        this.hideToolBar = hideToolBar;
    }
}
