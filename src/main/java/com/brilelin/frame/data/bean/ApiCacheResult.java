/*
 * Plain holder for one cached API response: identifiers, the URL, request and result text, a
 * numeric time stamp and a string map. The shown members only store and return values, with no
 * checks.
 */
package com.brilelin.frame.data.bean;

import java.util.Map;

/**
 * A cached API result (one row of the tb_api_result table).
 */
public class ApiCacheResult {
    private int apiId;
    private int code;
    /**
     * apikey can be read back; apiId, url, request and date have setters only here.
     */
    private String apikey;
    private String url;
    private String request;
    private String result;
    private String date;
    private long stamp;
    /**
     * setMap keeps the caller's map instance, so later changes to that map show through getMap.
     */
    private Map<String, String> map;

    public void setApiId(int apiId) {
        this.apiId = apiId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getApikey() {
        return apikey;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getStamp() {
        return stamp;
    }

    public void setStamp(long stamp) {
        this.stamp = stamp;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
