// Stand-in for the Kwai AllIn SDK's web-page window style option, which no registry serves.
package com.kwai.common.internal.web.model;

public enum AllInWebViewWindowStyle {
    FullScreen
}
