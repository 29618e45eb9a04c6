/*
 * Holds a request's extra info: the last position with nonzero coordinates plus the recent global
 * and local position histories. combineRequest sets the histories only when they are non-empty.
 * The setters store the provider's own lists without copying, so entries appended later also
 * appear here.
 */
package com.huawei.ips.indoorlocation.param;

import java.util.List;

public class RequestExtraInfo {
    public List<IpsLocation> indoorGlobalLocation;

    public List<IpsLocation> indoorLocalLocation;

    public IpsLocation nlpLastLocation;

    public RequestExtraInfo(IpsLocation nlpLastLocation, List<IpsLocation> indoorGlobalLocation, List<IpsLocation> indoorLocalLocation) {
        super();
        this.nlpLastLocation = nlpLastLocation;
        this.indoorGlobalLocation = indoorGlobalLocation;
        this.indoorLocalLocation = indoorLocalLocation;
    }

    public List<IpsLocation> getIndoorGlobalLocation() {
        return indoorGlobalLocation;
    }

    /**
     * Returns the local position list, the same field that setIndoorLocalLocation writes.
     */
    public List<IpsLocation> getIndoorLocationLocation() {
        return indoorLocalLocation;
    }

    public IpsLocation getNlpLastLocation() {
        return nlpLastLocation;
    }

    public void setIndoorGlobalLocation(List<IpsLocation> indoorGlobalLocation) {
        this.indoorGlobalLocation = indoorGlobalLocation;
    }

    public void setIndoorLocalLocation(List<IpsLocation> indoorLocalLocation) {
        this.indoorLocalLocation = indoorLocalLocation;
    }

    public void setNlpLastLocation(IpsLocation nlpLastLocation) {
        this.nlpLastLocation = nlpLastLocation;
    }

    public RequestExtraInfo() {
        super();
    }

}
