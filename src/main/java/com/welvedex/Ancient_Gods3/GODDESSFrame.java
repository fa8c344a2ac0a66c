/*
 * Maps each ModuleMethod's selector number to the GODDESS method it stands for, so the Scheme
 * runtime can call those methods as procedures. The matchN methods check the arity and some
 * argument types, then store the arguments and the procedure in the CallContext. The applyN
 * methods run the chosen method, either statically or on the form back-reference. Selectors these
 * switches do not handle fall through to ModuleBody. The numbers must stay in step with the
 * constructor in GODDESS.
 */
package com.welvedex.Ancient_Gods3;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

/**
 * Dispatches the GODDESS screen's procedures by selector.
 *
 **/
public class GODDESSFrame extends ModuleBody {
  /**
   * Set by the GODDESS constructor. Every case that calls an instance method dereferences it.
   */
  GODDESS form;

  @Override
  public int match0(ModuleMethod proc, CallContext ctx) {
    // Every zero-argument selector, 15 through 38, is accepted unconditionally, and pc records
    // that no arguments were stored.
    switch (proc.selector) {
    case 16:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;

    case 15:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;

    case 17:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;

    case 18:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;

    case 19:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;

    case 20:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;

    case 21:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;

    case 22:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;

    case 23:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;

    case 24:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;

    case 25:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;

    case 26:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;

    case 27:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;

    case 28:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;

    case 29:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;

    case 30:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;

    case 31:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;

    case 32:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;

    case 33:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;

    case 34:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;

    case 35:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;

    case 36:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;

    case 37:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;

    case 38:
      ctx.proc = proc;
      ctx.pc = 0;
      return 0;
    }
    return super.match0(proc, ctx);
  }

  @Override
  public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
    switch (proc.selector) {
    case 1:
      ctx.value1 = arg1;
      ctx.proc = proc;
      ctx.pc = 1;
      return 0;

    case 3:
      // A nonzero result rejects the call. The code differs by argument position: it ends in 1 for
      // the first argument and counts down for later ones.
      if (!(arg1 instanceof Symbol)) return -786431;
      ctx.value1 = arg1;
      ctx.proc = proc;
      ctx.pc = 1;
      return 0;

    case 5:
      if (!(arg1 instanceof Symbol)) return -786431;
      ctx.value1 = arg1;
      ctx.proc = proc;
      ctx.pc = 1;
      return 0;

    case 11:
      ctx.value1 = arg1;
      ctx.proc = proc;
      ctx.pc = 1;
      return 0;

    case 10:
      ctx.value1 = arg1;
      ctx.proc = proc;
      ctx.pc = 1;
      return 0;

    case 12:
      if (!(arg1 instanceof GODDESS)) return -786431;
      ctx.value1 = arg1;
      ctx.proc = proc;
      ctx.pc = 1;
      return 0;
    }
    return super.match1(proc, arg1, ctx);
  }

  @Override
  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
    switch (proc.selector) {
    case 7:
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.proc = proc;
      ctx.pc = 2;
      return 0;

    // Selector 3 again, this time for the two-argument lookup that carries its own default.
    case 3:
      if (!(arg1 instanceof Symbol)) return -786431;
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.proc = proc;
      ctx.pc = 2;
      return 0;

    case 2:
      if (!(arg1 instanceof Symbol)) return -786431;
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.proc = proc;
      ctx.pc = 2;
      return 0;

    case 14:
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.proc = proc;
      ctx.pc = 2;
      return 0;

    case 9:
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.proc = proc;
      ctx.pc = 2;
      return 0;

    case 6:
      if (!(arg1 instanceof Symbol)) return -786431;
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.proc = proc;
      ctx.pc = 2;
      return 0;
    }
    return super.match2(proc, arg1, arg2, ctx);
  }

  @Override
  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
    switch (proc.selector) {
    case 8:
      ctx.value1 = arg1;
      ctx.value2 = arg2;
      ctx.value3 = arg3;
      ctx.value4 = arg4;
      ctx.proc = proc;
      ctx.pc = 4;
      return 0;

    case 13:
      if (!(arg1 instanceof Component)) return -786431;
      ctx.value1 = arg1;
      if (!(arg2 instanceof String)) return -786430;
      ctx.value2 = arg2;
      if (!(arg3 instanceof String)) return -786429;
      ctx.value3 = arg3;
      // Each argument is checked in turn, and the first mismatch returns that position's own
      // rejection code.
      if (!(arg4 instanceof Object[])) return -786428;
      ctx.value4 = arg4;
      ctx.proc = proc;
      ctx.pc = 4;
      return 0;
    }
    return super.match4(proc, arg1, arg2, arg3, arg4, ctx);
  }

  @Override
  public Object apply0(ModuleMethod method) throws Throwable {
    switch (method.selector) {
    case 16:
    // $define produces no Scheme value, so the result is Values.empty.
    form.$define();
    return Values.empty;

    case 15:
    // The component thunks and property setters are static and need no form. Handlers such as the
    // Click methods go through form.
    return GODDESS.returnNull();

    case 17:
    return GODDESS.setAppProperties();

    case 18:
    return form.GODDESS$Initialize();

    case 19:
    return GODDESS.setNutTextRepl();

    case 20:
    return GODDESS.setNutText();

    case 21:
    return form.Nut$Click();

    case 22:
    return GODDESS.setTefnutTextRepl();

    case 23:
    return GODDESS.setTefnutText();

    case 24:
    return form.Tefnut$Click();

    case 25:
    return GODDESS.setIsisTextRepl();

    case 26:
    return GODDESS.setIsisText();

    case 27:
    return form.Isis$Click();

    case 28:
    return GODDESS.setHathorTextRepl();

    case 29:
    return GODDESS.setHathorText();

    case 30:
    return form.Hathor$Click();

    case 31:
    return GODDESS.setBastetTextRepl();

    case 32:
    return GODDESS.setBastetText();

    case 33:
    return form.Bastet$Click();

    case 34:
    return GODDESS.setNephythysTextRepl();

    case 35:
    return GODDESS.setNephythysText();

    case 36:
    return form.Nephythys$Click();

    case 37:
    return GODDESS.setAdUnitPropertiesRepl();

    case 38:
    return GODDESS.setAdUnitProperties();
    }
    return super.apply0(method);
  }

  @Override
  public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
    switch (method.selector) {
    case 1:
    form.androidLogForm(arg1);
    return Values.empty;

    case 3:
    // The one-argument lookup, which uses Boolean.FALSE as its default.
    return form.lookupInFormEnvironment((Symbol) arg1);

    case 10:
    form.addToFormDoAfterCreation(arg1);
    return Values.empty;

    case 11:
    form.sendError(arg1);
    return Values.empty;

    case 5:
    // The Java boolean is boxed into Boolean.TRUE or Boolean.FALSE for the Scheme caller.
    return form.isBoundInFormEnvironment((Symbol) arg1) ? Boolean.TRUE : Boolean.FALSE;

    case 12:
    form.processException(arg1);
    return Values.empty;
    }
    return super.apply1(method, arg1);
  }

  @Override
  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
    switch (method.selector) {
    case 7:
    form.addToEvents(arg1, arg2);
    return Values.empty;

    case 3:
    return form.lookupInFormEnvironment((Symbol) arg1, arg2);

    case 2:
    form.addToFormEnvironment((Symbol) arg1, arg2);
    return Values.empty;

    case 14:
    // Returns the handler bound in the form environment for this component and event, or
    // Boolean.FALSE when there is none.
    return form.lookupHandler(arg1, arg2);

    case 9:
    form.addToGlobalVars(arg1, arg2);
    return Values.empty;

    case 6:
    form.addToGlobalVarEnvironment((Symbol) arg1, arg2);
    return Values.empty;
    }
    return super.apply2(method, arg1, arg2);
  }

  @Override
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    switch (method.selector) {
    case 8:
    form.addToComponents(arg1, arg2, arg3, arg4);
    return Values.empty;

    case 13:
    // The dispatch result is boxed, so callers see Boolean.TRUE only when a handler ran without
    // throwing.
    return form.dispatchEvent((Component) arg1, (String) arg2, (String) arg3, (Object[]) arg4) ? Boolean.TRUE : Boolean.FALSE;
    }
    return super.apply4(method, arg1, arg2, arg3, arg4);
  }
}
