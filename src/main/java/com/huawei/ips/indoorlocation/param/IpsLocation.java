/*
 * Describes one position: coordinates, accuracy, building id, floor, floor accuracy, time and
 * flags. It supports binary serialization through read and write, which must handle fields in the
 * same order. The provider treats latitude 0 as no position, and a default instance starts with
 * every number at 0.
 */
package com.huawei.ips.indoorlocation.param;

import com.huawei.ips.util.serializable.ExpandedSerializable;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class IpsLocation extends ExpandedSerializable {
    /**
     * A value of exactly 0.0 counts as no fix in OnlineLocationProvider.tempResponse and
     * combineRequest.
     */
    public double lat;

    public double lon;

    public float acc;

    public String buildingId;

    public int floor;

    public float floorAcc;

    public long time;

    public int flags;

    public float getAcc() {
        return acc;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public int getFlag() {
        return flags;
    }

    public int getFloor() {
        return floor;
    }

    public float getFloorAcc() {
        return floorAcc;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public long getTime() {
        return this.time;
    }

    @Override
    public void read(DataInput in) throws IOException {
        super.read(in);
        lat = in.readDouble();
        lon = in.readDouble();
        acc = in.readFloat();
        buildingId = in.readUTF();
        floor = in.readInt();
        floorAcc = in.readFloat();
        this.time = in.readLong();
        flags = in.readInt();
    }

    public void setAcc(float acc) {
        this.acc = acc;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setFloorAcc(float floorAcc) {
        this.floorAcc = floorAcc;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("IpsLocation{");
        sb.append("lat=").append(lat);
        sb.append(", lon=").append(lon);
        sb.append(", acc=").append(acc);
        sb.append(", buildingId='").append(buildingId).append('\'');
        sb.append(", floor=").append(floor);
        sb.append(", floorAcc=").append(floorAcc);
        sb.append(", time=").append(time);
        sb.append(", flags=").append(flags);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void write(DataOutput out) throws IOException {
        // The inherited extraInfo is written first as UTF, with an empty string when null, in the
        // place where read calls super.read.
        out.writeUTF(this.extraInfo == null ? "" : this.extraInfo);
        out.writeDouble(lat);
        out.writeDouble(lon);
        out.writeFloat(acc);
        // writeUTF needs a non-null string, so buildingId must be set before writing.
        out.writeUTF(buildingId);
        out.writeInt(floor);
        out.writeFloat(floorAcc);
        out.writeLong(time);
        out.writeInt(flags);
    }
}
