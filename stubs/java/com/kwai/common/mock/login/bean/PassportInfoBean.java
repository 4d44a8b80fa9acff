// Stand-in for the Kwai game SDK's PassportInfoBean, which no registry serves.
// The answer of a passport request: a service token of the account for one service.
package com.kwai.common.mock.login.bean;

public class PassportInfoBean extends ResultBean {
    private long uid;
    private String sid;
    private String service_token;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getService_token() {
        return service_token;
    }

    public void setService_token(String service_token) {
        this.service_token = service_token;
    }
}
