/*
 * Builds one app screen with six buttons and an interstitial ad component. Clicking a button opens
 * the screen whose name matches that button's text. run(CallContext) records the screen's setup.
 * In REPL mode it applies properties and registers components and handlers at once through the
 * runtime. Otherwise it queues them in four lists: events, components, global variables and
 * after-creation thunks. $define then drains those lists in a fixed order: event registrations,
 * global variables, deferred property thunks, component construction, init thunks, then Initialize
 * calls. The Scheme side reaches these procedures as ModuleMethods, and GODDESSFrame maps their
 * selector numbers back to the methods here.
 */
package com.welvedex.Ancient_Gods3;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.ThunkableAdMobInterstitial;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * The class representing the GODDESS screen
 *
 **/
public class GODDESS extends Form implements Runnable {

  // -------------------------------------------
  // Form field declarations
  // -------------------------------------------
  public ThunkableAdMobInterstitial Ad1;
  /**
   * $define sets each button field by name through SlotSet and reads it back through SlotGet, so
   * each field name must equal its component symbol exactly. For example, the symbol Nut fills the
   * field Nut.
   */
  public Button Bastet;
  public Button Hathor;
  public Button Isis;
  public Button Nephythys;
  public Button Nut;
  public Button Tefnut;
  public Boolean $Stdebug$Mnform$St;
  /**
   * Maps names to the components, to the click and Initialize handlers (bound as Nut$Click,
   * GODDESS$Initialize and so on) and to the form itself under GODDESS. dispatchEvent and
   * lookupHandler read handlers from here.
   */
  public Environment form$Mnenvironment;
  /**
   * $define fills this from global$Mnvars$Mnto$Mncreate, binding each variable to the value its
   * thunk returns.
   */
  public Environment global$Mnvar$Mnenvironment;
  /**
   * run clears this and $define sets it to this form once run has returned or its Exception has
   * been handled.
   */
  public static GODDESS GODDESS;
  /**
   * Each entry is a four-element list: container name, component class name, component name, init
   * thunk. Entries are consed on, so the newest comes first until $define reverses the list.
   */
  public LList components$Mnto$Mncreate;
  /**
   * Holds (component . event) pairs, newest first. $define walks this list without reversing it,
   * so events are registered in the reverse of the order they were recorded.
   */
  public LList events$Mnto$Mnregister;
  /**
   * Holds thunks or promises. $define reverses the list and forces them in the order they were
   * added.
   */
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * Each entry is a two-element list (variable symbol, value thunk), newest first.
   */
  public LList global$Mnvars$Mnto$Mncreate;
  public Symbol form$Mnname$Mnsymbol;

  // -------------------------------------------
  // Add bindings, components and events to the form environments
  // -------------------------------------------

  public final ModuleMethod android$Mnlog$Mnform;

  // Logging is intentionally a no-op.
  public void androidLogForm(Object message) {
  }

  /**
   * Like the other ModuleMethod fields, this is built in the constructor with a selector number, 2
   * here. GODDESSFrame switches on that number to call addToFormEnvironment.
   */
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;

  /**
   * The log message is formatted even though androidLogForm discards it. Putting a name that is
   * already bound replaces its value, so a duplicate name keeps only the last component.
   */
  public void addToFormEnvironment(Symbol name, Object component) {
    androidLogForm(
        Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, form$Mnenvironment, component)
    );
    form$Mnenvironment.put(name, component);
  }

  /**
   * Selector 3 serves both the one-argument and the two-argument call; GODDESSFrame tells them
   * apart by arity.
   */
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;

  // Falls back to the default when the environment is missing or the name is unbound.
  public Object lookupInFormEnvironment(Symbol name, Object default$Mnvalue) {
    // Before $define creates the components, looking up Nut finds nothing, so the default comes
    // back. The one-argument overload passes Boolean.FALSE as that default.
    boolean isBound = form$Mnenvironment != null && form$Mnenvironment.isBound(name);
    return isBound ? form$Mnenvironment.get(name) : default$Mnvalue;
  }

  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;

  /**
   * Requires run to have created form$Mnenvironment first, because this method does not check for
   * null.
   */
  public boolean isBoundInFormEnvironment(Symbol name) {
    return form$Mnenvironment.isBound(name);
  }

  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;

  /**
   * Same pattern as addToFormEnvironment, but writes into the global variable environment.
   */
  public void addToGlobalVarEnvironment(Symbol name, Object component) {
    androidLogForm(
        Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, global$Mnvar$Mnenvironment, component)
    );
    global$Mnvar$Mnenvironment.put(name, component);
  }

  public final ModuleMethod add$Mnto$Mnevents;

  public void addToEvents(Object componentName, Object eventName) {
    // Prepends the pair. After addToEvents(GODDESS, Initialize) and then addToEvents(Nut, Click),
    // the head of the list is (Nut . Click).
    events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), events$Mnto$Mnregister);
  }

  public final ModuleMethod add$Mnto$Mncomponents;

  public void addToComponents(Object container$Mnname, Object component$Mntype, Object component$Mnname, Object init$Mnthunk) {
    // The element order matters: $define reads car as the container, cadr as the class, caddr as
    // the name and cadddr as the init thunk.
    components$Mnto$Mncreate = 
    lists.cons(LList.list4(
        container$Mnname, 
        component$Mntype, 
        component$Mnname, 
        init$Mnthunk
    ), components$Mnto$Mncreate);
  }

  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;

  public void addToGlobalVars(Object var, Object val$Mnthunk) {
    // list2 rather than a cons pair, so $define reads the thunk with cadr, not cdr.
    global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, val$Mnthunk), global$Mnvars$Mnto$Mncreate);
  }

  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;

  public void addToFormDoAfterCreation(Object thunk) {
    // Whatever is queued here must be something misc.force can handle. run queues a Promise that
    // wraps appPropertiesThunk.
    form$Mndo$Mnafter$Mncreation = lists.cons(thunk, form$Mndo$Mnafter$Mncreation);
  }

  // -------------------------------------------
  // Error handling
  // -------------------------------------------

  public final ModuleMethod send$Mnerror;

  public void sendError(Object error) {
    // Passes the error on as a string, or as null when the error is null.
    RetValManager.sendError(error == null? null : error.toString());
  }

  public final ModuleMethod process$Mnexception;

  public void processException(Object ex) {
    try {
      // Fetches getMessage as a named part and then calls it, so ex must be an object that has a
      // getMessage method.
      Object messageGetter = GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE);
      Object message = Scheme.applyToArgs.apply1(messageGetter);

      // The alert's title is the YailRuntimeError's own error type, or "Runtime Error" for any
      // other exception.
      RuntimeErrorAlert.alert(
          this,
          message == null ? null : message.toString(),
          (ex instanceof YailRuntimeError ?
          ((YailRuntimeError) ex).getErrorType() : "Runtime Error"),
          "End Application");
    } catch (Throwable undeclared$) {
      // Rethrows any Throwable from the alert path unchecked, without wrapping it.
      throw rethrow(undeclared$);
    }
  }

  // -------------------------------------------
  // Event Dispatching
  // -------------------------------------------

  public final ModuleMethod dispatchEvent;

  /**
   * Runs a handler only if the registered name is bound and its value is the very component that
   * fired, compared by identity. A different object bound under the same name makes this return
   * false and keeps the delegation. An unbound name unregisters the delegation instead. A handler
   * that throws is reported through processException, and the call returns false.
   */
  @Override
  public boolean dispatchEvent(Component component, String registeredComponentName, String eventName, Object[] args)
   {
    boolean result = false;
    SimpleSymbol componentName = misc.string$To$Symbol(registeredComponentName);
    if (isBoundInFormEnvironment(componentName)) {
        // Identity comparison. The one-argument lookup yields Boolean.FALSE when the name is
        // missing, and that can never equal a component.
        if (lookupInFormEnvironment(componentName) == component) {
            Object handler = lookupHandler(registeredComponentName, eventName);
            try {
              // The event's Object[] arguments become a Scheme list before the handler is applied
              // to them.
              Scheme.apply.apply2(handler, LList.makeList(args, 0));
              result = true;
            } catch (Throwable ex) {
              androidLogForm(ex.getMessage());
              ex.printStackTrace();
              processException(ex);
            }
        }
    } else {
      // Stops future deliveries of this event to the form, since no component of that name exists
      // here.
      EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
    }
    return result;
  }

  public final ModuleMethod lookup$Mnhandler;

  /**
   * Looks up the symbol built from the component and event names. The handlers in this screen are
   * bound under names such as Nut$Click. When nothing is bound, the result is Boolean.FALSE.
   */
  public Object lookupHandler(Object componentName, Object eventName) {
    return lookupInFormEnvironment(
        misc.string$To$Symbol(
            EventDispatcher.makeFullEventName
                (componentName == null ? null : componentName.toString(),
                 eventName == null ? null : eventName.toString())));
  }

  // -------------------------------------------
  // Variables
  // -------------------------------------------

  static ModuleMethod nullValueThunk;
  /**
   * These are static fields, yet the constructor assigns them, so each new GODDESS overwrites
   * them. The Repl variant goes to addComponentWithinRepl and the plain one to addToComponents.
   * Both variants apply the same property settings.
   */
  static ModuleMethod ad1Thunk;
  static ModuleMethod ad1ReplThunk;
  static ModuleMethod bastetThunk;
  static ModuleMethod bastetReplThunk;
  static ModuleMethod nephythysThunk;
  static ModuleMethod nephythysReplThunk;
  static ModuleMethod hathorThunk;
  static ModuleMethod hathorReplThunk;
  static ModuleMethod isisThunk;
  static ModuleMethod isisReplThunk;
  static ModuleMethod tefnutThunk;
  static ModuleMethod tefnutReplThunk;
  static ModuleMethod nutThunk;
  static ModuleMethod nutReplThunk;
  static ModuleMethod appPropertiesThunk;

  /**
   * readResolve returns the shared instance for the name, so these symbols compare by identity
   * with same-named symbols created elsewhere.
   */
  static final SimpleSymbol LOOKUP_HANDLER_SYMBOL;
  static final SimpleSymbol DISPATCH_EVENT_SYMBOL;
  static final SimpleSymbol SEND_ERROR_SYMBOL;
  static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL;
  static final SimpleSymbol ADD_TO_GLOBAL_VARS_SYMBOL;
  static final SimpleSymbol ADD_TO_COMPONENTS_SYMBOL;
  static final SimpleSymbol ADD_TO_EVENTS_SYMBOL;
  static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENV_SYMBOL;
  static final SimpleSymbol IS_BOUND_IN_FORM_ENV_SYMBOL;
  static final SimpleSymbol LOOKUP_IN_FORM_ENV_SYMBOL;
  static final SimpleSymbol ADD_TO_FORM_ENV_SYMBOL;
  static final SimpleSymbol ANDROID_LOG_FORM_SYMBOL;
  /**
   * $define passes this class name to Invoke.make to build the component. The _REPL copy has the
   * same text and is used on the REPL path.
   */
  static final FString AD1_CLASS;
  static final SimpleSymbol BOOLEAN_TYPE;
  static final SimpleSymbol TEST_MODE;
  static final SimpleSymbol AD_UNIT_ID;
  static final FString AD1_CLASS_REPL;
  static final SimpleSymbol NEPHYTHYS_CLICK_SYMBOL;
  static final SimpleSymbol TEXT_TYPE;
  /**
   * A position record passed to callYailPrimitive with the open-screen call. The other *_CLICK_POS
   * fields serve the same purpose.
   */
  static final PairWithPosition NEPHYTHYS_CLICK_POS;
  static final FString NEPHYTHYS_BUTTON_CLASS;
  static final SimpleSymbol NEPHYTHYS;
  static final FString NEPHYTHYS_BUTTON_CLASS_REPL;
  static final SimpleSymbol BASTET_CLICK_SYMBOL;
  static final PairWithPosition BASTET_CLICK_POS;
  static final FString BASTET_BUTTON_CLASS;
  static final SimpleSymbol BASTET;
  static final FString BASTET_BUTTON_CLASS_REPL;
  static final SimpleSymbol HATHOR_CLICK_SYMBOL;
  static final PairWithPosition HATHOR_CLICK_POS;
  static final FString HATHOR_BUTTON_CLASS;
  static final SimpleSymbol HATHOR;
  static final FString HATHOR_BUTTON_CLASS_REPL;
  static final SimpleSymbol ISIS_CLICK_SYMBOL;
  static final PairWithPosition ISIS_CLICK_POS;
  static final FString ISIS_BUTTON_CLASS;
  static final SimpleSymbol ISIS;
  static final FString ISIS_BUTTON_CLASS_REPL;
  static final SimpleSymbol TEFNUT_CLICK_SYMBOL;
  static final PairWithPosition TEFNUT_CLICK_POS;
  static final FString TEFNUT_BUTTON_CLASS;
  static final SimpleSymbol TEFNUT;
  static final FString TEFNUT_BUTTON_CLASS_REPL;
  static final SimpleSymbol CLICK;
  static final SimpleSymbol NUT_CLICK_SYMBOL;
  static final PairWithPosition NUT_CLICK_POS;
  static final FString NUT_BUTTON_CLASS;
  static final SimpleSymbol TEXT_PROPERTY;
  static final SimpleSymbol NUT;
  static final FString NUT_BUTTON_CLASS_REPL;
  static final SimpleSymbol INITIALIZE;
  static final SimpleSymbol FORM_INITIALIZE_SYMBOL;
  static final SimpleSymbol LOAD_AD;
  static final SimpleSymbol AD1;
  static final SimpleSymbol TITLE;
  static final SimpleSymbol BACKGROUND_IMAGE;
  static final SimpleSymbol APP_NAME;
  /**
   * The name of the one global variable $define always binds. nullValueThunk returns null for it.
   */
  static final SimpleSymbol NULL_VALUE;
  /**
   * processException looks this name up as a named part on the exception.
   */
  static final SimpleSymbol GET_MESSAGE;
  static final SimpleSymbol FORM_NAME;

  static {
    // Any Throwable raised while building the constants is rethrown unchecked.
    try {
      LOOKUP_HANDLER_SYMBOL = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      DISPATCH_EVENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      SEND_ERROR_SYMBOL = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      ADD_TO_GLOBAL_VARS_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      ADD_TO_COMPONENTS_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      ADD_TO_EVENTS_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      ADD_TO_GLOBAL_VAR_ENV_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      IS_BOUND_IN_FORM_ENV_SYMBOL = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      LOOKUP_IN_FORM_ENV_SYMBOL = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      ADD_TO_FORM_ENV_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      ANDROID_LOG_FORM_SYMBOL = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      AD1_CLASS = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
      BOOLEAN_TYPE = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      TEST_MODE = (SimpleSymbol) new SimpleSymbol("TestMode").readResolve();
      AD_UNIT_ID = (SimpleSymbol) new SimpleSymbol("AdUnitID").readResolve();
      AD1_CLASS_REPL = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
      NEPHYTHYS_CLICK_SYMBOL = (SimpleSymbol) new SimpleSymbol("Nephythys$Click").readResolve();
      TEXT_TYPE = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      NEPHYTHYS_CLICK_POS = PairWithPosition.make(TEXT_TYPE, LList.Empty, "/tmp/1525376181309_0.5547719452640162-0/youngandroidproject/../src/com/exampleuser/Ancient_Gods3/GODDESS.yail", 286800);
      NEPHYTHYS_BUTTON_CLASS = new FString("com.google.appinventor.components.runtime.Button");
      NEPHYTHYS = (SimpleSymbol) new SimpleSymbol("Nephythys").readResolve();
      NEPHYTHYS_BUTTON_CLASS_REPL = new FString("com.google.appinventor.components.runtime.Button");
      BASTET_CLICK_SYMBOL = (SimpleSymbol) new SimpleSymbol("Bastet$Click").readResolve();
      BASTET_CLICK_POS = PairWithPosition.make(TEXT_TYPE, LList.Empty, "/tmp/1525376181309_0.5547719452640162-0/youngandroidproject/../src/com/exampleuser/Ancient_Gods3/GODDESS.yail", 249933);
      BASTET_BUTTON_CLASS = new FString("com.google.appinventor.components.runtime.Button");
      BASTET = (SimpleSymbol) new SimpleSymbol("Bastet").readResolve();
      BASTET_BUTTON_CLASS_REPL = new FString("com.google.appinventor.components.runtime.Button");
      HATHOR_CLICK_SYMBOL = (SimpleSymbol) new SimpleSymbol("Hathor$Click").readResolve();
      HATHOR_CLICK_POS = PairWithPosition.make(TEXT_TYPE, LList.Empty, "/tmp/1525376181309_0.5547719452640162-0/youngandroidproject/../src/com/exampleuser/Ancient_Gods3/GODDESS.yail", 213069);
      HATHOR_BUTTON_CLASS = new FString("com.google.appinventor.components.runtime.Button");
      HATHOR = (SimpleSymbol) new SimpleSymbol("Hathor").readResolve();
      HATHOR_BUTTON_CLASS_REPL = new FString("com.google.appinventor.components.runtime.Button");
      ISIS_CLICK_SYMBOL = (SimpleSymbol) new SimpleSymbol("Isis$Click").readResolve();
      ISIS_CLICK_POS = PairWithPosition.make(TEXT_TYPE, LList.Empty, "/tmp/1525376181309_0.5547719452640162-0/youngandroidproject/../src/com/exampleuser/Ancient_Gods3/GODDESS.yail", 176203);
      ISIS_BUTTON_CLASS = new FString("com.google.appinventor.components.runtime.Button");
      ISIS = (SimpleSymbol) new SimpleSymbol("Isis").readResolve();
      ISIS_BUTTON_CLASS_REPL = new FString("com.google.appinventor.components.runtime.Button");
      TEFNUT_CLICK_SYMBOL = (SimpleSymbol) new SimpleSymbol("Tefnut$Click").readResolve();
      TEFNUT_CLICK_POS = PairWithPosition.make(TEXT_TYPE, LList.Empty, "/tmp/1525376181309_0.5547719452640162-0/youngandroidproject/../src/com/exampleuser/Ancient_Gods3/GODDESS.yail", 139341);
      TEFNUT_BUTTON_CLASS = new FString("com.google.appinventor.components.runtime.Button");
      TEFNUT = (SimpleSymbol) new SimpleSymbol("Tefnut").readResolve();
      TEFNUT_BUTTON_CLASS_REPL = new FString("com.google.appinventor.components.runtime.Button");
      CLICK = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
      NUT_CLICK_SYMBOL = (SimpleSymbol) new SimpleSymbol("Nut$Click").readResolve();
      NUT_CLICK_POS = PairWithPosition.make(TEXT_TYPE, LList.Empty, "/tmp/1525376181309_0.5547719452640162-0/youngandroidproject/../src/com/exampleuser/Ancient_Gods3/GODDESS.yail", 102474);
      NUT_BUTTON_CLASS = new FString("com.google.appinventor.components.runtime.Button");
      TEXT_PROPERTY = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
      NUT = (SimpleSymbol) new SimpleSymbol("Nut").readResolve();
      NUT_BUTTON_CLASS_REPL = new FString("com.google.appinventor.components.runtime.Button");
      INITIALIZE = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
      FORM_INITIALIZE_SYMBOL = (SimpleSymbol) new SimpleSymbol("GODDESS$Initialize").readResolve();
      LOAD_AD = (SimpleSymbol) new SimpleSymbol("LoadAd").readResolve();
      AD1 = (SimpleSymbol) new SimpleSymbol("Ad1").readResolve();
      TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      BACKGROUND_IMAGE = (SimpleSymbol) new SimpleSymbol("BackgroundImage").readResolve();
      APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      FORM_NAME = (SimpleSymbol) new SimpleSymbol("GODDESS").readResolve();
    } catch (Throwable undeclared$) {
      throw rethrow(undeclared$);
    }
  }

  // -------------------------------------------
  // Init Form
  // -------------------------------------------

  public Object lookupInFormEnvironment(Symbol name) {
    // dispatchEvent relies on this FALSE default when it compares the result against a component.
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public GODDESS()
   {
    // Registers this module instance before any ModuleMethod is created.
    ModuleInfo.register(this);

    GODDESSFrame $instance = new GODDESSFrame();
    // Must be set before any ModuleMethod runs, because GODDESSFrame's instance cases dereference
    // form.
    $instance.form = this;
    // Each selector here must match a case in GODDESSFrame's match and apply switches. Selector 4
    // is never used.
    android$Mnlog$Mnform = new ModuleMethod($instance, 1, ANDROID_LOG_FORM_SYMBOL, 4097);
    add$Mnto$Mnform$Mnenvironment = new ModuleMethod($instance, 2, ADD_TO_FORM_ENV_SYMBOL, 8194);
    lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod($instance, 3, LOOKUP_IN_FORM_ENV_SYMBOL, 8193);
    is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod($instance, 5, IS_BOUND_IN_FORM_ENV_SYMBOL, 4097);
    add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod($instance, 6, ADD_TO_GLOBAL_VAR_ENV_SYMBOL, 8194);
    add$Mnto$Mnevents = new ModuleMethod($instance, 7, ADD_TO_EVENTS_SYMBOL, 8194);
    add$Mnto$Mncomponents = new ModuleMethod($instance, 8, ADD_TO_COMPONENTS_SYMBOL, 16388);
    add$Mnto$Mnglobal$Mnvars = new ModuleMethod($instance, 9, ADD_TO_GLOBAL_VARS_SYMBOL, 8194);
    add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod($instance, 10, ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL, 4097);
    send$Mnerror = new ModuleMethod($instance, 11, SEND_ERROR_SYMBOL, 4097);
    // Unlike the others, this method is named by a plain string instead of a symbol constant.
    process$Mnexception = new ModuleMethod($instance, 12, "process-exception", 4097);
    dispatchEvent = new ModuleMethod($instance, 13, DISPATCH_EVENT_SYMBOL, 16388);
    lookup$Mnhandler = new ModuleMethod($instance, 14, LOOKUP_HANDLER_SYMBOL, 8194);

    // The anonymous thunks get null as their name. Only this one also carries a source-location
    // property.
    nullValueThunk = new ModuleMethod($instance, 15, null, 0);
    nullValueThunk.setProperty("source-location", "/tmp/runtime7598318814384845459.scm:552");

    $define = new ModuleMethod($instance, 16, "$define", 0);
    appPropertiesThunk = new ModuleMethod($instance, 17, null, 0);
    GODDESS$Initialize = new ModuleMethod($instance, 18, FORM_INITIALIZE_SYMBOL, 0);
    nutReplThunk = new ModuleMethod($instance, 19, null, 0);
    nutThunk = new ModuleMethod($instance, 20, null, 0);
    Nut$Click = new ModuleMethod($instance, 21, NUT_CLICK_SYMBOL, 0);
    tefnutReplThunk = new ModuleMethod($instance, 22, null, 0);
    tefnutThunk = new ModuleMethod($instance, 23, null, 0);
    Tefnut$Click = new ModuleMethod($instance, 24, TEFNUT_CLICK_SYMBOL, 0);
    isisReplThunk = new ModuleMethod($instance, 25, null, 0);
    isisThunk = new ModuleMethod($instance, 26, null, 0);
    Isis$Click = new ModuleMethod($instance, 27, ISIS_CLICK_SYMBOL, 0);
    hathorReplThunk = new ModuleMethod($instance, 28, null, 0);
    hathorThunk = new ModuleMethod($instance, 29, null, 0);
    Hathor$Click = new ModuleMethod($instance, 30, HATHOR_CLICK_SYMBOL, 0);
    bastetReplThunk = new ModuleMethod($instance, 31, null, 0);
    bastetThunk = new ModuleMethod($instance, 32, null, 0);
    Bastet$Click = new ModuleMethod($instance, 33, BASTET_CLICK_SYMBOL, 0);
    nephythysReplThunk = new ModuleMethod($instance, 34, null, 0);
    nephythysThunk = new ModuleMethod($instance, 35, null, 0);
    Nephythys$Click = new ModuleMethod($instance, 36, NEPHYTHYS_CLICK_SYMBOL, 0);
    ad1ReplThunk = new ModuleMethod($instance, 37, null, 0);
    ad1Thunk = new ModuleMethod($instance, 38, null, 0);
  }

  // Builds the screen: environments, properties, components and event registrations.
  public final void run(CallContext $ctx) throws Throwable {
    // The REPL branches write their results to this consumer. The no-argument run() points it at
    // VoidConsumer, so those results are dropped there.
    Consumer $result = $ctx.consumer;
    ((Runnable) require.find("com.google.youngandroid.runtime")).run();
    $Stdebug$Mnform$St = Boolean.FALSE;
    // Two environments are created: one named GODDESS and one named GODDESS-global-vars.
    form$Mnenvironment = Environment.make(misc.symbol$To$String(FORM_NAME));

    FString globalVarFormName = strings.stringAppend(misc.symbol$To$String(FORM_NAME), "-global-vars");
    global$Mnvar$Mnenvironment = Environment.make(globalVarFormName == null ? null : globalVarFormName.toString());

    GODDESS = null;
    form$Mnname$Mnsymbol = FORM_NAME;
    // All four queues are reset, so running again does not pile up entries from an earlier run.
    events$Mnto$Mnregister = LList.Empty;
    components$Mnto$Mncreate = LList.Empty;
    global$Mnvars$Mnto$Mncreate = LList.Empty;
    form$Mndo$Mnafter$Mncreation = LList.Empty;

    ((Runnable) require.find("com.google.youngandroid.runtime")).run();

    // On the REPL path the properties are set immediately. Otherwise they are wrapped in a Promise
    // that $define forces after the global variables are bound.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_NAME, "Gods_Of_Egypt", TEXT_TYPE);
      runtime.setAndCoerceProperty$Ex(FORM_NAME, BACKGROUND_IMAGE, "download.jpg", TEXT_TYPE);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE, "GODDESS", TEXT_TYPE), $result);
    } else {
      addToFormDoAfterCreation(new Promise(appPropertiesThunk));
    }

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // In REPL mode the handler goes into the runtime's current form environment; otherwise it
      // goes into this form's environment, where lookupHandler finds it.
      runtime.addToCurrentFormEnvironment(FORM_INITIALIZE_SYMBOL, GODDESS$Initialize);
    } else {
      addToFormEnvironment(FORM_INITIALIZE_SYMBOL, GODDESS$Initialize);
    }

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // In REPL mode the event is registered with the runtime's current form at once. Otherwise it
      // waits for $define's event loop.
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "GODDESS", "Initialize");
    } else {
      addToEvents(FORM_NAME, INITIALIZE);
    }

    // Each button then follows the same three steps: queue or add the component, bind its Click
    // handler, register Click. The field stays null until $define creates the button.
    Nut = null;

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, NUT_BUTTON_CLASS_REPL, NUT, nutReplThunk), $result);
    } else {
      addToComponents(FORM_NAME, NUT_BUTTON_CLASS, NUT, nutThunk);
    }

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(NUT_CLICK_SYMBOL, Nut$Click);
    } else {
      addToFormEnvironment(NUT_CLICK_SYMBOL, Nut$Click);
    }

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Nut", "Click");
    } else {
      addToEvents(NUT, CLICK);
    }

    Tefnut = null;

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, TEFNUT_BUTTON_CLASS_REPL, TEFNUT, tefnutReplThunk), $result);
    } else {
      addToComponents(FORM_NAME, TEFNUT_BUTTON_CLASS, TEFNUT, tefnutThunk);
    }

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(TEFNUT_CLICK_SYMBOL, Tefnut$Click);
    } else {
      addToFormEnvironment(TEFNUT_CLICK_SYMBOL, Tefnut$Click);
    }

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Tefnut", "Click");
    } else {
      addToEvents(TEFNUT, CLICK);
    }

    Isis = null;

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, ISIS_BUTTON_CLASS_REPL, ISIS, isisReplThunk), $result);
    } else {
      addToComponents(FORM_NAME, ISIS_BUTTON_CLASS, ISIS, isisThunk);
    }

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(ISIS_CLICK_SYMBOL, Isis$Click);
    } else {
      addToFormEnvironment(ISIS_CLICK_SYMBOL, Isis$Click);
    }

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Isis", "Click");
    } else {
      addToEvents(ISIS, CLICK);
    }

    Hathor = null;

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, HATHOR_BUTTON_CLASS_REPL, HATHOR, hathorReplThunk), $result);
    } else {
      addToComponents(FORM_NAME, HATHOR_BUTTON_CLASS, HATHOR, hathorThunk);
    }

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(HATHOR_CLICK_SYMBOL, Hathor$Click);
    } else {
      addToFormEnvironment(HATHOR_CLICK_SYMBOL, Hathor$Click);
    }

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Hathor", "Click");
    } else {
      addToEvents(HATHOR, CLICK);
    }

    Bastet = null;

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, BASTET_BUTTON_CLASS_REPL, BASTET, bastetReplThunk), $result);
    } else {
      addToComponents(FORM_NAME, BASTET_BUTTON_CLASS, BASTET, bastetThunk);
    }

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(BASTET_CLICK_SYMBOL, Bastet$Click);
    } else {
      addToFormEnvironment(BASTET_CLICK_SYMBOL, Bastet$Click);
    }

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Bastet", "Click");
    } else {
      addToEvents(BASTET, CLICK);
    }

    Nephythys = null;

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, NEPHYTHYS_BUTTON_CLASS_REPL, NEPHYTHYS, nephythysReplThunk), $result);
    } else {
      addToComponents(FORM_NAME, NEPHYTHYS_BUTTON_CLASS, NEPHYTHYS, nephythysThunk);
    }

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(NEPHYTHYS_CLICK_SYMBOL, Nephythys$Click);
    } else {
      addToFormEnvironment(NEPHYTHYS_CLICK_SYMBOL, Nephythys$Click);
    }

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Nephythys", "Click");
    } else {
      addToEvents(NEPHYTHYS, CLICK);
    }

    // The ad component only gets the component step. It has no handler and no event registration.
    Ad1 = null;

    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, AD1_CLASS_REPL, AD1, ad1ReplThunk), $result);
    } else {
      addToComponents(FORM_NAME, AD1_CLASS, AD1, ad1Thunk);
    }

    runtime.initRuntime();
  }

  public final ModuleMethod $define;

  @Override
  public void $define() {
    try {
      Language.setDefaults(Scheme.getInstance());
      try {
        // Exceptions from run are reported through processException and setup continues.
        // Throwables that are not Exceptions reach the outer catch instead.
        run();
      } catch (Exception exception) {
        androidLogForm(exception.getMessage());
        processException(exception);
      }
      GODDESS = this;
      // Must come before the creation loop, which looks up every component's container, here
      // always GODDESS, by name. If GODDESS were missing, the one-argument lookup would give
      // Invoke.make Boolean.FALSE as the container.
      addToFormEnvironment(FORM_NAME, this);

      Pair eventPair;
      // Events are registered before the components exist. dispatchEvent later finds the
      // components and handlers by name.
      for (Object events = events$Mnto$Mnregister; events != LList.Empty; events = eventPair.getCdr()) {
        eventPair = (Pair) events;
        Object eventInfo = eventPair.getCar();
        Object componentName = lists.car.apply1(eventInfo);
        String componentNameString = componentName == null ? null : componentName.toString();
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, componentNameString, eventName == null ? null : eventName.toString());
      }

      try {
        // global$Mnvars$Mnto$Mncreate is still empty at this point, so the list holds only this
        // entry. The loop below calls nullValueThunk (selector 15, returnNull) and binds
        // *the-null-value* to null.
        addToGlobalVars(NULL_VALUE, nullValueThunk);

        Pair varPair;
        for (Object varValPairs = lists.reverse(global$Mnvars$Mnto$Mncreate); varValPairs != LList.Empty; varValPairs = varPair.getCdr()) {
          varPair = (Pair) varValPairs;
          Object varVal = varPair.getCar();
          Object var = lists.car.apply1(varVal);
          Object valThunk = lists.cadr.apply1(varVal);
          // A var that is not a Symbol throws ClassCastException here. That error escapes the
          // YailRuntimeError catch and is rethrown below.
          addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(valThunk));
        }

        Pair thunkPair;
        for (Object thunks = lists.reverse(form$Mndo$Mnafter$Mncreation); thunks != LList.Empty; thunks = thunkPair.getCdr()) {
          thunkPair = (Pair) thunks;
          // On the non-REPL path this forces the Promise around appPropertiesThunk (selector 17).
          // That sets AppName, BackgroundImage and Title.
          misc.force(thunkPair.getCar());
        }

        // Create every component, then run their init thunks, then call their Initialize.
        LList componentDescriptors = lists.reverse(components$Mnto$Mncreate);

        Pair createPair;
        for (Object descriptors = componentDescriptors; descriptors != LList.Empty; descriptors = createPair.getCdr()) {
          createPair = (Pair) descriptors;
          Object componentInfo = createPair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          Object containerName = lists.car.apply1(componentInfo);
          Object componentContainer = lookupInFormEnvironment((Symbol) containerName);
          // Constructs the component from its class-name string, with its container as the
          // constructor argument. For example, a Button is built with this form.
          Object componentObject = Invoke.make.apply2(componentType, componentContainer);
          // Stores the new object in the Java field with the same name as the component.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          addToFormEnvironment((Symbol) componentName, componentObject);
        }

        Pair initPair;
        for (Object descriptors = componentDescriptors; descriptors != LList.Empty; descriptors = initPair.getCdr()) {
          initPair = (Pair) descriptors;
          Object componentInfo = initPair.getCar();
          Object initThunk = lists.cadddr.apply1(componentInfo);
          // A FALSE init thunk means there is nothing to run. Every component queued here has a
          // real thunk.
          if (initThunk != Boolean.FALSE) {
            // For example, nutThunk (selector 20) runs setNutText, which sets the Nut button's
            // Text to "Nut".
            Scheme.applyToArgs.apply1(initThunk);
          }
        }

        Pair initializePair;
        for (Object descriptors = componentDescriptors; descriptors != LList.Empty; descriptors = initializePair.getCdr()) {
          initializePair = (Pair) descriptors;
          Object componentInfo = initializePair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          // Reads each component back from its field, so this pass sees the objects created above.
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
        return;
      } catch (YailRuntimeError exception) {
        processException(exception);
      }
    } catch (Throwable undeclared$) {
      // Any other Throwable is rethrown unchecked.
      throw rethrow(undeclared$);
    }
  }

  /**
   * Runs on the non-REPL path only when $define forces the Promise queued in run.
   */
  static Object setAppProperties() throws Throwable
   {
    runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_NAME, "Gods_Of_Egypt", TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(FORM_NAME, BACKGROUND_IMAGE, "download.jpg", TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE, "GODDESS", TEXT_TYPE);
  }

  static Object returnNull()
   {
    return null;
  }

  public final ModuleMethod GODDESS$Initialize;

  /**
   * Bound as GODDESS$Initialize and fired by the form's Initialize event. setThisForm points the
   * runtime at this screen before the ad component's LoadAd method is called with no arguments.
   */
  public Object GODDESS$Initialize() throws Throwable {
    runtime.setThisForm();
    return runtime.callComponentMethod(AD1, LOAD_AD, LList.Empty, LList.Empty);
  }

  /**
   * The Repl variant below sets exactly the same property. The same holds for each button's text
   * setters.
   */
  static Object setNutText() throws Throwable
   {
    return runtime.setAndCoerceProperty$Ex(NUT, TEXT_PROPERTY, "Nut", TEXT_TYPE);
  }

  static Object setNutTextRepl() throws Throwable
   {
    return runtime.setAndCoerceProperty$Ex(NUT, TEXT_PROPERTY, "Nut", TEXT_TYPE);
  }

  public final ModuleMethod Nut$Click;

  /**
   * Opens the screen named "Nut". The position record goes along with the primitive call.
   */
  public Object Nut$Click() throws Throwable
   {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Nut"), NUT_CLICK_POS, "open another screen");
  }

  static Object setTefnutText() throws Throwable
   {
    return runtime.setAndCoerceProperty$Ex(TEFNUT, TEXT_PROPERTY, "Tefnut", TEXT_TYPE);
  }

  static Object setTefnutTextRepl() throws Throwable
   {
    return runtime.setAndCoerceProperty$Ex(TEFNUT, TEXT_PROPERTY, "Tefnut", TEXT_TYPE);
  }

  public final ModuleMethod Tefnut$Click;

  /**
   * Same pattern as Nut$Click, opening the screen named "Tefnut".
   */
  public Object Tefnut$Click() throws Throwable
   {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Tefnut"), TEFNUT_CLICK_POS, "open another screen");
  }

  static Object setIsisText() throws Throwable
   {
    return runtime.setAndCoerceProperty$Ex(ISIS, TEXT_PROPERTY, "Isis", TEXT_TYPE);
  }

  static Object setIsisTextRepl() throws Throwable
   {
    return runtime.setAndCoerceProperty$Ex(ISIS, TEXT_PROPERTY, "Isis", TEXT_TYPE);
  }

  public final ModuleMethod Isis$Click;

  /**
   * Same pattern as Nut$Click, opening the screen named "Isis".
   */
  public Object Isis$Click() throws Throwable
   {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Isis"), ISIS_CLICK_POS, "open another screen");
  }

  static Object setHathorText() throws Throwable
   {
    return runtime.setAndCoerceProperty$Ex(HATHOR, TEXT_PROPERTY, "Hathor", TEXT_TYPE);
  }

  static Object setHathorTextRepl() throws Throwable
   {
    return runtime.setAndCoerceProperty$Ex(HATHOR, TEXT_PROPERTY, "Hathor", TEXT_TYPE);
  }

  public final ModuleMethod Hathor$Click;

  /**
   * Same pattern as Nut$Click, opening the screen named "Hathor".
   */
  public Object Hathor$Click() throws Throwable
   {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Hathor"), HATHOR_CLICK_POS, "open another screen");
  }

  static Object setBastetText() throws Throwable
   {
    return runtime.setAndCoerceProperty$Ex(BASTET, TEXT_PROPERTY, "Bastet", TEXT_TYPE);
  }

  static Object setBastetTextRepl() throws Throwable
   {
    return runtime.setAndCoerceProperty$Ex(BASTET, TEXT_PROPERTY, "Bastet", TEXT_TYPE);
  }

  public final ModuleMethod Bastet$Click;

  /**
   * Same pattern as Nut$Click, opening the screen named "Bastet".
   */
  public Object Bastet$Click() throws Throwable
   {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Bastet"), BASTET_CLICK_POS, "open another screen");
  }

  static Object setNephythysText() throws Throwable
   {
    return runtime.setAndCoerceProperty$Ex(NEPHYTHYS, TEXT_PROPERTY, "Nephythys", TEXT_TYPE);
  }

  static Object setNephythysTextRepl() throws Throwable
   {
    return runtime.setAndCoerceProperty$Ex(NEPHYTHYS, TEXT_PROPERTY, "Nephythys", TEXT_TYPE);
  }

  public final ModuleMethod Nephythys$Click;

  /**
   * Same pattern as Nut$Click, opening the screen named "Nephythys".
   */
  public Object Nephythys$Click() throws Throwable
   {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Nephythys"), NEPHYTHYS_CLICK_POS, "open another screen");
  }

  /**
   * Sets the ad unit ID as text and TestMode as a boolean. Each value is coerced to the type named
   * by its last argument.
   */
  static Object setAdUnitProperties() throws Throwable
   {
    runtime.setAndCoerceProperty$Ex(AD1, AD_UNIT_ID, "ca-app-pub-0000000000000000/0000000000", TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(AD1, TEST_MODE, Boolean.FALSE, BOOLEAN_TYPE);
  }

  static Object setAdUnitPropertiesRepl() throws Throwable
   {
    runtime.setAndCoerceProperty$Ex(AD1, AD_UNIT_ID, "ca-app-pub-0000000000000000/0000000000", TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(AD1, TEST_MODE, Boolean.FALSE, BOOLEAN_TYPE);
  }

  // Concatenates the names of the given symbols into a new symbol.
  public static SimpleSymbol symbolAppend(Object[] argsArray) throws Throwable {
    LList symbols = LList.makeList(argsArray, 0);
    Procedure apply = Scheme.apply;
    ModuleMethod stringAppend = strings.string$Mnappend;
    LList names = LList.Empty;
    Object rest = symbols;
    while (rest != LList.Empty) {
      Pair pair = (Pair) rest;
      rest = pair.getCdr();
      names = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), names);
    }
    Object joined = apply.apply2(stringAppend, LList.reverseInPlace(names));
    return misc.string$To$Symbol((CharSequence) joined);
  }

  /**
   * Runs the screen body with output discarded.
   */
  @Override
  public void run() {
    CallContext instance = CallContext.getInstance();
    Consumer consumer = instance.consumer;
    // Output is discarded only for this call. The saved consumer is passed on to runCleanup.
    instance.consumer = VoidConsumer.instance;
    Throwable error;
    try {
      run(instance);
      error = null;
    } catch (Throwable thrown) {
      error = thrown;
    }
    // Hands runCleanup the caught Throwable, or null when run succeeded, along with the saved
    // consumer.
    ModuleBody.runCleanup(instance, error, consumer);
  }

  /**
   * The unchecked cast to T lets a checked Throwable escape without being declared. The
   * RuntimeException return type lets callers write throw rethrow(x), although the method never
   * returns.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
