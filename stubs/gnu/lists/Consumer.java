// Stand-in for Kawa 1.x: a small working replacement, written from this project's callers.
package gnu.lists;

/**
 * Receives the values that a procedure writes.
 */
public interface Consumer {
  /**
   * Kawa's Consumer has many more write methods.
   */
  void writeObject(Object value);
}
