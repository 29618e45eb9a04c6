/*
 * Reads and writes Serializable objects on binary data streams in a fixed layout. A list is an int
 * count followed by its elements, and an optional object is a boolean flag followed by the object
 * when the flag is true; a plain object has no header. Readers create each object from its class
 * and let it fill itself, so every read must mirror its matching write step by step.
 */
package com.huawei.ips.util.serializable;

import common.util.text.builder.LogBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SerializeHelper {
    public static <T extends Serializable> List<T> readObjectArray(DataInput dataInput, Class<T> clazz)
            throws IOException {
        int count = dataInput.readInt();
        // A zero or negative count gives null rather than an empty list, so an empty or null list
        // written by writeObjectArray reads back as null.
        if (count <= 0) {
            return null;
        }

        List<T> array = new ArrayList<T>(count);
        for (int i = 0; i < count; i++) {
            array.add(readObject(dataInput, clazz));
        }
        return array;
    }

    public static <T extends Serializable> T readObjectOptional(DataInput dataInput, Class<T> clazz)
            throws IOException {
        T obj = null;
        if (dataInput.readBoolean()) {
            obj = readObject(dataInput, clazz);
        }
        return obj;
    }

    public static <T extends Serializable> T readObject(byte[] data, Class<T> clazz)
            throws IOException {

        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInput dataInput = new DataInputStream(bais);
        return SerializeHelper.readObject(dataInput, clazz);
    }

    /**
     * Writes no flag or count, so these bytes pair with readObject(byte[]).
     */
    public static byte[] toByteContent(Serializable object)
            throws IOException {

        ByteArrayOutputStream boas = new ByteArrayOutputStream();
        DataOutputStream dout = new DataOutputStream(boas);
        object.write(dout);
        return boas.toByteArray();
    }

    public static void writeObject(DataOutput dataOutput, Serializable object)
            throws IOException {
        object.write(dataOutput);
    }

    public static void writeObjectArray(DataOutput dataOutput, List<? extends Serializable> array)
            throws IOException {
        if (array == null || array.isEmpty()) {
            dataOutput.writeInt(0);
            return;
        }
        int count = array.size();

        // Example: a list of two objects writes the int 2, then each object's bytes in order.
        dataOutput.writeInt(count);
        for (int i = 0; i < count; i++) {
            array.get(i).write(dataOutput);
        }
    }

    public static void writeObjectOptional(DataOutput dataOutput, Serializable object)
            throws IOException {

        if (object != null) {
            dataOutput.writeBoolean(true);
            object.write(dataOutput);
        } else {
            dataOutput.writeBoolean(false);
        }
    }

    public static <T extends Serializable> T readObject(DataInput dataInput, Class<T> clazz)
            throws IOException {
        T obj;
        try {
            // Requires an accessible no-argument constructor in clazz; reflection failures are
            // rethrown as IllegalArgumentException naming the class, while an IOException from
            // read passes straight through.
            obj = clazz.newInstance();
            obj.read(dataInput);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(
                    LogBuilder.create("Failed to create Serializable instance of: ").
                            append(clazz.getName()).toString(), e);
        } catch (InstantiationException e) {
            throw new IllegalArgumentException(
                    LogBuilder.create("Failed to create Serializable instance of: ").
                            append(clazz.getName()).toString(), e);
        }

        return obj;
    }

}
