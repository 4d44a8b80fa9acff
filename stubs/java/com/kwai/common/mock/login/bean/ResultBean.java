// Stand-in for the Kwai game SDK's common passport response fields, which no registry serves.
// Every passport answer carries a result code (1 = success) and an error message.
package com.kwai.common.mock.login.bean;

/**
 * Result code and message shared by every passport response bean.
 */
public class ResultBean {
    /**
     * The result code of a successful answer; any other value is an error code.
     */
    public static final int RESULT_OK = 1;

    private int result;
    private String error_msg;

    public boolean isSuccess() {
        return result == RESULT_OK;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
