// Stand-in for the Kwai AllIn SDK's web-page orientation option, which no registry serves.
package com.kwai.common.internal.web.model;

public enum AllInWebViewOrientation {
    Portrait
}
