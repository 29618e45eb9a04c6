/*
 * Extends Response with a start index, a total and a list of ClassWithPoi entries. Each entry
 * describes one class by name and id, with hit rate, row limit, weight, total, scene, app id and
 * its own list of QueryPoiListResp.PoiWithDistance items. Entries compare and hash by class id
 * alone, so collections treat two entries with the same id as the same entry, whatever their other
 * fields hold.
 */
package com.huawei.hereto.http.model;

import com.huawei.hereto.http.Response;

import java.util.List;
import java.util.Objects;

public class QueryPoiClassResp extends Response {
    public int startIndex;
    public int total;
    public List<ClassWithPoi> poiClassList;

    public static class ClassWithPoi {


        /**
         * className
         */
        public String className;
        /**
         * classId
         */
        public String classId;
        /**
         * hitRate
         */
        public int hitRate;
        /**
         * maxRows
         */
        public int maxRows;
        /**
         * poiList
         */
        public List<QueryPoiListResp.PoiWithDistance> poiList;
        /**
         * scene
         */
        public String scene;
        public String appId;
        /**
         * total
         */
        public int total;
        /**
         * weight
         */
        public int weight;

        /**
         * Two objects are equal when both are ClassWithPoi and their getClassId values match.
         * Because that getter turns null into an empty string, an entry with a null classId equals
         * one whose classId is empty.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ClassWithPoi)) {
                return false;
            }
            return Objects.equals(getClassId(), ((ClassWithPoi)object).getClassId());
        }

        public String getAppId() {
            return appId;
        }

        /**
         * Never returns null: a null classId reads as an empty string, and both equals and
         * hashCode rely on this.
         */
        public String getClassId() {
            return classId == null ? "" : classId;
        }

        public String getClassName() {
            return className;
        }

        public int getHitRate() {
            return hitRate;
        }

        public int getMaxRows() {
            return maxRows;
        }

        public List<QueryPoiListResp.PoiWithDistance> getPoiList() {
            return poiList;
        }

        public String getScene() {
            return scene;
        }

        public int getTotal() {
            return total;
        }

        public int getWeight() {
            return weight;
        }

        /**
         * Hashes the same getClassId value that equals compares, so equal entries always get equal
         * hash codes; null and empty ids hash alike.
         */
        @Override
        public int hashCode() {
            return Objects.hash(getClassId());
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setHitRate(int hitRate) {
            this.hitRate = hitRate;
        }

        public void setMaxRows(int maxRows) {
            this.maxRows = maxRows;
        }

        public void setPoiList(List<QueryPoiListResp.PoiWithDistance> poiList) {
            this.poiList = poiList;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

    /**
     * Reads the poiClassList field, which setClassList writes; the result may be null.
     */
    public List<ClassWithPoi> getClassWithPoiList() {
        return poiClassList;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getTotal() {
        return total;
    }

    public void setClassList(List<ClassWithPoi> classList) {
        this.poiClassList = classList;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
