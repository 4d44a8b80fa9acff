package com.torsavo.cnchannel.base.pay;

/**
 * AbsPayAgent.onPayCallback forwards its arguments unchanged to onPayCallBack.
 */
public interface IPayCallBack  {
    //支付回调
    void onPayCallBack(int code,String msg, String productId,String realProductId,String reserved);
    void onRestoreProductsWithResult(String productId);
    void onSendProductInfo(String productId);
    void onSendUnityMessage(String eventType, String productId);
}
