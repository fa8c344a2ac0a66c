// Stand-in for Kawa 1.x: a small working replacement, written from this project's callers.
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

/**
 * The body of a module, which runs its ModuleMethods by selector. A subclass accepts a call in a
 * match method (0 accepts) and runs it in the apply method of the same argument count; what it
 * does not handle falls back here, where every match rejects and every apply fails.
 */
public abstract class ModuleBody {
  /**
   * The match code for a call that this module has no procedure for.
   */
  public static final int NO_MATCH = -1;

  public int match0(ModuleMethod proc, CallContext ctx) {
    return NO_MATCH;
  }

  public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
    return NO_MATCH;
  }

  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
    return NO_MATCH;
  }

  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
    return NO_MATCH;
  }

  public Object apply0(ModuleMethod method) throws Throwable {
    throw unknown(method);
  }

  public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
    throw unknown(method);
  }

  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
    throw unknown(method);
  }

  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    throw unknown(method);
  }

  /**
   * Runs a method that takes any number of arguments.
   */
  public Object applyN(ModuleMethod method, Object[] args) throws Throwable {
    throw unknown(method);
  }

  private static RuntimeException unknown(ModuleMethod method) {
    return new IllegalStateException("no procedure for selector " + method.selector + " (" + method + ")");
  }

  /**
   * Ends a module run: puts back the consumer saved before it and rethrows its failure, if any.
   */
  public static void runCleanup(CallContext ctx, Throwable th, Consumer save) {
    // Kawa's runCleanup first calls ctx.runUntilDone() when no failure came in, and wraps a
    // checked failure in WrappedException; this stub does neither.
    ctx.consumer = save;
    if (th instanceof RuntimeException) {
      throw (RuntimeException) th;
    }
    if (th instanceof Error) {
      throw (Error) th;
    }
    if (th != null) {
      throw new RuntimeException(th);
    }
  }
}
