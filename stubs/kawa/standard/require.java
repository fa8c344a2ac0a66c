// Stand-in for Kawa 1.x: a small working replacement, written from this project's callers.
package kawa.standard;

import gnu.expr.ModuleInfo;

/**
 * Finds the instance of a module class.
 */
public class require {
  /**
   * The module instance registered for the class, else one made from it and kept.
   */
  public static Object find(String className) throws ReflectiveOperationException {
    Object instance = ModuleInfo.instances.get(className);
    if (instance == null) {
      instance = Class.forName(className).getDeclaredConstructor().newInstance();
      ModuleInfo.register(instance);
    }
    return instance;
  }
}
