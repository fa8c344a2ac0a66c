/*
 * Dispatch frame for the GODS form's ModuleMethods. When Kawa calls a method, this frame switches
 * on the method's selector and forwards to the matching GODS member. It converts void results to
 * Values.empty and booleans to Boolean. Each matchN method checks argument types before applyN
 * runs and stores the arguments in the CallContext for the later apply.
 */
package com.welvedex.Ancient_Gods3;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Selector numbers here must match those given in the GODS constructor; any selector not listed
 * goes to ModuleBody's default handling.
 */
public class GODSFrame extends ModuleBody
{
  /**
   * Set by the GODS constructor right after creation; every instance-member call goes through it.
   */
  GODS form;
  
  @Override
  public Object apply1(ModuleMethod method, Object value) throws Throwable
  {
    switch (method.selector)
    {
    default: 
      // One-argument calls: 1 log, 3 lookup with a FALSE default, 5 bound test, 10 queue after
      // creation, 11 send error, 12 process exception.
      return super.apply1(method, value);
    case 1: 
      this.form.androidLogForm(value);
      return Values.empty;
    // Selector 3 with one argument uses the lookup overload that returns FALSE when the name is
    // unbound.
    case 3: 
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)value;
      }
      catch (ClassCastException exception)
      {
        // The error names the Scheme procedure and the first argument position.
        throw new WrongType(exception, "lookup-in-form-environment", 1, value);
      }
      return this.form.lookupInFormEnvironment(symbol);
    }
    case 5: 
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)value;
      }
      catch (ClassCastException exception)
      {
        throw new WrongType(exception, "is-bound-in-form-environment", 1, value);
      }
      // The Java boolean becomes Boolean.TRUE or FALSE for Scheme.
      if (this.form.isBoundInFormEnvironment(symbol)) {
        return Boolean.TRUE;
      }
      return Boolean.FALSE;
    }
    case 10: 
      this.form.addToFormDoAfterCreation(value);
      return Values.empty;
    case 11: 
      this.form.sendError(value);
      return Values.empty;
    case 12: 
      this.form.processException(value);
      return Values.empty;
    }
  }
  
  /**
   * On a match, stores the argument and the method in the context, sets pc to the argument count
   * and returns zero; for selectors 3 and 5 a non-symbol returns a negative code instead.
   */
  @Override
  public int match1(ModuleMethod method, Object value, CallContext context)
  {
    switch (method.selector)
    {
    default: 
      return super.match1(method, value, context);
    case 1: 
      context.value1 = value;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 3: 
      if (value instanceof Symbol)
      {
        context.value1 = value;
        context.proc = method;
        context.pc = 1;
        return 0;
      }
      return -786431;
    case 5: 
      if (value instanceof Symbol)
      {
        context.value1 = value;
        context.proc = method;
        context.pc = 1;
        return 0;
      }
      return -786431;
    case 10: 
      context.value1 = value;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 11: 
      context.value1 = value;
      context.proc = method;
      context.pc = 1;
      return 0;
    // processException is matched here only when its argument is a GODS instance.
    case 12: 
      if (value instanceof GODS)
      {
        context.value1 = value;
        context.proc = method;
        context.pc = 1;
        return 0;
      }
      return -786431;
    }
  }
  
  /**
   * Two-argument calls: 2 add to form environment, 3 lookup with an explicit default, 6 add to the
   * global-variable environment, 7 queue an event, 9 queue a global variable, 14 find a handler.
   */
  @Override
  public Object apply2(ModuleMethod method, Object value1, Object value2) throws Throwable
  {
    switch (method.selector)
    {
    default: 
      return super.apply2(method, value1, value2);
    case 2: 
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)value1;
      }
      catch (ClassCastException exception)
      {
        throw new WrongType(exception, "add-to-form-environment", 1, value1);
      }
      this.form.addToFormEnvironment(symbol, value2);
      return Values.empty;
    }
    case 3: 
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)value1;
      }
      catch (ClassCastException exception)
      {
        throw new WrongType(exception, "lookup-in-form-environment", 1, value1);
      }
      // The second argument is returned when the name is unbound.
      return this.form.lookupInFormEnvironment(symbol, value2);
    }
    case 6: 
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)value1;
      }
      catch (ClassCastException exception)
      {
        throw new WrongType(exception, "add-to-global-var-environment", 1, value1);
      }
      this.form.addToGlobalVarEnvironment(symbol, value2);
      return Values.empty;
    }
    // Queues the pair without checking types; values are converted to strings only when $define
    // registers them.
    case 7: 
      this.form.addToEvents(value1, value2);
      return Values.empty;
    case 9: 
      this.form.addToGlobalVars(value1, value2);
      return Values.empty;
    // Returns the handler procedure, or FALSE when none is bound.
    case 14: 
      return this.form.lookupHandler(value1, value2);
    }
  }
  
  /**
   * Selectors 2, 3 and 6 require a symbol first argument; 7, 9 and 14 accept any values.
   */
  @Override
  public int match2(ModuleMethod method, Object value1, Object value2, CallContext context)
  {
    switch (method.selector)
    {
    default: 
      return super.match2(method, value1, value2, context);
    case 2: 
      if (value1 instanceof Symbol)
      {
        context.value1 = value1;
        context.value2 = value2;
        context.proc = method;
        context.pc = 2;
        return 0;
      }
      return -786431;
    case 3: 
      if (value1 instanceof Symbol)
      {
        context.value1 = value1;
        context.value2 = value2;
        context.proc = method;
        context.pc = 2;
        return 0;
      }
      return -786431;
    case 6: 
      if (value1 instanceof Symbol)
      {
        context.value1 = value1;
        context.value2 = value2;
        context.proc = method;
        context.pc = 2;
        return 0;
      }
      return -786431;
    case 7: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 9: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 14: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = method;
      context.pc = 2;
      return 0;
    }
  }
  
  /**
   * Four-argument calls: 8 queues a component descriptor and 13 dispatches an event; any other
   * selector goes to the default.
   */
  @Override
  public Object apply4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4) throws Throwable
  {
    int selector = method.selector;
    if (selector == 8)
    {
      this.form.addToComponents(value1, value2, value3, value4);
      return Values.empty;
    }
    // Past this point the selector is 13, so the arguments are cast to dispatchEvent's component,
    // name, event and argument-array types.
    if (selector != 13) {
      return super.apply4(method, value1, value2, value3, value4);
    }
    Component component;
    try
    {
      component = (Component)value1;
    }
    catch (ClassCastException exception)
    {
      throw new WrongType(exception, "dispatchEvent", 1, value1);
    }
    String componentName;
    try
    {
      componentName = (String)value2;
    }
    catch (ClassCastException exception)
    {
      throw new WrongType(exception, "dispatchEvent", 2, value2);
    }
    String eventName;
    try
    {
      eventName = (String)value3;
    }
    catch (ClassCastException exception)
    {
      throw new WrongType(exception, "dispatchEvent", 3, value3);
    }
    Object[] args;
    try
    {
      args = (Object[])value4;
    }
    catch (ClassCastException exception)
    {
      throw new WrongType(exception, "dispatchEvent", 4, value4);
    }
    // Returns TRUE only when the handler was found for the same component object and ran without
    // throwing.
    if (this.form.dispatchEvent(component, componentName, eventName, args)) {
      return Boolean.TRUE;
    }
    return Boolean.FALSE;
  }
  
  /**
   * For selector 13, types are checked in argument order; each position has its own negative code,
   * one higher per later argument, so the caller can tell which argument failed.
   */
  @Override
  public int match4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4, CallContext context)
  {
    switch (method.selector)
    {
    default: 
      return super.match4(method, value1, value2, value3, value4, context);
    case 8: 
      context.value1 = value1;
      context.value2 = value2;
      context.value3 = value3;
      context.value4 = value4;
      context.proc = method;
      context.pc = 4;
      return 0;
    case 13: 
      if (!(value1 instanceof Component)) {
        return -786431;
      }
      context.value1 = value1;
      if (!(value2 instanceof String)) {
        return -786430;
      }
      context.value2 = value2;
      if (!(value3 instanceof String)) {
        return -786429;
      }
      context.value3 = value3;
      if (!(value4 instanceof Object[])) {
        return -786428;
      }
      context.value4 = value4;
      context.proc = method;
      context.pc = 4;
      return 0;
    }
  }
  
  /**
   * Zero-argument calls: 15 to 47 run the null-value thunk, $define, the form-property thunk,
   * Initialize, the per-button text and click methods, and the two ad property thunks. Static ones
   * call GODS directly, while instance ones go through form.
   */
  @Override
  public Object apply0(ModuleMethod method) throws Throwable
  {
    switch (method.selector)
    {
    default: 
      return super.apply0(method);
    case 47: 
      return GODS.ad1Properties();
    case 46: 
      return GODS.ad1PropertiesRepl();
    // Click and Initialize handlers are instance methods; the text and property thunks are static.
    case 45: 
      return this.form.sethClick();
    case 44: 
      return GODS.sethText();
    case 43: 
      return GODS.sethTextRepl();
    case 42: 
      return this.form.thothClick();
    case 41: 
      return GODS.thothText();
    case 40: 
      return GODS.thothTextRepl();
    case 39: 
      return this.form.anubisClick();
    case 38: 
      return GODS.anubisText();
    case 37: 
      return GODS.anubisTextRepl();
    case 36: 
      return this.form.raClick();
    case 35: 
      return GODS.raText();
    case 34: 
      return GODS.raTextRepl();
    case 33: 
      return this.form.amunClick();
    case 32: 
      return GODS.amunText();
    case 31: 
      return GODS.amunTextRepl();
    case 30: 
      return this.form.osirisClick();
    case 29: 
      return GODS.osirisText();
    case 28: 
      return GODS.osirisTextRepl();
    case 27: 
      return this.form.shuClick();
    case 26: 
      return GODS.shuText();
    case 25: 
      return GODS.shuTextRepl();
    case 24: 
      return this.form.gebClick();
    case 23: 
      return GODS.gebText();
    case 22: 
      return GODS.gebTextRepl();
    case 21: 
      return this.form.atumClick();
    case 20: 
      return GODS.atumText();
    case 19: 
      return GODS.atumTextRepl();
    case 18: 
      return this.form.godsInitialize();
    case 17: 
      return GODS.setFormProperties();
    // The void $define result is returned to Scheme as Values.empty.
    case 16: 
      this.form.$define();
      return Values.empty;
    // Returns Java null as the value of *the-null-value*.
    case 15: 
      return GODS.nullValue();
    }
  }
  
  /**
   * Every zero-argument selector always matches, since there are no arguments to check; pc is set
   * to 0.
   */
  @Override
  public int match0(ModuleMethod method, CallContext context)
  {
    switch (method.selector)
    {
    default: 
      return super.match0(method, context);
    case 47: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 46: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 45: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 44: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 43: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 42: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 41: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 40: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 39: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 38: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 37: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 36: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 35: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 34: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 33: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 32: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 31: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 30: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 29: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 28: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 27: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 26: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 25: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 24: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 23: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 22: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 21: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 20: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 19: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 18: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 17: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 16: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 15: 
      context.proc = method;
      context.pc = 0;
      return 0;
    }
  }
}
