/*
 * Holds a list of GpsDetailBean entries behind a getter and setter; the list reference is stored
 * as given, and the no-arg constructor leaves it null.
 */
package com.huawei.location.rmioidentify.bean;

import java.util.ArrayList;

public class GpsDetailListBean {
    public ArrayList<GpsDetailBean> gpsDetailListBeanList;

    public GpsDetailListBean(ArrayList<GpsDetailBean> gpsDetailListBeanList) {
        this.gpsDetailListBeanList = gpsDetailListBeanList;
    }

    public GpsDetailListBean() {
    }

    public ArrayList<GpsDetailBean> getGpsDetailListBeanList() {
        return gpsDetailListBeanList;
    }

    public void setGpsDetailListBeanList(ArrayList<GpsDetailBean> gpsDetailListBeanList) {
        this.gpsDetailListBeanList = gpsDetailListBeanList;
    }
}
