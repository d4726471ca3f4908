/*
 * Plain holder of one pay way; payMethod holds a class name, as PayHelper fills it with fully
 * qualified PayMethod class names.
 */
package com.ct108.sdk.payment.common;

/** A way to pay: its id (1 Alipay, 2 UnionPay, 3 WeChat), name, PayMethod class and version. */
public class PayWayInfo {
    private int id;
    private String name;
    private String payMethod;
    /**
     * Has no setter, so every instance reports "0".
     */
    private String version = "0";

    /**
     * Leaves id 0 and the other fields null until the setters run.
     */
    public PayWayInfo() {
    }

    public PayWayInfo(int id, String name, String payMethod) {
        this.id = id;
        this.name = name;
        this.payMethod = payMethod;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPayMethod() { return payMethod; }
    public void setPayMethod(String payMethod) { this.payMethod = payMethod; }
    public String getVersion() { return version; }
}
