/*
 * Defines one App Inventor screen as a Kawa module: a form with nine buttons, each opening the
 * screen of the same name, and an interstitial ad that loads when the form initializes. Setup runs
 * in two phases. run(CallContext) describes the form, its components and its event handlers.
 * $define then builds them. In REPL mode, run applies each description at once through the
 * runtime. Otherwise it queues them in the four LList fields, and $define replays those lists.
 * GODSFrame sends every ModuleMethod call back to this class by selector number, and dispatchEvent
 * routes component events to handlers bound in formEnvironment.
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
import gnu.mapping.WrongType;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * The form is a Runnable, so run() can execute the module body; all names are resolved through the
 * two Environment fields rather than Java references.
 */
public class GODS extends Form
    implements Runnable {
  static final SimpleSymbol lookupHandlerName;
  static final SimpleSymbol dispatchEventName;
  static final SimpleSymbol sendErrorName;
  static final SimpleSymbol addToFormDoAfterCreationName;
  static final SimpleSymbol addToGlobalVarsName;
  static final SimpleSymbol addToComponentsName;
  static final SimpleSymbol addToEventsName;
  static final SimpleSymbol addToGlobalVarEnvironmentName;
  static final SimpleSymbol isBoundInFormEnvironmentName;
  static final SimpleSymbol lookupInFormEnvironmentName;
  static final SimpleSymbol addToFormEnvironmentName;
  static final SimpleSymbol androidLogFormName;
  /**
   * Class name for the ad component on the queued path; ad1ComponentTypeRepl holds the same text
   * for the REPL path, and each button has the same pair of fields.
   */
  static final FString ad1ComponentType;
  static final SimpleSymbol booleanType;
  static final SimpleSymbol testModeProperty;
  static final SimpleSymbol adUnitIdProperty;
  static final FString ad1ComponentTypeRepl;
  static final SimpleSymbol sethClickName;
  static final SimpleSymbol textType;
  /**
   * One-element list holding the text type symbol, with a source position attached;
   * callYailPrimitive takes it as the type list for the single screen-name argument of the Seth
   * click.
   */
  static final PairWithPosition sethClickLocation;
  static final FString sethButtonType;
  static final SimpleSymbol sethName;
  static final FString sethButtonTypeRepl;
  static final PairWithPosition thothClickLocation;
  static final SimpleSymbol thothClickName;
  static final FString thothButtonType;
  static final SimpleSymbol thothName;
  static final FString thothButtonTypeRepl;
  static final PairWithPosition anubisClickLocation;
  static final SimpleSymbol anubisClickName;
  static final FString anubisButtonType;
  static final SimpleSymbol anubisName;
  static final FString anubisButtonTypeRepl;
  static final PairWithPosition raClickLocation;
  static final SimpleSymbol raClickName;
  static final FString raButtonType;
  static final SimpleSymbol raName;
  static final FString raButtonTypeRepl;
  static final PairWithPosition amunClickLocation;
  static final SimpleSymbol amunClickName;
  static final FString amunButtonType;
  static final SimpleSymbol amunName;
  static final FString amunButtonTypeRepl;
  static final PairWithPosition osirisClickLocation;
  static final SimpleSymbol osirisClickName;
  static final FString osirisButtonType;
  static final SimpleSymbol osirisName;
  static final FString osirisButtonTypeRepl;
  static final PairWithPosition shuClickLocation;
  static final SimpleSymbol shuClickName;
  static final FString shuButtonType;
  static final SimpleSymbol shuName;
  static final FString shuButtonTypeRepl;
  static final PairWithPosition gebClickLocation;
  static final SimpleSymbol gebClickName;
  static final FString gebButtonType;
  static final SimpleSymbol gebName;
  static final FString gebButtonTypeRepl;
  /**
   * Event name shared by all nine buttons; each button's own handler name joins its component name
   * and this event, as in Atum$Click.
   */
  static final SimpleSymbol clickName;
  static final SimpleSymbol atumClickName;
  static final PairWithPosition atumClickLocation;
  static final FString atumButtonType;
  static final SimpleSymbol textProperty;
  static final SimpleSymbol atumName;
  static final FString atumButtonTypeRepl;
  static final SimpleSymbol initializeEventName;
  static final SimpleSymbol godsInitializeName;
  static final SimpleSymbol loadAdMethodName;
  static final SimpleSymbol ad1Name;
  static final SimpleSymbol titleProperty;
  static final SimpleSymbol backgroundImageProperty;
  static final SimpleSymbol appNameProperty;
  static final SimpleSymbol theNullValueName;
  static final SimpleSymbol getMessageName;
  /**
   * Zero-argument thunk whose result becomes the value of the *the-null-value* global variable.
   */
  static ModuleMethod nullValueThunk;
  /**
   * Thunk wrapped in a Promise and queued in formDoAfterCreation, so the form's own properties are
   * set in $define before any component exists.
   */
  static ModuleMethod formPropertiesThunk;
  /**
   * Each component has two property thunks: a Repl one passed to addComponentWithinRepl and a
   * plain one queued by addToComponents; for every component shown they set the same properties.
   */
  static ModuleMethod atumTextReplThunk;
  static ModuleMethod atumTextThunk;
  static ModuleMethod gebTextReplThunk;
  static ModuleMethod gebTextThunk;
  static ModuleMethod shuTextReplThunk;
  static ModuleMethod shuTextThunk;
  static ModuleMethod osirisTextReplThunk;
  static ModuleMethod osirisTextThunk;
  static ModuleMethod amunTextReplThunk;
  static ModuleMethod amunTextThunk;
  static ModuleMethod raTextReplThunk;
  static ModuleMethod raTextThunk;
  static ModuleMethod anubisTextReplThunk;
  static ModuleMethod anubisTextThunk;
  static ModuleMethod thothTextReplThunk;
  static ModuleMethod thothTextThunk;
  static ModuleMethod sethTextReplThunk;
  static ModuleMethod sethTextThunk;
  static ModuleMethod ad1PropertiesReplThunk;
  static ModuleMethod ad1PropertiesThunk;
  /**
   * Set to FALSE in run and not read in this class.
   */
  public Boolean debugForm;
  /**
   * Each component field is set to null in run and filled by $define through a reflective field
   * set keyed on the component's symbol name, so a field name must equal its component name
   * exactly.
   */
  public ThunkableAdMobInterstitial Ad1;
  public Button Amun;
  public Button Anubis;
  public Button Atum;
  public Button Geb;
  public Button Osiris;
  public Button Ra;
  public Button Seth;
  public Button Shu;
  public Button Thoth;
  /**
   * Queued thunks or promises to force after the form is registered; addToFormDoAfterCreation
   * prepends, so $define reverses the list to restore the queue order.
   */
  public LList formDoAfterCreation;
  /**
   * Entries of the form (symbol valueThunk), prepended and later reversed by $define.
   */
  public LList globalVarsToCreate;
  /**
   * Entries of the form (container type name initThunk), prepended; $define reverses once and
   * reuses that order for three passes.
   */
  public LList componentsToCreate;
  /**
   * Pairs of (component . event), prepended; $define walks this list without reversing it, so
   * events are registered in the reverse of the order they were added.
   */
  public LList eventsToRegister;
  /**
   * Named after the form; holds the form itself, every component and every event handler, and
   * dispatchEvent and lookupHandler read from it.
   */
  public Environment formEnvironment;
  /**
   * Named by appending -global-vars to the form name, so for this form it is GODS-global-vars.
   */
  public Environment globalVarEnvironment;
  static final SimpleSymbol formName;
  /**
   * Set to the form name symbol in run.
   */
  public Symbol formNameSymbol;
  /**
   * Null during run and set to this instance only after run returns inside $define, so code
   * running inside run cannot reach the form through it.
   */
  public static GODS GODS;
  /**
   * ModuleMethod wrappers that expose the form helpers to Scheme code; each carries the selector
   * that GODSFrame switches on.
   */
  public final ModuleMethod addToFormEnvironmentMethod;
  public final ModuleMethod lookupInFormEnvironmentMethod;
  public final ModuleMethod addToGlobalVarEnvironmentMethod;
  public final ModuleMethod addToComponentsMethod;
  public final ModuleMethod addToEventsMethod;
  public final ModuleMethod isBoundInFormEnvironmentMethod;
  public final ModuleMethod addToFormDoAfterCreationMethod;
  public final ModuleMethod addToGlobalVarsMethod;
  public final ModuleMethod androidLogFormMethod;
  public final ModuleMethod processExceptionMethod;
  public final ModuleMethod sendErrorMethod;
  public final ModuleMethod lookupHandlerMethod;
  public final ModuleMethod dispatchEventMethod;
  public final ModuleMethod defineMethod;
  public final ModuleMethod godsInitializeMethod;
  public final ModuleMethod thothClickMethod;
  public final ModuleMethod anubisClickMethod;
  public final ModuleMethod raClickMethod;
  public final ModuleMethod amunClickMethod;
  public final ModuleMethod osirisClickMethod;
  public final ModuleMethod shuClickMethod;
  public final ModuleMethod gebClickMethod;
  public final ModuleMethod sethClickMethod;
  public final ModuleMethod atumClickMethod;

  static {
    // Builds all symbols and strings once per class load; readResolve swaps each new SimpleSymbol
    // for the shared symbol of that name, so symbols looked up elsewhere by name match these.
    try
    {
      // The form's symbol serves as the container name of every component and as the key under
      // which $define binds the form itself.
      formName = (SimpleSymbol)new SimpleSymbol("GODS").readResolve();
      getMessageName = (SimpleSymbol)new SimpleSymbol("getMessage").readResolve();
      theNullValueName = (SimpleSymbol)new SimpleSymbol("*the-null-value*").readResolve();
      appNameProperty = (SimpleSymbol)new SimpleSymbol("AppName").readResolve();
      backgroundImageProperty = (SimpleSymbol)new SimpleSymbol("BackgroundImage").readResolve();
      titleProperty = (SimpleSymbol)new SimpleSymbol("Title").readResolve();
      ad1Name = (SimpleSymbol)new SimpleSymbol("Ad1").readResolve();
      loadAdMethodName = (SimpleSymbol)new SimpleSymbol("LoadAd").readResolve();
      godsInitializeName = (SimpleSymbol)new SimpleSymbol("GODS$Initialize").readResolve();
      initializeEventName = (SimpleSymbol)new SimpleSymbol("Initialize").readResolve();
      // Fully qualified class name that Invoke.make instantiates in $define, or that the runtime
      // uses in REPL mode.
      atumButtonTypeRepl = new FString("com.google.appinventor.components.runtime.Button");
      atumName = (SimpleSymbol)new SimpleSymbol("Atum").readResolve();
      textProperty = (SimpleSymbol)new SimpleSymbol("Text").readResolve();
      atumButtonType = new FString("com.google.appinventor.components.runtime.Button");
      textType = (SimpleSymbol)new SimpleSymbol("text").readResolve();
      atumClickLocation = PairWithPosition.make(textType, LList.Empty, "/tmp/1525376181309_0.5547719452640162-0/youngandroidproject/../src/com/appmaker/Ancient_Gods3/GODS.yail", 102475);
      atumClickName = (SimpleSymbol)new SimpleSymbol("Atum$Click").readResolve();
      clickName = (SimpleSymbol)new SimpleSymbol("Click").readResolve();
      gebButtonTypeRepl = new FString("com.google.appinventor.components.runtime.Button");
      gebName = (SimpleSymbol)new SimpleSymbol("Geb").readResolve();
      gebButtonType = new FString("com.google.appinventor.components.runtime.Button");
      gebClickLocation = PairWithPosition.make(textType, LList.Empty, "/tmp/1525376181309_0.5547719452640162-0/youngandroidproject/../src/com/appmaker/Ancient_Gods3/GODS.yail", 139338);
      gebClickName = (SimpleSymbol)new SimpleSymbol("Geb$Click").readResolve();
      shuButtonTypeRepl = new FString("com.google.appinventor.components.runtime.Button");
      shuName = (SimpleSymbol)new SimpleSymbol("Shu").readResolve();
      shuButtonType = new FString("com.google.appinventor.components.runtime.Button");
      shuClickLocation = PairWithPosition.make(textType, LList.Empty, "/tmp/1525376181309_0.5547719452640162-0/youngandroidproject/../src/com/appmaker/Ancient_Gods3/GODS.yail", 176202);
      shuClickName = (SimpleSymbol)new SimpleSymbol("Shu$Click").readResolve();
      osirisButtonTypeRepl = new FString("com.google.appinventor.components.runtime.Button");
      osirisName = (SimpleSymbol)new SimpleSymbol("Osiris").readResolve();
      osirisButtonType = new FString("com.google.appinventor.components.runtime.Button");
      osirisClickLocation = PairWithPosition.make(textType, LList.Empty, "/tmp/1525376181309_0.5547719452640162-0/youngandroidproject/../src/com/appmaker/Ancient_Gods3/GODS.yail", 213069);
      osirisClickName = (SimpleSymbol)new SimpleSymbol("Osiris$Click").readResolve();
      amunButtonTypeRepl = new FString("com.google.appinventor.components.runtime.Button");
      amunName = (SimpleSymbol)new SimpleSymbol("Amun").readResolve();
      amunButtonType = new FString("com.google.appinventor.components.runtime.Button");
      amunClickLocation = PairWithPosition.make(textType, LList.Empty, "/tmp/1525376181309_0.5547719452640162-0/youngandroidproject/../src/com/appmaker/Ancient_Gods3/GODS.yail", 249931);
      amunClickName = (SimpleSymbol)new SimpleSymbol("Amun$Click").readResolve();
      raButtonTypeRepl = new FString("com.google.appinventor.components.runtime.Button");
      raName = (SimpleSymbol)new SimpleSymbol("Ra").readResolve();
      raButtonType = new FString("com.google.appinventor.components.runtime.Button");
      raClickLocation = PairWithPosition.make(textType, LList.Empty, "/tmp/1525376181309_0.5547719452640162-0/youngandroidproject/../src/com/appmaker/Ancient_Gods3/GODS.yail", 286793);
      raClickName = (SimpleSymbol)new SimpleSymbol("Ra$Click").readResolve();
      anubisButtonTypeRepl = new FString("com.google.appinventor.components.runtime.Button");
      anubisName = (SimpleSymbol)new SimpleSymbol("Anubis").readResolve();
      anubisButtonType = new FString("com.google.appinventor.components.runtime.Button");
      anubisClickLocation = PairWithPosition.make(textType, LList.Empty, "/tmp/1525376181309_0.5547719452640162-0/youngandroidproject/../src/com/appmaker/Ancient_Gods3/GODS.yail", 323661);
      anubisClickName = (SimpleSymbol)new SimpleSymbol("Anubis$Click").readResolve();
      thothButtonTypeRepl = new FString("com.google.appinventor.components.runtime.Button");
      thothName = (SimpleSymbol)new SimpleSymbol("Thoth").readResolve();
      thothButtonType = new FString("com.google.appinventor.components.runtime.Button");
      thothClickLocation = PairWithPosition.make(textType, LList.Empty, "/tmp/1525376181309_0.5547719452640162-0/youngandroidproject/../src/com/appmaker/Ancient_Gods3/GODS.yail", 360524);
      thothClickName = (SimpleSymbol)new SimpleSymbol("Thoth$Click").readResolve();
      sethButtonTypeRepl = new FString("com.google.appinventor.components.runtime.Button");
      sethName = (SimpleSymbol)new SimpleSymbol("Seth").readResolve();
      sethButtonType = new FString("com.google.appinventor.components.runtime.Button");
      sethClickLocation = PairWithPosition.make(textType, LList.Empty, "/tmp/1525376181309_0.5547719452640162-0/youngandroidproject/../src/com/appmaker/Ancient_Gods3/GODS.yail", 397387);
      sethClickName = (SimpleSymbol)new SimpleSymbol("Seth$Click").readResolve();
      ad1ComponentTypeRepl = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
      adUnitIdProperty = (SimpleSymbol)new SimpleSymbol("AdUnitID").readResolve();
      testModeProperty = (SimpleSymbol)new SimpleSymbol("TestMode").readResolve();
      booleanType = (SimpleSymbol)new SimpleSymbol("boolean").readResolve();
      ad1ComponentType = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
      androidLogFormName = (SimpleSymbol)new SimpleSymbol("android-log-form").readResolve();
      addToFormEnvironmentName = (SimpleSymbol)new SimpleSymbol("add-to-form-environment").readResolve();
      lookupInFormEnvironmentName = (SimpleSymbol)new SimpleSymbol("lookup-in-form-environment").readResolve();
      isBoundInFormEnvironmentName = (SimpleSymbol)new SimpleSymbol("is-bound-in-form-environment").readResolve();
      addToGlobalVarEnvironmentName = (SimpleSymbol)new SimpleSymbol("add-to-global-var-environment").readResolve();
      addToEventsName = (SimpleSymbol)new SimpleSymbol("add-to-events").readResolve();
      addToComponentsName = (SimpleSymbol)new SimpleSymbol("add-to-components").readResolve();
      addToGlobalVarsName = (SimpleSymbol)new SimpleSymbol("add-to-global-vars").readResolve();
      addToFormDoAfterCreationName = (SimpleSymbol)new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      sendErrorName = (SimpleSymbol)new SimpleSymbol("send-error").readResolve();
      dispatchEventName = (SimpleSymbol)new SimpleSymbol("dispatchEvent").readResolve();
      lookupHandlerName = (SimpleSymbol)new SimpleSymbol("lookup-handler").readResolve();
    }
    catch (Throwable throwable)
    {
      // Rethrows any failure from the static setup unchanged through the rethrow helper.
      throw rethrow(throwable);
    }
  }

  /**
   * Builds one GODSFrame that points back at this form and creates a ModuleMethod for each
   * callable piece, giving each a distinct selector number that GODSFrame's switches rely on;
   * changing a number here needs the same change there.
   */
  public GODS()
  {
    // Registers this instance with Kawa's module registry before any ModuleMethod refers to it.
    ModuleInfo.register(this);
    GODSFrame frame = new GODSFrame();
    // The frame calls every instance method through this back-reference, so it must be set before
    // any ModuleMethod can be invoked.
    frame.form = this;
    androidLogFormMethod = new ModuleMethod(frame, 1, androidLogFormName, 4097);
    addToFormEnvironmentMethod = new ModuleMethod(frame, 2, addToFormEnvironmentName, 8194);
    lookupInFormEnvironmentMethod = new ModuleMethod(frame, 3, lookupInFormEnvironmentName, 8193);
    isBoundInFormEnvironmentMethod = new ModuleMethod(frame, 5, isBoundInFormEnvironmentName, 4097);
    addToGlobalVarEnvironmentMethod = new ModuleMethod(frame, 6, addToGlobalVarEnvironmentName, 8194);
    addToEventsMethod = new ModuleMethod(frame, 7, addToEventsName, 8194);
    addToComponentsMethod = new ModuleMethod(frame, 8, addToComponentsName, 16388);
    addToGlobalVarsMethod = new ModuleMethod(frame, 9, addToGlobalVarsName, 8194);
    addToFormDoAfterCreationMethod = new ModuleMethod(frame, 10, addToFormDoAfterCreationName, 4097);
    sendErrorMethod = new ModuleMethod(frame, 11, sendErrorName, 4097);
    processExceptionMethod = new ModuleMethod(frame, 12, "process-exception", 4097);
    dispatchEventMethod = new ModuleMethod(frame, 13, dispatchEventName, 16388);
    lookupHandlerMethod = new ModuleMethod(frame, 14, lookupHandlerName, 8194);
    // The thunk fields are static but reassigned here, so each new form rebinds them to its own
    // frame, and the last form built wins.
    nullValueThunk = new ModuleMethod(frame, 15, null, 0);
    nullValueThunk.setProperty("source-location", "/tmp/runtime7598318814384845459.scm:552");
    // Wraps $define so Scheme code can invoke the whole build step with no arguments.
    defineMethod = new ModuleMethod(frame, 16, "$define", 0);
    formPropertiesThunk = new ModuleMethod(frame, 17, null, 0);
    godsInitializeMethod = new ModuleMethod(frame, 18, godsInitializeName, 0);
    // Selectors 19 through 47 come in groups: Repl text thunk, queued text thunk and Click handler
    // for each button, then the two ad property thunks.
    atumTextReplThunk = new ModuleMethod(frame, 19, null, 0);
    atumTextThunk = new ModuleMethod(frame, 20, null, 0);
    atumClickMethod = new ModuleMethod(frame, 21, atumClickName, 0);
    gebTextReplThunk = new ModuleMethod(frame, 22, null, 0);
    gebTextThunk = new ModuleMethod(frame, 23, null, 0);
    gebClickMethod = new ModuleMethod(frame, 24, gebClickName, 0);
    shuTextReplThunk = new ModuleMethod(frame, 25, null, 0);
    shuTextThunk = new ModuleMethod(frame, 26, null, 0);
    shuClickMethod = new ModuleMethod(frame, 27, shuClickName, 0);
    osirisTextReplThunk = new ModuleMethod(frame, 28, null, 0);
    osirisTextThunk = new ModuleMethod(frame, 29, null, 0);
    osirisClickMethod = new ModuleMethod(frame, 30, osirisClickName, 0);
    amunTextReplThunk = new ModuleMethod(frame, 31, null, 0);
    amunTextThunk = new ModuleMethod(frame, 32, null, 0);
    amunClickMethod = new ModuleMethod(frame, 33, amunClickName, 0);
    raTextReplThunk = new ModuleMethod(frame, 34, null, 0);
    raTextThunk = new ModuleMethod(frame, 35, null, 0);
    raClickMethod = new ModuleMethod(frame, 36, raClickName, 0);
    anubisTextReplThunk = new ModuleMethod(frame, 37, null, 0);
    anubisTextThunk = new ModuleMethod(frame, 38, null, 0);
    anubisClickMethod = new ModuleMethod(frame, 39, anubisClickName, 0);
    thothTextReplThunk = new ModuleMethod(frame, 40, null, 0);
    thothTextThunk = new ModuleMethod(frame, 41, null, 0);
    thothClickMethod = new ModuleMethod(frame, 42, thothClickName, 0);
    sethTextReplThunk = new ModuleMethod(frame, 43, null, 0);
    sethTextThunk = new ModuleMethod(frame, 44, null, 0);
    sethClickMethod = new ModuleMethod(frame, 45, sethClickName, 0);
    ad1PropertiesReplThunk = new ModuleMethod(frame, 46, null, 0);
    ad1PropertiesThunk = new ModuleMethod(frame, 47, null, 0);
  }
  
  /**
   * Module body: loads the runtime, resets per-form state, then for the form and each component
   * chooses between applying now (REPL) and queuing for $define. Declaration order is form
   * properties, the Initialize handler, the nine buttons, then Ad1.
   */
  public final void run(CallContext context) throws Throwable
  {
    // When entered from run(), this consumer is VoidConsumer, so the values written to it in REPL
    // mode are discarded.
    Consumer result = context.consumer;
    // Resolves the runtime module and runs its body, so the runtime's globals, such as the REPL
    // flag read below, are set before use.
    Object runtimeModule = require.find("com.google.youngandroid.runtime");
    Runnable runtimeRunnable;
    try
    {
      runtimeRunnable = (Runnable)runtimeModule;
    }
    catch (ClassCastException exception)
    {
      // A module that is not Runnable is reported as a wrong-type error on the first argument of
      // Runnable.run.
      throw new WrongType(exception, "java.lang.Runnable.run()", 1, runtimeModule);
    }
    runtimeRunnable.run();
    this.debugForm = Boolean.FALSE;
    // A fresh environment on each run, so bindings from an earlier run are not carried over.
    this.formEnvironment = Environment.make(misc.symbol$To$String(formName));
    String globalVarsName;
    // Builds the global-variable environment's name; a null result would give Environment.make a
    // null name.
    FString appendedName = strings.stringAppend(misc.symbol$To$String(formName), "-global-vars");
    if (appendedName == null) {
      globalVarsName = null;
    } else {
      globalVarsName = appendedName.toString();
    }
    this.globalVarEnvironment = Environment.make(globalVarsName);
    // Clears the static self-reference until $define sets it after run.
    GODS = null;
    this.formNameSymbol = formName;
    // Empties all four queues so that $define replays only what this run adds.
    this.eventsToRegister = LList.Empty;
    this.componentsToCreate = LList.Empty;
    this.globalVarsToCreate = LList.Empty;
    this.formDoAfterCreation = LList.Empty;
    // Resolves and runs the runtime module a second time before the REPL flag is first read.
    Object runtimeModuleAgain = require.find("com.google.youngandroid.runtime");
    Runnable runtimeRunnableAgain;
    try
    {
      runtimeRunnableAgain = (Runnable)runtimeModuleAgain;
    }
    catch (ClassCastException exception)
    {
      throw new WrongType(exception, "java.lang.Runnable.run()", 1, runtimeModuleAgain);
    }
    runtimeRunnableAgain.run();
    // Any value other than FALSE in the runtime's REPL flag means apply properties now; under
    // FALSE they are deferred as a Promise that $define forces.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      runtime.setAndCoerceProperty$Ex(formName, appNameProperty, "Gods_Of_Egypt", textType);
      runtime.setAndCoerceProperty$Ex(formName, backgroundImageProperty, "2216602719_3ab93607ab_b.jpg", textType);
      // Only the Title result is written to the consumer; the two earlier setters run for their
      // effect alone.
      Values.writeValues(runtime.setAndCoerceProperty$Ex(formName, titleProperty, "GODS", textType), result);
    }
    else
    {
      addToFormDoAfterCreation(new Promise(formPropertiesThunk));
    }
    // Binds the Initialize handler under GODS$Initialize, either in the runtime's current form
    // environment or in this form's own.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(godsInitializeName, godsInitializeMethod);
    } else {
      addToFormEnvironment(godsInitializeName, godsInitializeMethod);
    }
    // In REPL mode the handler is registered with the dispatcher at once; otherwise it is queued
    // as (GODS . Initialize) for $define.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "GODS", "Initialize");
    } else {
      addToEvents(formName, initializeEventName);
    }
    // Field cleared so it holds nothing until $define creates the button and assigns it by name.
    this.Atum = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // REPL path: the runtime adds the button inside the form now and runs the Repl text thunk.
      Values.writeValues(runtime.addComponentWithinRepl(formName, atumButtonTypeRepl, atumName, atumTextReplThunk), result);
    } else {
      // Queued path: recorded as (GODS <button type> Atum atumTextThunk); $define creates the
      // object and then runs the thunk.
      addToComponents(formName, atumButtonType, atumName, atumTextThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // The click handler is bound under Atum$Click, the name lookupHandler builds from the
      // component and event names.
      runtime.addToCurrentFormEnvironment(atumClickName, atumClickMethod);
    } else {
      addToFormEnvironment(atumClickName, atumClickMethod);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Atum", "Click");
    } else {
      addToEvents(atumName, clickName);
    }
    this.Geb = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formName, gebButtonTypeRepl, gebName, gebTextReplThunk), result);
    } else {
      addToComponents(formName, gebButtonType, gebName, gebTextThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(gebClickName, gebClickMethod);
    } else {
      addToFormEnvironment(gebClickName, gebClickMethod);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Geb", "Click");
    } else {
      addToEvents(gebName, clickName);
    }
    this.Shu = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formName, shuButtonTypeRepl, shuName, shuTextReplThunk), result);
    } else {
      addToComponents(formName, shuButtonType, shuName, shuTextThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(shuClickName, shuClickMethod);
    } else {
      addToFormEnvironment(shuClickName, shuClickMethod);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Shu", "Click");
    } else {
      addToEvents(shuName, clickName);
    }
    this.Osiris = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formName, osirisButtonTypeRepl, osirisName, osirisTextReplThunk), result);
    } else {
      addToComponents(formName, osirisButtonType, osirisName, osirisTextThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(osirisClickName, osirisClickMethod);
    } else {
      addToFormEnvironment(osirisClickName, osirisClickMethod);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Osiris", "Click");
    } else {
      addToEvents(osirisName, clickName);
    }
    this.Amun = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formName, amunButtonTypeRepl, amunName, amunTextReplThunk), result);
    } else {
      addToComponents(formName, amunButtonType, amunName, amunTextThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(amunClickName, amunClickMethod);
    } else {
      addToFormEnvironment(amunClickName, amunClickMethod);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Amun", "Click");
    } else {
      addToEvents(amunName, clickName);
    }
    this.Ra = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formName, raButtonTypeRepl, raName, raTextReplThunk), result);
    } else {
      addToComponents(formName, raButtonType, raName, raTextThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(raClickName, raClickMethod);
    } else {
      addToFormEnvironment(raClickName, raClickMethod);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Ra", "Click");
    } else {
      addToEvents(raName, clickName);
    }
    this.Anubis = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formName, anubisButtonTypeRepl, anubisName, anubisTextReplThunk), result);
    } else {
      addToComponents(formName, anubisButtonType, anubisName, anubisTextThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(anubisClickName, anubisClickMethod);
    } else {
      addToFormEnvironment(anubisClickName, anubisClickMethod);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Anubis", "Click");
    } else {
      addToEvents(anubisName, clickName);
    }
    this.Thoth = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formName, thothButtonTypeRepl, thothName, thothTextReplThunk), result);
    } else {
      addToComponents(formName, thothButtonType, thothName, thothTextThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(thothClickName, thothClickMethod);
    } else {
      addToFormEnvironment(thothClickName, thothClickMethod);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Thoth", "Click");
    } else {
      addToEvents(thothName, clickName);
    }
    this.Seth = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formName, sethButtonTypeRepl, sethName, sethTextReplThunk), result);
    } else {
      addToComponents(formName, sethButtonType, sethName, sethTextThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(sethClickName, sethClickMethod);
    } else {
      addToFormEnvironment(sethClickName, sethClickMethod);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Seth", "Click");
    } else {
      addToEvents(sethName, clickName);
    }
    // The ad component gets no event registration, only creation and its property thunk.
    this.Ad1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formName, ad1ComponentTypeRepl, ad1Name, ad1PropertiesReplThunk), result);
    } else {
      addToComponents(formName, ad1ComponentType, ad1Name, ad1PropertiesThunk);
    }
    // Runs after every branch above, in both modes.
    runtime.initRuntime();
  }
  
  /**
   * Sets AppName, BackgroundImage and Title on the form with text coercion and returns the Title
   * setter's result.
   */
  static Object setFormProperties() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(formName, appNameProperty, "Gods_Of_Egypt", textType);
    runtime.setAndCoerceProperty$Ex(formName, backgroundImageProperty, "2216602719_3ab93607ab_b.jpg", textType);
    return runtime.setAndCoerceProperty$Ex(formName, titleProperty, "GODS", textType);
  }
  
  /**
   * Initialize handler: marks this as the current form for the runtime, then calls LoadAd on Ad1
   * with empty argument and type lists; Ad1 must already exist, which $define ensures before any
   * Initialize is fired.
   */
  public Object godsInitialize() throws Throwable
  {
    runtime.setThisForm();
    return runtime.callComponentMethod(ad1Name, loadAdMethodName, LList.Empty, LList.Empty);
  }
  
  /**
   * Sets the Atum button's Text to Atum; identical to atumText and used on the REPL path.
   */
  static Object atumTextRepl() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(atumName, textProperty, "Atum", textType);
  }
  
  static Object atumText() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(atumName, textProperty, "Atum", textType);
  }
  
  /**
   * Click handler: opens the screen whose name matches the button, here Atum, through
   * callYailPrimitive, which also receives the type list and a description used for errors.
   */
  public Object atumClick() throws Throwable
  {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Atum"), atumClickLocation, "open another screen");
  }
  
  /**
   * Each remaining button repeats the Atum pattern with its own name as the Text value and as the
   * screen to open.
   */
  static Object gebTextRepl() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(gebName, textProperty, "Geb", textType);
  }
  
  static Object gebText() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(gebName, textProperty, "Geb", textType);
  }
  
  /**
   * Clicking Geb opens the screen named Geb.
   */
  public Object gebClick() throws Throwable
  {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Geb"), gebClickLocation, "open another screen");
  }
  
  static Object shuTextRepl() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(shuName, textProperty, "Shu", textType);
  }
  
  static Object shuText() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(shuName, textProperty, "Shu", textType);
  }
  
  /**
   * Clicking Shu opens the screen named Shu.
   */
  public Object shuClick() throws Throwable
  {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Shu"), shuClickLocation, "open another screen");
  }
  
  static Object osirisTextRepl() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(osirisName, textProperty, "Osiris", textType);
  }
  
  static Object osirisText() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(osirisName, textProperty, "Osiris", textType);
  }
  
  /**
   * Clicking Osiris opens the screen named Osiris.
   */
  public Object osirisClick() throws Throwable
  {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Osiris"), osirisClickLocation, "open another screen");
  }
  
  static Object amunTextRepl() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(amunName, textProperty, "Amun", textType);
  }
  
  static Object amunText() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(amunName, textProperty, "Amun", textType);
  }
  
  /**
   * Clicking Amun opens the screen named Amun.
   */
  public Object amunClick() throws Throwable
  {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Amun"), amunClickLocation, "open another screen");
  }
  
  static Object raTextRepl() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(raName, textProperty, "Ra", textType);
  }
  
  static Object raText() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(raName, textProperty, "Ra", textType);
  }
  
  /**
   * Clicking Ra opens the screen named Ra.
   */
  public Object raClick() throws Throwable
  {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Ra"), raClickLocation, "open another screen");
  }
  
  static Object anubisTextRepl() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(anubisName, textProperty, "Anubis", textType);
  }
  
  static Object anubisText() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(anubisName, textProperty, "Anubis", textType);
  }
  
  /**
   * Clicking Anubis opens the screen named Anubis.
   */
  public Object anubisClick() throws Throwable
  {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Anubis"), anubisClickLocation, "open another screen");
  }
  
  static Object thothTextRepl() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(thothName, textProperty, "Thoth", textType);
  }
  
  static Object thothText() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(thothName, textProperty, "Thoth", textType);
  }
  
  /**
   * Clicking Thoth opens the screen named Thoth.
   */
  public Object thothClick() throws Throwable
  {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Thoth"), thothClickLocation, "open another screen");
  }
  
  static Object sethTextRepl() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(sethName, textProperty, "Seth", textType);
  }
  
  static Object sethText() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(sethName, textProperty, "Seth", textType);
  }
  
  /**
   * Clicking Seth opens the screen named Seth.
   */
  public Object sethClick() throws Throwable
  {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Seth"), sethClickLocation, "open another screen");
  }
  
  /**
   * Sets the ad's AdUnitID as text, then TestMode to false coerced as a boolean; the plain variant
   * below does the same on the queued path.
   */
  static Object ad1PropertiesRepl() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(ad1Name, adUnitIdProperty, "YOUR_AD_UNIT_ID", textType);
    return runtime.setAndCoerceProperty$Ex(ad1Name, testModeProperty, Boolean.FALSE, booleanType);
  }
  
  static Object ad1Properties() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(ad1Name, adUnitIdProperty, "YOUR_AD_UNIT_ID", textType);
    return runtime.setAndCoerceProperty$Ex(ad1Name, testModeProperty, Boolean.FALSE, booleanType);
  }
  
  /**
   * Discards its message, so every log call in this class only pays for building its string.
   */
  public void androidLogForm(Object message) {}
  
  /**
   * Binds or rebinds the name; a second put under the same symbol replaces the earlier value.
   */
  public void addToFormEnvironment(Symbol name, Object object)
  {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.formEnvironment, object));
    this.formEnvironment.put(name, object);
  }
  
  /**
   * Returns FALSE, not null, when the name is unbound.
   */
  public Object lookupInFormEnvironment(Symbol name)
  {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }
  
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    // Also tolerates a null environment, returning the default.
    if (this.formEnvironment != null && this.formEnvironment.isBound(name)) {
      return this.formEnvironment.get(name);
    }
    return defaultValue;
  }
  
  /**
   * Unlike lookup, this assumes formEnvironment is non-null, so it is only valid after run has
   * created it.
   */
  public boolean isBoundInFormEnvironment(Symbol name)
  {
    return this.formEnvironment.isBound(name);
  }
  
  /**
   * Same as addToFormEnvironment but targets the global-variable environment filled by $define.
   */
  public void addToGlobalVarEnvironment(Symbol name, Object object)
  {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.globalVarEnvironment, object));
    this.globalVarEnvironment.put(name, object);
  }
  
  /**
   * Prepends a (component . event) pair; nothing is registered until $define walks the list.
   */
  public void addToEvents(Object componentName, Object eventName)
  {
    this.eventsToRegister = lists.cons(lists.cons(componentName, eventName), this.eventsToRegister);
  }
  
  /**
   * Prepends a four-item descriptor in the order $define reads it: car container, cadr type, caddr
   * name, cadddr init thunk.
   */
  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk)
  {
    this.componentsToCreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.componentsToCreate);
  }
  
  /**
   * Prepends (var valThunk); $define calls the thunk and binds the result to var.
   */
  public void addToGlobalVars(Object var, Object valThunk)
  {
    this.globalVarsToCreate = lists.cons(LList.list2(var, valThunk), this.globalVarsToCreate);
  }
  
  public void addToFormDoAfterCreation(Object thunk)
  {
    this.formDoAfterCreation = lists.cons(thunk, this.formDoAfterCreation);
  }
  
  /**
   * Sends the error's string form to RetValManager, or null for a null error.
   */
  public void sendError(Object error)
  {
    RetValManager.sendError(error == null ? null : error.toString());
  }
  
  /**
   * Shows a runtime error dialog built from the exception's message, with the YailRuntimeError's
   * own error type as title or Runtime Error otherwise, and End Application as the button text.
   */
  public void processException(Object ex)
  {
    try
    {
      // Gets the getMessage method as a named part of the exception and applies it with no
      // arguments.
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageName));
      String messageText;
      if (message == null) {
        messageText = null;
      } else {
        messageText = message.toString();
      }
      // The alert is shown on this form.
      RuntimeErrorAlert.alert(this, messageText, (ex instanceof YailRuntimeError) ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error", "End Application");
      return;
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  /**
   * Handles a component event: returns true only when the named component is bound to this exact
   * object and its handler runs without throwing. An unbound name also unregisters the event, so
   * it is not sent here again.
   */
  @Override
  public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args)
  {
    SimpleSymbol componentSymbol = misc.string$To$Symbol(registeredComponentName);
    if (isBoundInFormEnvironment(componentSymbol))
    {
      // Compares identity, so a component name rebound to another object does not fire the handler
      // for the old one.
      if (lookupInFormEnvironment(componentSymbol) == componentObject)
      {
        // The handler is looked up by its combined name, for example Atum and Click giving the
        // Atum$Click binding added in run.
        Object handler = lookupHandler(registeredComponentName, eventName);
        try
        {
          // Passes the event arguments to the handler as a Scheme list.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          return true;
        }
        catch (Throwable exception)
        {
          androidLogForm(exception.getMessage());
          exception.printStackTrace();
          // A failing handler shows the error dialog instead of propagating, and dispatch reports
          // false.
          processException(exception);
        }
        return false;
      }
      return false;
    }
    // Reached only when the component name has no binding in the form environment.
    EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
    return false;
  }
  
  /**
   * Turns both names into strings (null stays null), builds the full event name, and looks it up
   * as a symbol; an unbound name yields FALSE.
   */
  public Object lookupHandler(Object componentName, Object eventName)
  {
    String componentText;
    if (componentName == null) {
      componentText = null;
    } else {
      componentText = componentName.toString();
    }
    String eventText;
    if (eventName != null) {
      eventText = eventName.toString();
    } else {
      eventText = null;
    }
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentText, eventText)));
  }
  
  /**
   * Builds the live form. It runs the module body, binds the form, registers queued events,
   * creates global variables, forces the queued thunks, and then makes three passes over the
   * components: create all, set their properties, call Initialize. All objects exist before any
   * property thunk runs, and all properties are set before any Initialize.
   */
  @Override
  public void $define()
  {
    try
    {
      // Makes Scheme the default language before the module body runs.
      Language.setDefaults(Scheme.getInstance());
      try
      {
        run();
      }
      catch (Exception exception)
      {
        androidLogForm(exception.getMessage());
        // A failure in run is reported to the user, and construction continues with whatever was
        // queued before it.
        processException(exception);
      }
      // Sets the static self-reference only once run has completed.
      GODS = this;
      // Binding the form under its own name lets the component pass find the container GODS by
      // lookup, so this must come before that pass.
      addToFormEnvironment(formName, this);
      Object events = this.eventsToRegister;
      while (events != LList.Empty)
      {
        Pair eventPair;
        try
        {
          eventPair = (Pair)events;
        }
        catch (ClassCastException exception)
        {
          throw new WrongType(exception, "arg0", -2, events);
        }
        Object eventInfo = eventPair.getCar();
        Object componentName = lists.car.apply1(eventInfo);
        String componentText;
        if (componentName == null) {
          componentText = null;
        } else {
          componentText = componentName.toString();
        }
        Object eventName = lists.cdr.apply1(eventInfo);
        String eventText;
        if (eventName == null) {
          eventText = null;
        } else {
          eventText = eventName.toString();
        }
        // Each queued pair becomes a dispatcher registration with this form as handler.
        EventDispatcher.registerEventForDelegation(this, componentText, eventText);
        events = eventPair.getCdr();
      }
      try
      {
        // Adds *the-null-value* last, so after the reversal it is bound after any variables queued
        // earlier.
        addToGlobalVars(theNullValueName, nullValueThunk);
        Object varValPairs = lists.reverse(this.globalVarsToCreate);
        while (varValPairs != LList.Empty)
        {
          Pair varValPair;
          try
          {
            varValPair = (Pair)varValPairs;
          }
          catch (ClassCastException exception)
          {
            throw new WrongType(exception, "arg0", -2, varValPairs);
          }
          Object varVal = varValPair.getCar();
          Object var = lists.car.apply1(varVal);
          Object valThunk = lists.cadr.apply1(varVal);
          Symbol varSymbol;
          try
          {
            varSymbol = (Symbol)var;
          }
          catch (ClassCastException exception)
          {
            throw new WrongType(exception, "add-to-global-var-environment", 0, var);
          }
          // The value thunk is called now and only its result is stored.
          addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
          varValPairs = varValPair.getCdr();
        }
        Object thunks = lists.reverse(this.formDoAfterCreation);
        while (thunks != LList.Empty)
        {
          Pair thunkPair;
          try
          {
            thunkPair = (Pair)thunks;
          }
          catch (ClassCastException exception)
          {
            throw new WrongType(exception, "arg0", -2, thunks);
          }
          // Forces each queued promise, here the form-property setter, before any component is
          // created.
          misc.force(thunkPair.getCar());
          thunks = thunkPair.getCdr();
        }
        // Reversed once, so creation, property setting and Initialize all follow declaration
        // order: Atum, Geb, Shu, Osiris, Amun, Ra, Anubis, Thoth, Seth, Ad1.
        LList componentDescriptors = lists.reverse(this.componentsToCreate);
        Object descriptors = componentDescriptors;
        while (descriptors != LList.Empty)
        {
          Pair descriptorPair;
          try
          {
            descriptorPair = (Pair)descriptors;
          }
          catch (ClassCastException exception)
          {
            throw new WrongType(exception, "arg0", -2, descriptors);
          }
          Object componentInfo = descriptorPair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          Object containerName = lists.car.apply1(componentInfo);
          Symbol containerSymbol;
          try
          {
            containerSymbol = (Symbol)containerName;
          }
          catch (ClassCastException exception)
          {
            throw new WrongType(exception, "lookup-in-form-environment", 0, containerName);
          }
          // Each container must already be bound; every component here uses GODS, bound above.
          Object componentContainer = lookupInFormEnvironment(containerSymbol);
          // Invokes the type's constructor with the container as its one argument.
          Object componentObject = Invoke.make.apply2(componentType, componentContainer);
          // Stores the object in the public field with the component's name, for example the new
          // button into Atum.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          Symbol componentSymbol;
          try
          {
            componentSymbol = (Symbol)componentName;
          }
          catch (ClassCastException exception)
          {
            throw new WrongType(exception, "add-to-form-environment", 0, componentName);
          }
          // Binding the object by name is what lets dispatchEvent's identity check succeed later.
          addToFormEnvironment(componentSymbol, componentObject);
          descriptors = descriptorPair.getCdr();
        }
        descriptors = componentDescriptors;
        while (descriptors != LList.Empty)
        {
          Pair descriptorPair;
          try
          {
            descriptorPair = (Pair)descriptors;
          }
          catch (ClassCastException exception)
          {
            throw new WrongType(exception, "arg0", -2, descriptors);
          }
          Object componentInfo = descriptorPair.getCar();
          Object initThunk = lists.cadddr.apply1(componentInfo);
          // An init thunk of FALSE means the component has no properties to set.
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
          descriptors = descriptorPair.getCdr();
        }
        descriptors = componentDescriptors;
        while (descriptors != LList.Empty)
        {
          Pair descriptorPair;
          try
          {
            descriptorPair = (Pair)descriptors;
          }
          catch (ClassCastException exception)
          {
            throw new WrongType(exception, "arg0", -2, descriptors);
          }
          Object componentInfo = descriptorPair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          // Reads each component back from its field and passes it to callInitialize, in
          // declaration order.
          callInitialize(SlotGet.field.apply2(this, componentName));
          descriptors = descriptorPair.getCdr();
        }
      }
      catch (YailRuntimeError exception)
      {
        // Only YailRuntimeError is shown to the user here; other failures reach the outer catch
        // and are rethrown.
        processException(exception);
      }
      return;
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  /**
   * Joins the names of the given symbols, in order, into one new symbol; for example, symbols Atum
   * and $Click give Atum$Click. Any non-symbol argument raises WrongType.
   */
  public static SimpleSymbol symbolAppend(Object[] args) throws Throwable
  {
    Object symbols = LList.makeList(args, 0);
    Procedure apply = Scheme.apply;
    ModuleMethod stringAppend = strings.string$Mnappend;
    LList names = LList.Empty;
    while (symbols != LList.Empty)
    {
      Pair pair;
      try
      {
        pair = (Pair)symbols;
      }
      catch (ClassCastException exception)
      {
        throw new WrongType(exception, "arg0", -2, symbols);
      }
      symbols = pair.getCdr();
      Object element = pair.getCar();
      Symbol symbol;
      try
      {
        symbol = (Symbol)element;
      }
      catch (ClassCastException exception)
      {
        throw new WrongType(exception, "symbol->string", 1, element);
      }
      // Prepends each name, so the list is reversed in place before joining to restore argument
      // order.
      names = Pair.make(misc.symbol$To$String(symbol), names);
    }
    Object joined = apply.apply2(stringAppend, LList.reverseInPlace(names));
    CharSequence joinedText;
    try
    {
      joinedText = (CharSequence)joined;
    }
    catch (ClassCastException exception)
    {
      throw new WrongType(exception, "string->symbol", 1, joined);
    }
    return misc.string$To$Symbol(joinedText);
  }
  
  /**
   * Backs *the-null-value*, whose global value is therefore Java null.
   */
  static Object nullValue()
  {
    return null;
  }
  
  /**
   * Entry point for Runnable: runs the module body with output discarded, then lets runCleanup
   * handle any failure together with the caller's original consumer.
   */
  @Override
  public void run()
  {
    CallContext context = CallContext.getInstance();
    Consumer consumer = context.consumer;
    // Output is swapped to VoidConsumer so that values written during run are dropped.
    context.consumer = VoidConsumer.instance;
    Throwable failure;
    try
    {
      run(context);
      failure = null;
    }
    catch (Throwable throwable)
    {
      failure = throwable;
    }
    ModuleBody.runCleanup(context, failure, consumer);
  }
  
  /**
   * Throws any Throwable without declaring it by casting to the inferred unchecked type; the
   * RuntimeException return type only lets callers write throw rethrow(t).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
