package com.dravenex.kindle.mylabor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.dravenex.kindle.application.DraveNex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * Process-wide preferences wrapper; the file name is the package name with "aikanlocal" appended.
 */
public class AkSp {


    public SharedPreferences as;
    public SharedPreferences.Editor et;

    /**
     * volatile makes the double-checked lazy init publish a fully constructed instance.
     */
    private static volatile AkSp akSp;

    public static AkSp getAkSp() {
        if (akSp == null) {
            synchronized (AkSp.class) {
                if (akSp == null) {
                    akSp = new AkSp();

                }
            }
        }

        return akSp;


    }

    private AkSp() {
        as = DraveNex.instance.getSharedPreferences(DraveNex.instance.getPackageName() + "aikanlocal", Context.MODE_MULTI_PROCESS);
        // One shared editor; every put commits synchronously, so each write blocks the caller on
        // disk I/O.
        et = as.edit();
    }

    public AkSp putInt(String key, int value) {
        et.putInt(key, value);
        et.commit();
        return this;

    }

    public int getInt(String key, int defVal) {
        return as.getInt(key, defVal);
    }

    /**
     * Missing keys read as 0.
     */
    public int getInt(String key) {
        return as.getInt(key, 0);
    }

    public AkSp putFloat(String key, float value) {
        et.putFloat(key, value);
        et.commit();
        return this;
    }

    public float getFloat(String key, float defVal) {
        return as.getFloat(key, defVal);
    }

    public AkSp putString(String key, String value) {
        et.putString(key, value);
        et.commit();
        return this;
    }

    public String getString(String key, String defVal) {

        return as.getString(key, defVal);
    }

    public String getString(String key) {

        // Missing keys read as null.
        return as.getString(key, null);
    }

    public AkSp putBoolean(String key, boolean bool) {
        et.putBoolean(key, bool);
        et.commit();
        return this;
    }

    public boolean getBoolean(String key, boolean defalue) {

        return as.getBoolean(key, defalue);
    }

    public boolean getBoolean(String key) {

        // Missing keys read as false.
        return as.getBoolean(key, false);
    }

    public AkSp putLong(String key, long value) {
        et.putLong(key, value);
        et.commit();
        return this;
    }

    public long getLong(String key, long defValue) {

        return as.getLong(key, defValue);
    }

    /**
     * Reads a value stored by setObj; the cast is unchecked, so a wrong classz fails at the
     * caller's use site. Returns null when the key is absent or the stream cannot be read or
     * resolved.
     */
    public <T> T fromClazz(String key, Class<T> classz) {
        if (as.contains(key)) {
            String asString = getString(key, null);
            final byte[] bytes = Base64.decode(asString, Base64.DEFAULT);
            ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
            ObjectInputStream objectInputStream = null;
            try {
                objectInputStream = new ObjectInputStream(stream);
                Object object = objectInputStream.readObject();

                return (T) object;
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    stream.close();
                    if (objectInputStream != null) objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;

    }

    /**
     * Stores a Java-serialized object as Base64 text; the object must implement Serializable or
     * the write fails, is printed and nothing is stored.
     */
    public void setObj(String key, Object clazz) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(clazz);
            String encodedString = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            putString(key, encodedString);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                byteArrayOutputStream.close();
                if (objectOutputStream != null) objectOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
