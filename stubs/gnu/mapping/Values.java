// Stand-in for Kawa 1.x: a small working replacement, written from this project's callers.
package gnu.mapping;

import gnu.lists.Consumer;

/**
 * Multiple values; empty is what a procedure with no result returns.
 */
public class Values {
  public static final Values empty = new Values();

  /**
   * Writes the value to the consumer, unless it is no value at all.
   */
  public static void writeValues(Object value, Consumer out) {
    // Kawa writes each value of a multiple Values, while here only empty is singled out.
    if (value != empty) {
      out.writeObject(value);
    }
  }
}
