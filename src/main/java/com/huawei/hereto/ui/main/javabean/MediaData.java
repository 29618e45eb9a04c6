/*
 * Mutable holder for one media item: an int id, an int type, a file path, a last-modified time and
 * a duration. They are read and written through plain getters and setters, or set together by the
 * five-argument constructor.
 */
package com.huawei.hereto.ui.main.javabean;

public class MediaData {
    public int id;
    public int type;
    public String path;
    public long lastModifyTime;
    public long duration; // 视频长度

    public long getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The no-argument form leaves the numbers at zero and path null, to be filled in through the
     * setters.
     */
    public MediaData() {

    }

    public MediaData(int id, int type, String path, long lastModifyTime, long duration) {
        this.id = id;
        this.type = type;
        this.path = path;
        this.lastModifyTime = lastModifyTime;
        this.duration = duration;
    }
}
