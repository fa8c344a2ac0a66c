/*
 * Robolectric tests that build the GODS and GODDESS screens and check what a person would see.
 * They cover the title, app name, background and ad set on open, the buttons read back from the
 * view tree, and that each button starts the screen named by its text. They also cover the Runtime
 * Error alert, buttons added during live development, and the dispatchEvent and symbolAppend
 * members. The helpers layout, buttons and texts find buttons as direct Button children of the
 * content view's first child, in layout order, and Start reuses them. nextStarted pops the
 * application's queue of started intents, so a test drains stale intents before it checks.
 */
package com.welvedex.Ancient_Gods3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.ThunkableAdMobInterstitial;
import com.google.youngandroid.runtime;

import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kawa.lib.misc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
  private static final List<String> GODS_BUTTONS = Arrays.asList("Atum", "Geb", "Shu", "Osiris", "Amun", "Ra", "Anubis", "Thoth", "Seth");
  private static final List<String> GODDESS_BUTTONS = Arrays.asList("Nut", "Tefnut", "Isis", "Hathor", "Bastet", "Nephythys");

  /**
   * The content view's first child is the layout that onCreate set as content view; on a form
   * never created it is null, and buttons then throws NullPointerException.
   */
  private static ViewGroup layout(Form form) {
    return (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
  }

  /**
   * Only direct children count, so a button nested in another layout is missed; layout order is
   * kept because tests compare it with the expected lists.
   */
  static List<Button> buttons(Form form) {
    List<Button> buttons = new ArrayList<>();
    ViewGroup layout = layout(form);
    for (int i = 0; i < layout.getChildCount(); i++) {
      if (layout.getChildAt(i) instanceof Button) {
        buttons.add((Button) layout.getChildAt(i));
      }
    }
    return buttons;
  }

  static List<String> texts(List<Button> buttons) {
    List<String> texts = new ArrayList<>();
    for (Button button : buttons) {
      texts.add(button.getText().toString());
    }
    return texts;
  }

  private static Intent nextStarted() {
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  private static void assertOpens(Form form, String title, String image, List<String> buttons, String adUnit) {
    assertEquals(title, form.getTitle().toString());
    assertEquals("Gods_Of_Egypt", form.AppName());
    assertEquals(image, form.BackgroundImage());
    assertNotNull(layout(form).getBackground());
    assertEquals(buttons, texts(buttons(form)));
    // Ad1 is a field of each screen class, not of Form, so the form's class picks the cast; any
    // other Form fails with ClassCastException.
    ThunkableAdMobInterstitial ad = form instanceof GODS ? ((GODS) form).Ad1 : ((GODDESS) form).Ad1;
    assertEquals(adUnit, ad.AdUnitID());
    assertFalse(ad.TestMode());
    // Exactly one load means the screen asked for an ad once while opening, neither skipping nor
    // repeating it.
    assertEquals(1, ad.LoadsAsked());
  }

  @Test
  public void godsOpensWithItsPropertiesButtonsAndAd() {
    GODS gods = Robolectric.buildActivity(GODS.class).setup().get();
    assertOpens(gods, "GODS", "2216602719_3ab93607ab_b.jpg", GODS_BUTTONS, "YOUR_AD_UNIT_ID");
  }

  @Test
  public void goddessOpensWithItsPropertiesButtonsAndAd() {
    GODDESS goddess = Robolectric.buildActivity(GODDESS.class).setup().get();
    assertOpens(goddess, "GODDESS", "download.jpg", GODDESS_BUTTONS, "ca-app-pub-0000000000000000/0000000000");
  }

  /**
   * Taps each button in turn, coming back to the screen after each, as a person would.
   */
  private static void assertButtonsOpenTheirScreens(ActivityController<? extends Form> controller, List<String> names) throws Exception {
    // With this on, startActivity throws when the intent resolves to no activity in the manifest,
    // so a button for an undeclared screen fails at its click.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    for (Button button : buttons(controller.get())) {
      String name = button.getText().toString();
      button.performClick();
      Intent started = nextStarted();
      assertEquals(RuntimeEnvironment.getApplication().getPackageName() + "." + name, started.getComponent().getClassName());
      // Creating the opened screen makes it the active form; pausing here and resuming after
      // brings this form back in front before the next tap, as going there and back would.
      controller.pause();
      Form opened = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Form.class), started).setup().get();
      assertEquals(name, opened.getTitle().toString());
      controller.resume();
    }
    assertEquals(names.size(), buttons(controller.get()).size());
  }

  @Test
  public void eachGodsButtonOpensTheScreenOfItsName() throws Exception {
    assertButtonsOpenTheirScreens(Robolectric.buildActivity(GODS.class).setup(), GODS_BUTTONS);
  }

  @Test
  public void eachGoddessButtonOpensTheScreenOfItsName() throws Exception {
    assertButtonsOpenTheirScreens(Robolectric.buildActivity(GODDESS.class).setup(), GODDESS_BUTTONS);
  }

  @Test
  public void aFailingHandlerShowsTheRuntimeErrorAlertWhoseButtonEndsTheApp() {
    GODS gods = Robolectric.buildActivity(GODS.class).setup().get();
    // Registering LongClick for Atum makes the dispatcher offer that event to gods; the test
    // expects the dispatch to end in the Runtime Error alert, not an exception here.
    EventDispatcher.registerEventForDelegation(gods, "Atum", "LongClick");
    EventDispatcher.dispatchEvent(gods.Atum, "LongClick");
    AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Runtime Error", shadowOf(alert).getTitle().toString());
    Button end = alert.getButton(AlertDialog.BUTTON_NEUTRAL);
    assertEquals("End Application", end.getText().toString());
    end.performClick();
    // A dialog button's click reaches its listener through a message on the main looper, so the
    // finish it asks for happens only once the looper is idled.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(gods.isFinishing());
  }

  @Test
  public void inLiveDevelopmentRunAddsTheButtonsToTheCurrentFormAtOnce() {
    GODS current = Robolectric.buildActivity(GODS.class).setup().get();
    // The static REPL flag makes run() of a new GODS add its components to the form in front at
    // once; the finally resets it so later tests see the packaged-app value.
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    try {
      new GODS().run();
    } finally {
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }
    List<Button> buttons = buttons(current);
    // 18 is the 9 buttons built on create plus the 9 added by run, appended after the old ones in
    // the same order.
    assertEquals(18, buttons.size());
    assertEquals(GODS_BUTTONS, texts(buttons.subList(9, 18)));
    // Index 9 + 5 is the sixth added button, and GODS_BUTTONS[5] is Ra, so a started Ra screen
    // shows the added buttons have working handlers.
    buttons.get(9 + 5).performClick();
    assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".Ra", nextStarted().getComponent().getClassName());
  }

  /**
   * Both screens: an unbound component name loses its delegation, and a component bound under
   * another name is not handled; the dispatchEvent procedure takes the component, its name, the
   * event and the arguments.
   */
  @Test
  public void dispatchEventRunsOnlyTheHandlerOfTheBoundComponent() throws Throwable {
    for (Form form : new Form[] {
        Robolectric.buildActivity(GODS.class).setup().get(), Robolectric.buildActivity(GODDESS.class).setup().get() }) {
      Button first = buttons(form).get(0);
      Button second = buttons(form).get(1);
      // Drains any leftover intent (on the second pass, the one from the GODS pass's final click),
      // so the null check below sees only this dispatch.
      nextStarted();
      // first's component with second's name: the form must decline an event whose component is
      // not the one bound under the registered name.
      assertFalse(form.dispatchEvent((Component) first, second.getText().toString(), "Click", new Object[0]));
      assertNull(nextStarted());
      Procedure dispatch = form instanceof GODS ? ((GODS) form).dispatchEventMethod : ((GODDESS) form).dispatchEvent;
      assertEquals(Boolean.TRUE, dispatch.apply4(first, first.getText().toString(), "Click", new Object[0]));
      assertEquals(form.getPackageName() + "." + first.getText(), nextStarted().getComponent().getClassName());

      EventDispatcher.registerEventForDelegation(form, "Ghost", "Click");
      // Ghost is registered but bound to nothing, so the dispatch is declined and, per the javadoc
      // above, the Ghost delegation is dropped.
      assertFalse(form.dispatchEvent((Component) first, "Ghost", "Click", new Object[0]));
      final boolean[] ran = { false };
      SimpleSymbol ghost = misc.string$To$Symbol("Ghost");
      Procedure handler = new Procedure() {
        @Override
        public Object apply0() {
          ran[0] = true;
          return null;
        }
      };
      if (form instanceof GODS) {
        ((GODS) form).addToFormEnvironment(ghost, first);
        ((GODS) form).addToFormEnvironment(misc.string$To$Symbol("Ghost$Click"), handler);
      } else {
        ((GODDESS) form).addToFormEnvironment(ghost, first);
        ((GODDESS) form).addToFormEnvironment(misc.string$To$Symbol("Ghost$Click"), handler);
      }
      // The stub dispatcher offers Click to every delegation still registered; had Ghost's
      // survived, it would find first bound under Ghost and run the handler, so ran staying false
      // shows its removal.
      first.performClick();
      assertFalse(ran[0]);
    }
  }

  @Test
  public void symbolAppendJoinsSymbolNamesInOrderAndRejectsOthers() throws Throwable {
    Object[] names = { misc.string$To$Symbol("Ad1"), misc.string$To$Symbol("LoadAd") };
    // Worked example: the symbols Ad1 and LoadAd join, in order, to the symbol Ad1LoadAd on both
    // screens.
    assertEquals(misc.string$To$Symbol("Ad1LoadAd"), GODS.symbolAppend(names));
    assertEquals(misc.string$To$Symbol("Ad1LoadAd"), GODDESS.symbolAppend(names));
    try {
      // A plain String among the names must raise WrongType rather than be joined.
      GODS.symbolAppend(new Object[] { misc.string$To$Symbol("Ad1"), "LoadAd" });
      fail();
    } catch (WrongType expected) {
    }
  }
}
