package com.ct108.sdk.payment.common;

import java.util.HashMap;
import java.util.Map;

/** The order being paid, as the game gave it (Product_Price, Product_Name, Game_Id, GameCode, ...). */
public class PayInfo {
    private final Map<String, Object> data;
    public final String gameId;
    public final String gameCode;

    public PayInfo(Map<String, Object> data) {
        this.data = data != null ? data : new HashMap<String, Object>();
        gameId = text("Game_Id");
        gameCode = text("GameCode");
    }

    private String text(String key) {
        Object value = data.get(key);
        return value == null ? "" : value.toString();
    }

    /** The order's own map; changes to it go with the order. */
    public Map<String, Object> getData() {
        return data;
    }

    public String getPrice() {
        return text("Product_Price");
    }

    public String getProductName() {
        return text("Product_Name");
    }
}
