// Stand-in for the Kwai game SDK's PassportInfo, which no registry serves.
// A passport of the logged-in account for one service: its service token, service id and uid.
package com.kwai.common.user;

public class PassportInfo {
    private String serviceToken;
    private String sid;
    private long userId;

    public String getServiceToken() {
        return serviceToken;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
