// Stand-in for QuickSDK's OrderInfo (a sign-in and billing SDK, not rebuilt): keeps each field
// it is given, by setter name, so that a run can read the order.
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfo {
    public final Map<String, Object> fields = new LinkedHashMap<>();

    public void setCpOrderID(String value) {
        fields.put("CpOrderID", value);
    }

    public void setGoodsID(String value) {
        fields.put("GoodsID", value);
    }

    public void setGoodsName(String value) {
        fields.put("GoodsName", value);
    }

    public void setGoodsDesc(String value) {
        fields.put("GoodsDesc", value);
    }

    public void setCount(int value) {
        fields.put("Count", value);
    }

    public void setAmount(double value) {
        fields.put("Amount", value);
    }

    public void setPrice(double value) {
        fields.put("Price", value);
    }

    public void setExtrasParams(String value) {
        fields.put("ExtrasParams", value);
    }
}
