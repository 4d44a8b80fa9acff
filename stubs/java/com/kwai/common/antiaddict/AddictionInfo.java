// Stand-in for the Kwai AllIn SDK's anti-addiction info payload, which no registry serves. The
// app only receives it, so it carries nothing here.
package com.kwai.common.antiaddict;

public class AddictionInfo {
}
