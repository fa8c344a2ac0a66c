// Stand-in for Kawa 1.x: a small working replacement, written from this project's callers.
package gnu.kawa.functions;

import gnu.mapping.Procedure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * object:name, a part of an object found by name.
 */
public class GetNamedPart {
  /**
   * apply2(object, name) gives a procedure that calls the object's public method of that name
   * which takes as many arguments as it is given.
   */
  public static final Procedure getNamedPart = new Procedure() {
    @Override
    public Object apply2(final Object object, final Object name) {
      return new Procedure() {
        @Override
        public Object applyN(Object[] args) throws Throwable {
          for (Method method : object.getClass().getMethods()) {
            // The first public method with a matching name and argument count is taken, whatever
            // the argument types, while Kawa chooses among overloads by type.
            if (method.getName().equals(name.toString()) && method.getParameterCount() == args.length) {
              try {
                return method.invoke(object, args);
              } catch (InvocationTargetException ex) {
                throw ex.getCause();
              }
            }
          }
          throw new RuntimeException("no method " + name + " of " + args.length + " arguments in " + object.getClass().getName());
        }
      };
    }
  };
}
