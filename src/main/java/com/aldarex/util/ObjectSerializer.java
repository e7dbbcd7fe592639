/*
 * Turns an object into a Base64 string through Java serialization and back. serialize(null) gives
 * "" and deserialize("") gives null, so a missing value round-trips.
 */
package com.aldarex.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class ObjectSerializer {
    /**
     * 对象序列化成Base64字符串
     *
     * @param object 被存储的值
     * @return 这里已经被序列化成为string
     */
    public static String serialize(Object object) throws IOException {
        if (object == null) {
            return "";
        }
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);
        objectStream.writeObject(object);
        // Every object in the graph must be Serializable, or writeObject throws
        // NotSerializableException. DEFAULT Base64 inserts line breaks, which decode accepts.
        String string = new String(Base64.encode(byteStream.toByteArray(), Base64.DEFAULT));
        objectStream.close();
        return string;
    }

    /**
     * Base64字符串反序列化为对象
     *
     * @param objectString 存入是经过序列化的String
     * @return object
     */
    public static Object deserialize(String objectString) throws StreamCorruptedException,
            IOException {
        byte[] mobileBytes = Base64.decode(objectString.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(mobileBytes);
        // Empty decoded bytes mean nothing was stored, so null is returned before
        // ObjectInputStream reads a header.
        if (inputStream.available() == 0) {
            return null;
        }

        ObjectInputStream objectInput = new ObjectInputStream(inputStream);
        try {
            return objectInput.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
