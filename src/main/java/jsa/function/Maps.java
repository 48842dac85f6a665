/*
 * Static helpers over Maps that walk the key set or the values with a predicate: side-effect
 * iteration, filtering into a new HashMap, and searching for a key or a value. Iteration order is
 * that of the given map, and the input map is never modified.
 */
package jsa.function;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Maps {

  /**
   * Predicate results are ignored; the same map is returned for chaining.
   */
  public static <K, V> Map<K, V> eachForKey(final Map<K, V> colls, final IPredicate<K> func) {
    Set<K> keys = colls.keySet();

    for (Iterator<K> its = keys.iterator(); its.hasNext();) {
      func.apply(its.next());
    }
    return colls;
  }

  public static <K, V> Map<K, V> eachForValue(final Map<K, V> colls, final IPredicate<V> func) {
    Collection<V> values = colls.values();
    for (Iterator<V> its = values.iterator(); its.hasNext();) {
      func.apply(its.next());
    }
    return colls;
  }

  public static <K, V> Map<K, V> filterForKey(final Map<K, V> colls, final IPredicate<K> func) {
    // The result is a new HashMap, so the source map's ordering is not kept.
    Map<K, V> newColls = new HashMap<>();
    Set<K> keys = colls.keySet();
    for (Iterator<K> its = keys.iterator(); its.hasNext();) {
      K tmp = its.next();
      if (func.apply(tmp)) {
        newColls.put(tmp, colls.get(tmp));
      }
    }
    return newColls;
  }

  /**
   * Each value is fetched through get on its key, and matching pairs are copied unchanged.
   */
  public static <K, V> Map<K, V> filterForValue(final Map<K, V> colls, final IPredicate<V> func) {
    Map<K, V> newColls = new HashMap<>();
    Set<K> keys = colls.keySet();
    for (Iterator<K> its = keys.iterator(); its.hasNext();) {
      K tmp = its.next();
      V value = colls.get(tmp);
      if (func.apply(value)) {
        newColls.put(tmp, value);
      }
    }
    return newColls;
  }

  public static <K, V> V findValue(final Map<K, V> colls, final IPredicate<V> func) {
    V obj = null;
    Set<K> keys = colls.keySet();
    // There is no break, so the last matching value in iteration order wins; null means no match.
    for (Iterator<K> its = keys.iterator(); its.hasNext();) {
      K tmp = its.next();
      V value = colls.get(tmp);
      if (func.apply(value)) {
        obj = value;
      }
    }
    return obj;
  }

  public static <K, V> K findKey(final Map<K, V> colls, final IPredicate<K> func) {
    K obj = null;
    Set<K> keys = colls.keySet();
    // Like findValue, scanning runs to the end and returns the last matching key, or null.
    for (Iterator<K> its = keys.iterator(); its.hasNext();) {
      K tmp = its.next();
      if (func.apply(tmp)) {
        obj = tmp;
      }
    }
    return obj;
  }
}
