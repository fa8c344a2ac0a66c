// Stand-in for the component runtime's Scheme runtime module (com.google.youngandroid.runtime): a
// small working replacement, written from this project's callers.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import gnu.expr.ModuleBody;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;

import kawa.standard.Scheme;

/**
 * The runtime that the screens' blocks call. Components are named by symbols in the current
 * form's environment, which is reached through the form's own lookupInFormEnvironment and
 * addToFormEnvironment.
 */
public class runtime extends ModuleBody implements Runnable {
  /**
   * Boolean.FALSE in the packaged app; TRUE while live development drives the forms.
   */
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
  /**
   * The form that the blocks act on.
   */
  public static Object $Stthis$Mnform$St;

  /**
   * open another screen: switches to the screen of that name.
   */
  public static final Procedure open$Mnanother$Mnscreen = new Procedure() {
    @Override
    public Object apply1(Object screenName) {
      Form.getActiveForm().switchForm(screenName.toString());
      return null;
    }
  };

  /**
   * The module's definitions are made when its class loads, so running it again changes nothing.
   */
  @Override
  public void run() {
  }

  /**
   * The active form becomes the current form.
   */
  public static void setThisForm() {
    $Stthis$Mnform$St = Form.getActiveForm();
  }

  /**
   * Readies the runtime for the screen being defined, which is the active one.
   */
  public static void initRuntime() {
    setThisForm();
  }

  /**
   * The object's public method of that name, as a procedure.
   */
  private static Procedure method(Object object, Object name) throws Throwable {
    return (Procedure) GetNamedPart.getNamedPart.apply2(object, name);
  }

  private static Object lookupComponent(Object component) throws Throwable {
    if (!(component instanceof Symbol)) {
      return component;
    }
    return method($Stthis$Mnform$St, "lookupInFormEnvironment").apply1(component);
  }

  public static Object addToCurrentFormEnvironment(Object name, Object value) throws Throwable {
    return method($Stthis$Mnform$St, "addToFormEnvironment").apply2(name, value);
  }

  /**
   * Coerces the value to the type and calls the component's property setter with it.
   */
  public static Object setAndCoerceProperty$Ex(Object component, Object propertyName, Object value, Object type) throws Throwable {
    Object coerced;
    // Only text, and boolean given a Boolean, pass here; App Inventor's runtime also coerces
    // numbers, components and other types, where this stub raises YailRuntimeError.
    if (type.toString().equals("text")) {
      coerced = value == null ? null : value.toString();
    } else if (type.toString().equals("boolean") && value instanceof Boolean) {
      coerced = value;
    } else {
      throw new YailRuntimeError("The value " + value + " of " + propertyName + " is not a " + type, "Invalid property setter");
    }
    return method(lookupComponent(component), propertyName).apply1(coerced);
  }

  public static Object callComponentMethod(Object component, Object methodName, Object args, Object types) throws Throwable {
    // types is ignored here; App Inventor's runtime coerces each argument to its listed type
    // before calling the method.
    return Scheme.apply.apply2(method(lookupComponent(component), methodName), args);
  }

  public static Object callYailPrimitive(Object procedure, Object args, Object location, Object name) throws Throwable {
    // The last two arguments are ignored and args are applied as given; App Inventor's
    // call-yail-primitive first coerces them by its third argument.
    return Scheme.apply.apply2(procedure, args);
  }

  /**
   * Does at once in the current form what $define does for one component: makes it with its
   * container, binds it under its name, runs its thunk (unless #f) and initializes it.
   */
  public static Object addComponentWithinRepl(Object containerName, Object componentType, Object componentName, Object initThunk) throws Throwable {
    Object component = Invoke.make.apply2(componentType, lookupComponent(containerName));
    addToCurrentFormEnvironment(componentName, component);
    if (initThunk != Boolean.FALSE) {
      Scheme.applyToArgs.apply1(initThunk);
    }
    ((Form) $Stthis$Mnform$St).callInitialize(component);
    return component;
  }
}
