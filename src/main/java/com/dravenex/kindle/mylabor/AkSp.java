/*
 * Wraps one app-wide SharedPreferences file with typed getters and setters, plus
 * Java-serialization storage of objects. The singleton is created lazily by double-checked locking
 * and keeps one Editor that every put method reuses, committing synchronously and returning this
 * so puts can chain. setObj serializes an object to Base64 text under a key and fromClazz reverses
 * it, so both must use the same key, and the stored class must stay readable by Java
 * serialization.
 */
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

public class AkSp {


    /**
     * These public fields let callers read or edit the file directly, bypassing the commit done in
     * each put method.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * volatile makes the double-checked lock in getAkSp publish a fully constructed instance to
     * other threads.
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
        // The file name is the package name followed by "aikanlocal"; MODE_MULTI_PROCESS asks
        // Android to reload the file when another process has changed it.
        prefs = DraveNex.instance.getSharedPreferences(DraveNex.instance.getPackageName() + "aikanlocal", Context.MODE_MULTI_PROCESS);
        prefsEditor = prefs.edit();
    }

    public AkSp putInt(String key, int value) {
        prefsEditor.putInt(key, value);
        // commit writes to disk before returning, so the value is saved when the call ends, but
        // the calling thread waits for the write.
        prefsEditor.commit();
        return this;

    }

    public int getInt(String key, int defVal) {
        return prefs.getInt(key, defVal);
    }

    /**
     * A missing key reads as 0, the same as a stored 0.
     */
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public AkSp putFloat(String key, float value) {
        prefsEditor.putFloat(key, value);
        prefsEditor.commit();
        return this;
    }

    public float getFloat(String key, float defVal) {
        return prefs.getFloat(key, defVal);
    }

    public AkSp putString(String key, String value) {
        prefsEditor.putString(key, value);
        prefsEditor.commit();
        return this;
    }

    public String getString(String key, String defVal) {

        return prefs.getString(key, defVal);
    }

    /**
     * Returns null when the key is absent.
     */
    public String getString(String key) {

        return prefs.getString(key, null);
    }

    public AkSp putBoolean(String key, boolean bool) {
        prefsEditor.putBoolean(key, bool);
        prefsEditor.commit();
        return this;
    }

    public boolean getBoolean(String key, boolean defVal) {

        return prefs.getBoolean(key, defVal);
    }

    public boolean getBoolean(String key) {

        return prefs.getBoolean(key, false);
    }

    public AkSp putLong(String key, long value) {
        prefsEditor.putLong(key, value);
        prefsEditor.commit();
        return this;
    }

    public long getLong(String key, long defValue) {

        return prefs.getLong(key, defValue);
    }

    /**
     * classz is never checked against the stored object and the cast is unchecked, so a wrong type
     * shows up as a ClassCastException where the caller uses the result. Read and class-lookup
     * errors are printed and return null, the same as a missing key.
     */
    public <T> T fromClazz(String key, Class<T> classz) {
        if (prefs.contains(key)) {
            String asString = getString(key, null);
            // Decodes with the same Base64.DEFAULT flag that setObj encodes with, including the
            // line breaks DEFAULT adds.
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
     * toStore and everything it references must be Serializable; otherwise writeObject throws
     * NotSerializableException, an IOException, which is printed and nothing is stored.
     */
    public void setObj(String key, Object toStore) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(toStore);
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
