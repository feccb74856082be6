/*
 * Loads the system build.prop file from the device's root directory into a Properties table once,
 * inside the constructor, and answers lookups from that table. Callers get an instance only
 * through open(), which throws IOException if the file cannot be opened or parsed. After that, no
 * getter touches the file again.
 */
package com.hikvision.owner.function.main.display;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BuildPropReader
{
    private final Properties properties;

    private BuildPropReader()
            throws IOException
    {
        properties = new Properties();
        final FileInputStream in = new FileInputStream( new File(Environment.getRootDirectory(), "build.prop"));
        try {
            // Properties.load parses key=value lines, so a later key with the same name replaces
            // an earlier one.
            properties.load(in);
        } finally {
            // The stream is closed in finally, so a parse failure does not leak the open file
            // handle.
            in.close();
        }
    }

    public boolean hasKey(final Object key)
    {
        return properties.containsKey(key);
    }

    public boolean hasValue(final Object value)
    {
        return properties.containsValue(value);
    }

    public Set<Map.Entry<Object, Object>> getEntries()
    {
        // This is a live view of the table rather than a copy, so changes made through it change
        // later lookups.
        return properties.entrySet();
    }

    public String getProperty(final String name)
    {
        return properties.getProperty(name);
    }

    public String getPropertyOrDefault(final String name, final String defaultValue)
    {
        // Returns defaultValue when name is absent, so passing null makes a missing key come back
        // as null.
        return properties.getProperty(name, defaultValue);
    }

    public boolean isEmpty()
    {
        return properties.isEmpty();
    }

    public Enumeration<Object> getKeys()
    {
        return properties.keys();
    }

    public Set<Object> getKeySet()
    {
        return properties.keySet();
    }

    public int getSize()
    {
        return properties.size();
    }

    public Collection<Object> getValues()
    {
        return properties.values();
    }

    public static BuildPropReader open()
            throws IOException
    {
        return new BuildPropReader();
    }
}
