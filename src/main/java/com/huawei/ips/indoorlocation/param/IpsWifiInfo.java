/*
 * Holds one access point from a scan: the MAC as a number, the signal level and the scan
 * timestamp. It is serialized as exactly 20 bytes: time (8), mac (8) and rssi (4), in that order.
 */
package com.huawei.ips.indoorlocation.param;

import com.huawei.ips.util.serializable.Serializable;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class IpsWifiInfo implements Serializable {
    /**
     * Filled from the hex BSSID by OnlineLocationProvider.getApMacForLong.
     */
    public long mac;

    public int rssi;

    public long time;

    @Override
    public void read(DataInput in) throws IOException {
        // The read order must match write: time, then mac, then rssi. This is not the order of the
        // constructor parameters.
        time = in.readLong();
        mac = in.readLong();
        rssi = in.readInt();
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeLong(time);
        out.writeLong(mac);
        out.writeInt(rssi);
    }

    public IpsWifiInfo() {
        super();
    }

    public IpsWifiInfo(long mac, int rssi, long time) {
        super();
        this.mac = mac;
        this.rssi = rssi;
        this.time = time;
    }

    public long getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }

    public long getTime() {
        return time;
    }

    public void setMac(long mac) {
        this.mac = mac;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
