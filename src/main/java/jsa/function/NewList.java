/*
 * Wraps a List so that forEach and filter can be chained, with get and add passing straight
 * through to the wrapped list. filter returns a new wrapper over a fresh ArrayList, while forEach
 * returns the same wrapper.
 */
package jsa.function;

import java.util.ArrayList;
import java.util.List;

public class NewList<I> {

  private List<I> lst = null;

  /**
   * The given list is stored by reference, not copied, so add writes into the caller's list.
   */
  public static <I> NewList trans(final List<I> colls) {
    NewList<I> list = new NewList<>();
    list.lst = colls;
    return list;
  }

  public I get(final int index) {
    return lst.get(index);
  }

  public boolean add(final I o) {
    return lst.add(o);
  }

  public NewList<I> forEach(final IPredicate<I> func) {
    for (int i = 0; i < lst.size(); i++) {
      func.apply(lst.get(i));
    }
    return this;
  }

  public NewList<I> filter(final IPredicate<I> func) {
    NewList<I> newList = new NewList<>();
    newList.lst = new ArrayList<>();
    for (int i = 0; i < lst.size(); i++) {
      I tmp = lst.get(i);
      if (func.apply(tmp))
        newList.add(tmp);
    }
    return newList;
  }

  /**
   * Scans the whole list and returns the last match, unlike Lists.findOne, which returns the
   * first.
   */
  public I findOne(final IPredicate<I> func) {
    I obj = null;
    for (int i = 0; i < lst.size(); i++) {
      I tmp = lst.get(i);
      if (func.apply(tmp)) {
        obj = tmp;
      }
    }
    return obj;
  }

  public static void main(String[] args) {
    // The list is empty, so none of the null predicates is ever called.
    trans(new ArrayList<>()).forEach(null).forEach(null).filter(null).filter(null).findOne(null);
  }
}
