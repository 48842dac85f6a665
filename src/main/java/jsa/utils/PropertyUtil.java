/*
 * Wraps a ResourceBundle loaded by base name. The int getter trims before parsing, so " 8 " gives
 * 8, while a non-number throws NumberFormatException.
 */
package jsa.utils;

import java.util.ResourceBundle;

/**
 * 读取classpath下的name.properties, 缺少的key抛出MissingResourceException
 */
public class PropertyUtil {

    private ResourceBundle bundle;

    public PropertyUtil(String name) {
        bundle = ResourceBundle.getBundle(name);
    }

    public String getProperties(String key) {
        return bundle.getString(key);
    }

    public int getPropertieAsInt(String key) {
        return Integer.parseInt(getProperties(key).trim());
    }
}
