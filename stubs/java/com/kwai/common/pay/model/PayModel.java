// Stand-in for the Kwai AllIn SDK's payment request (AllInSDKClient.pay), which no registry
// serves. It holds the order it is given; toString names every field.
package com.kwai.common.pay.model;

public class PayModel {
    private String appID;
    private String channel;
    private String coinName;
    private String extension;
    private String merchantName;
    private String payNotifyUrl;
    private int price;
    private String productDesc;
    private String productId;
    private String productName;
    private String roleId;
    private String roleLevel;
    private String roleName;
    private String serverId;
    private String serverName;
    private String sign;
    private String userIp;

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /** The URL told that the order is paid. */
    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    @Override
    public String toString() {
        return "PayModel{appID=" + appID
                + ", channel=" + channel
                + ", coinName=" + coinName
                + ", extension=" + extension
                + ", merchantName=" + merchantName
                + ", payNotifyUrl=" + payNotifyUrl
                + ", price=" + price
                + ", productDesc=" + productDesc
                + ", productId=" + productId
                + ", productName=" + productName
                + ", roleId=" + roleId
                + ", roleLevel=" + roleLevel
                + ", roleName=" + roleName
                + ", serverId=" + serverId
                + ", serverName=" + serverName
                + ", sign=" + sign
                + ", userIp=" + userIp
                + "}";
    }
}
