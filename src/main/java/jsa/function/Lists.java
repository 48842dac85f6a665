/*
 * Static helpers over Lists that apply a callback to each element by index: numeric sum, min and
 * max of mapped values, a fold-based max, side-effect iteration, filtering into a new list, and
 * first-match search. None of the helpers changes the input list; filter alone allocates a new
 * list.
 */
package jsa.function;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class Lists {

  @SuppressWarnings("unchecked")
  public static <I, O extends Number> O sum(final List<I> colls, final IFunction<I, O> func) {
    // The total is kept as a Double; starting at 0 means an empty list sums to 0.
    Number tmp = 0;
    Number funcRe = 0;
    for (int i = 0; i < colls.size(); i++) {
      funcRe = func.apply(colls.get(i));
      // Each mapped value is widened to double before adding, so large longs or BigIntegers can
      // lose precision.
      tmp = tmp.doubleValue() + funcRe.doubleValue();
    }
    // The result type follows the last mapped value; for an empty list funcRe stays the Integer 0,
    // so Integer 0 is returned. For example, Integers 1, 2, 3 accumulate to 6.0 and come back as
    // Integer 6.
    if (funcRe instanceof Byte)
      return (O) new Byte(tmp.byteValue());
    if (funcRe instanceof Short)
      return (O) new Short(tmp.shortValue());
    if (funcRe instanceof Integer)
      return (O) new Integer(tmp.intValue());
    if (funcRe instanceof Long)
      return (O) new Long(tmp.longValue());
    if (funcRe instanceof BigInteger)
      return (O) new BigDecimal(tmp.doubleValue()).toBigInteger();
    if (funcRe instanceof Float)
      return (O) new Float(tmp.floatValue());
    if (funcRe instanceof Double)
      return (O) new Double(tmp.doubleValue());
    if (funcRe instanceof BigDecimal)
      return (O) new BigDecimal(tmp.doubleValue());
    return (O) tmp;
  }

  @SuppressWarnings("unchecked")
  public static <I, O extends Number> O min(final List<I> colls, final IFunction<I, O> func) {
    Number tmp = null;
    for (int i = 0; i < colls.size(); i++) {
      Number funcRe = func.apply(colls.get(i));
      // Strict comparison keeps the first of equal minima; an empty list returns null.
      if (tmp == null || tmp.doubleValue() > funcRe.doubleValue())
        tmp = funcRe;
    }
    return (O) tmp;
  }

  @SuppressWarnings("unchecked")
  public static <I, O extends Number> O max(final List<I> colls, final IFunction<I, O> func) {
    Number tmp = null;
    for (int i = 0; i < colls.size(); i++) {
      Number funcRe = func.apply(colls.get(i));
      // Strict comparison keeps the first of equal maxima; an empty list returns null.
      if (tmp == null || tmp.doubleValue() < funcRe.doubleValue())
        tmp = funcRe;
    }
    return (O) tmp;
  }

  public static <I> Number max(final List<I> colls, final IMath<I, Number> func) {
    // The fold starts at negative infinity, so an empty list returns Double.NEGATIVE_INFINITY and
    // func decides how each item replaces the running value.
    Number tmp = Double.NEGATIVE_INFINITY;
    for (int i = 0; i < colls.size(); i++) {
      tmp = func.apply(colls.get(i), tmp);
    }
    return tmp;
  }

  /**
   * The predicate is called only for its effects; its result is ignored and the same list is
   * returned.
   */
  public static <I> List<I> forEach(final List<I> colls, final IPredicate<I> func) {
    for (int i = 0; i < colls.size(); i++) {
      func.apply(colls.get(i));
    }
    return colls;
  }

  /**
   * Matching elements keep their original order in the new ArrayList.
   */
  public static <I> List<I> filter(final List<I> colls, final IPredicate<I> func) {
    List<I> newColls = new ArrayList<I>();
    for (int i = 0; i < colls.size(); i++) {
      I tmp = colls.get(i);
      if (func.apply(tmp))
        newColls.add(tmp);
    }
    return newColls;
  }

  public static <I> I findOne(final List<I> colls, final IPredicate<I> func) {
    I obj = null;
    for (int i = 0; i < colls.size(); i++) {
      I tmp = colls.get(i);
      // Stops at the first match; null means no match or a matching null element.
      if (func.apply(tmp)) {
        obj = tmp;
        break;
      }
    }
    return obj;
  }
}
