/*
 * Static helpers over Sets using an iterator: side-effect iteration, filtering into a new HashSet,
 * and a search that returns the last match in iteration order. The input set is never modified.
 */
package jsa.function;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class Sets {

  /**
   * Predicate results are ignored; the same set is returned.
   */
  public static <I> Set<I> forEach(final Set<I> colls, final IPredicate<I> func) {
    Iterator<I> its = colls.iterator();
    while (its.hasNext()) {
      func.apply(its.next());
    }
    return colls;
  }

  public static <I> Set<I> filter(final Set<I> colls, final IPredicate<I> func) {

    Set<I> newColls = new HashSet<>();
    Iterator<I> its = colls.iterator();
    while (its.hasNext()) {
      I temp = its.next();
      if (func.apply(temp)) {
        newColls.add(temp);
      }
    }
    return newColls;
  }

  public static <I> I findOne(final Set<I> colls, final IPredicate<I> func) {
    I obj = null;
    Iterator<I> its = colls.iterator();
    while (its.hasNext()) {
      I temp = its.next();
      // There is no break, so the last match in iteration order wins; null if none.
      if (func.apply(temp)) {
        obj = temp;
      }
    }
    return obj;
  }
}
