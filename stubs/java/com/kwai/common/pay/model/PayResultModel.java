// Stand-in for the Kwai AllIn SDK's payment result, which no registry serves. It holds the paid
// order's product, price and extension.
package com.kwai.common.pay.model;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayResultModel {
    private final String productId;
    private final int price;
    private final String extension;

    public PayResultModel(String productId, int price, String extension) {
        this.productId = productId;
        this.price = price;
        this.extension = extension;
    }

    /**
     * e.g. {"productId":"gem_60","price":6,"extension":"..."}; null fields are left out.
     */
    public String toJSON() {
        Map<String, Object> fields = new LinkedHashMap<String, Object>();
        fields.put("productId", productId);
        fields.put("price", price);
        fields.put("extension", extension);
        return new JSONObject(fields).toString();
    }
}
