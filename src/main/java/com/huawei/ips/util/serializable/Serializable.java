/*
 * Contract for objects that write themselves to and read themselves from binary streams.
 */
package com.huawei.ips.util.serializable;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Serializable {

    void read(DataInput dataInput) throws IOException;

    void write(DataOutput dataOutput) throws IOException;
}
