package com.torsavo.cnchannel.base.pay;

/**
 * Receives agent results: pay outcomes with a code and ids, restored products, product info and
 * messages keyed by a method name.
 */
public interface IPayCallBack  {
    //支付回调
    void onPayCallBack(int code,String msg, String userId,String productId,String orderId);
    void onRestoreProductsWithResult(String jsonArray);
    void onSendProductInfo(String info);
    void onSendUnityMessage(String methodName, String msg);
}
