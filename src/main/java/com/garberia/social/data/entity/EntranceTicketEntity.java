/*
 * Describes one activity ticket tier that the client fills through setters and then serializes.
 * Counts and buy limits are strings, and startTime and endTime are longs. The editor flag is
 * transient, so it holds client-side state that both Java serialization and Gson leave out.
 */
package com.garberia.social.data.entity;

import java.io.Serializable;

/**
 * Activity ticket (written with Gson into the entranceTicketList parameter; times in seconds)
 */
public class EntranceTicketEntity implements Serializable {
    /**
     * Has a setter but no getter, yet Gson still writes it and toString prints it.
     */
    private String ticketName;

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    private String ticketNum;

    public String getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(String ticketNum) {
        this.ticketNum = ticketNum;
    }

    private String minBuy;

    public String getMinBuy() {
        return minBuy;
    }

    public void setMinBuy(String minBuy) {
        this.minBuy = minBuy;
    }

    private String maxBuy;

    public String getMaxBuy() {
        return maxBuy;
    }

    public void setMaxBuy(String maxBuy) {
        this.maxBuy = maxBuy;
    }

    private String saleTimeType;

    public String getSaleTimeType() {
        return saleTimeType;
    }

    public void setSaleTimeType(String saleTimeType) {
        this.saleTimeType = saleTimeType;
    }

    private long startTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    private long endTime;

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Left out of Gson's JSON and of toString, so changing it never changes the serialized ticket.
     */
    private transient boolean editor;

    public boolean isEditor() {
        return editor;
    }

    public void setEditor(boolean editor) {
        this.editor = editor;
    }

    /**
     * Prints every serialized field and omits editor, so the log line matches what is written out.
     */
    @Override
    public String toString() {
        return "EntranceTicketEntity{" +
                "ticketName='" + ticketName + '\'' +
                ", ticketNum='" + ticketNum + '\'' +
                ", minBuy='" + minBuy + '\'' +
                ", maxBuy='" + maxBuy + '\'' +
                ", saleTimeType='" + saleTimeType + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
