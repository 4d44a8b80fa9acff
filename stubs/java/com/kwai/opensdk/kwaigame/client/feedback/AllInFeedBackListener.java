// Stand-in for the Kwai game SDK's AllInFeedBackListener, which no registry serves.
// The type of the listeners AllInFeedBackClient keeps; nothing calls them here.
package com.kwai.opensdk.kwaigame.client.feedback;

public interface AllInFeedBackListener {
}
