// Stand-in for the Kwai AllIn SDK's payment callback, which no registry serves.
package com.kwai.common.pay;

import com.kwai.common.pay.model.PayResultModel;

public interface AllInPayListener {
    /** The order was paid. */
    void finish(PayResultModel payResultModel);

    /** The order was not paid. */
    void onError(int code, String msg);
}
