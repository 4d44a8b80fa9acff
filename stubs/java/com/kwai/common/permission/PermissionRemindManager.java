// Stand-in for the Kwai AllIn SDK's privacy/permission prompt owner, which no registry serves.
// The prompt itself is shown by AllInSDKClient.init; only its listener type lives here.
package com.kwai.common.permission;

public class PermissionRemindManager {
    /** Called when the user agrees to the privacy prompt. */
    public interface PermissionAgreeClickListener {
        void onAgree();
    }
}
