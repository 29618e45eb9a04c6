/*
 * Holds a class id, a paging start index and a Location that the constructor builds from latitude
 * and longitude, for a query limited to one class.
 */
package com.huawei.hereto.http.model;

public class QueryPoiByClassReq {
    public Location location;
    public String classId;
    public int startIndex;

    public QueryPoiByClassReq(int startIndex, String classId, double lat, double lng) {
        this.startIndex = startIndex;
        this.classId = classId;
        location = new Location(lat, lng);
    }

    /**
     * The accessor names are spelled Calss as they stand; this getter and setCalssId both use the
     * classId field.
     */
    public String getCalssId() {
        return classId;
    }

    public Location getLocation() {
        return location;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setCalssId(String id) {
        classId = id;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
}
