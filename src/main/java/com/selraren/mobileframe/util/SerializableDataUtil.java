/*
 * Stores one object per key as a Java-serialized file in the app's files directory. It reaches the
 * directory through App.getInstance, so the application must be created first. Errors on write and
 * read are printed and swallowed, and a missing or unreadable file reads back as null.
 */
package com.selraren.mobileframe.util;

import com.selraren.mobileframe.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 功能描述：把对象序列化到应用的私有目录，key即文件名
 */
public class SerializableDataUtil<T> {

    private File getFile(String key) {
        // The key is used as the file name as given, so it must be a valid name within that
        // directory.
        return new File(App.getInstance().getFilesDir(), key);
    }

    public void serializableObj(T obj, String key) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile(key)))) {
            out.writeObject(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有保存过时返回null
     */
    @SuppressWarnings("unchecked")
    public T unSerializableObj(String key) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The cast is unchecked, so a file written for another type fails later, where the
            // result is used, not here.
            return (T) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void delSerializableObj(String key) {
        getFile(key).delete();
    }
}
