// Stand-in for Kawa 1.x: a small working replacement, written from this project's callers.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Makes objects of classes named at run time.
 */
public class Invoke {
  /**
   * apply2(className, arg) makes an instance of the named class through its public constructor
   * that takes arg as its one argument.
   */
  public static final Procedure make = new Procedure() {
    @Override
    public Object apply2(Object className, Object arg) throws Throwable {
      for (Constructor<?> constructor : Class.forName(className.toString()).getConstructors()) {
        // Only one-argument constructors are tried here, while Kawa's make accepts any number of
        // arguments.
        if (constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0].isInstance(arg)) {
          try {
            return constructor.newInstance(arg);
          } catch (InvocationTargetException ex) {
            throw ex.getCause();
          }
        }
      }
      throw new RuntimeException("no constructor of " + className + " takes " + arg);
    }
  };
}
