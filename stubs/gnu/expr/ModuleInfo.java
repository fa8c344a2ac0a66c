// Stand-in for Kawa 1.x: a small working replacement, written from this project's callers.
package gnu.expr;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the module instances by class name, for require to find.
 */
public class ModuleInfo {
  public static final Map<String, Object> instances = new HashMap<>();

  public static void register(Object instance) {
    instances.put(instance.getClass().getName(), instance);
  }
}
