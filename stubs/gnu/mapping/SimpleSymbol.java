// Stand-in for Kawa 1.x: a small working replacement, written from this project's callers.
package gnu.mapping;

import java.util.HashMap;
import java.util.Map;

/**
 * A symbol that is interned by name through readResolve, so equal names give the same object.
 */
public class SimpleSymbol extends Symbol {
  private static final Map<String, SimpleSymbol> interned = new HashMap<>();

  public SimpleSymbol(String name) {
    super(name);
  }

  /**
   * The one interned symbol of this name: this one, if it is the first of its name.
   */
  public Object readResolve() {
    synchronized (interned) {
      SimpleSymbol symbol = interned.putIfAbsent(name, this);
      return symbol == null ? this : symbol;
    }
  }
}
