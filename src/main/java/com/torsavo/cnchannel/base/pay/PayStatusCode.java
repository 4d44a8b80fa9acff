package com.torsavo.cnchannel.base.pay;

/**
 * Integer codes for login and pay results. Login and pay share 100 for success and 200 for
 * failure, so a code alone does not tell which operation produced it.
 */
public class PayStatusCode {
    public static final int LOGIN_SUCESSED = 100;
    public static final int LOGIN_FAILED = 200;

    public static final int PAY_SUCESSED = 100;
    public static final int PAY_FAILED = 200;
    public static final int PAY_FAILED_OTHER = 404;// 未定义的网关错误


    public static final int PAY_FAILED_WECHAT_CANCEL = 204;
    public static final int PAY_FAILED_WECHAT_DENIED = 202;
    public static final int PAY_FAILED_WECHAT_NOTSUPPORT = 203;
    public static final int PAY_FAILED_WECHAT_COMM = 206;//其他错误，通用错误
    public static final int PAY_INIT_FAILED = 207;

    public static final int PAY_FAILED_server = 201;



    public static final int ISSUE_SUCESSED = 101;

}
