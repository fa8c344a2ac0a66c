// Stand-in for Kawa 1.x: a small working replacement, written from this project's callers.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

/**
 * Reads a field by name.
 */
public class SlotGet {
  /**
   * apply2(object, name) reads the object's public field of that name.
   */
  public static final Procedure field = new Procedure() {
    @Override
    public Object apply2(Object object, Object name) throws Throwable {
      return object.getClass().getField(name.toString()).get(object);
    }
  };
}
