// Stand-in for the Kwai AllIn SDK's account bind result, which no registry serves. The app only
// receives it, so it carries nothing here.
package com.kwai.common.user.account;

public class BindResult {
}
