/*
 * Reads named fields of an object by reflection into an array in name order; only fields declared
 * on its own class are found, and any failure becomes a RuntimeException.
 */
package jsa.utils;

import java.lang.reflect.Field;

public class ToArray {
    public Object[] toArray(Object owner,String[] fields){
        Object[] obj = new Object[fields.length];
        int i = 0;
        try {
            for (String field : fields) {
                Field f = owner.getClass().getDeclaredField(field);
                f.setAccessible(true);
                obj[i] = f.get(owner);
                i++;
            }
            return obj;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
