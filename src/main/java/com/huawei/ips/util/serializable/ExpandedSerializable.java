/*
 * Base for serializable types that carry an extra text field, written and read as a modified-UTF-8
 * string.
 */
package com.huawei.ips.util.serializable;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class ExpandedSerializable implements Serializable{

    public String extraInfo;


    public String getExtraInfo() {
        return extraInfo;
    }

    @Override
    public void read(DataInput dataInput) throws IOException {
        this.extraInfo = dataInput.readUTF();
    }

    public void setExtraInfo(String info) {
        this.extraInfo = info;
    }

    @Override
    public void write(DataOutput dataOutput) throws IOException {
        // Null is written as an empty string, so it reads back as empty, not null.
        dataOutput.writeUTF(this.extraInfo == null ? "" : this.extraInfo);
    }
}
