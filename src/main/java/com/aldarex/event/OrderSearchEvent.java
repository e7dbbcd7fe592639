package com.aldarex.event;

public class OrderSearchEvent {
    private String name;
    private String orderCode;
    private String phone;
    private String endTime;
    private String startTime;

    /**
     * Argument order is name, orderCode, phone, endTime, startTime. All five are plain strings, so a
     * swapped argument still compiles.
     */
    public OrderSearchEvent(String name, String orderCode, String phone, String endTime, String startTime){
        this.name=name;
        this.phone = phone;
        this.orderCode = orderCode;
        this.endTime = endTime;
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getStartTime() {
        return startTime;
    }
}
