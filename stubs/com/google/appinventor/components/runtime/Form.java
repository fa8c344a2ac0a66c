// Stand-in for the component runtime: a small working replacement, written from this project's callers.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

/**
 * A screen. On create it becomes the active form, lays its components out top to bottom, builds
 * itself in $define and raises its Initialize event.
 */
public class Form extends Activity implements Component, HandlesEventDispatching {
  private static Form activeForm;

  /**
   * The layout that the components of this screen add their views to.
   */
  LinearLayout layout;
  private String appName;
  private String backgroundImage;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activeForm = this;
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    setTitle(getClass().getSimpleName());
    $define();
    EventDispatcher.dispatchEvent(this, "Initialize");
  }

  @Override
  protected void onResume() {
    super.onResume();
    activeForm = this;
  }

  /**
   * The screen in front, which the runtime acts on.
   */
  public static Form getActiveForm() {
    return activeForm;
  }

  /**
   * Builds the screen; a screen without blocks has nothing to build.
   */
  public void $define() {
  }

  @Override
  public boolean dispatchEvent(Component component, String registeredComponentName, String eventName, Object[] args) {
    return false;
  }

  /**
   * Calls the component's public Initialize(), where it has one.
   */
  public void callInitialize(Object component) throws Throwable {
    try {
      component.getClass().getMethod("Initialize").invoke(component);
    } catch (NoSuchMethodException ex) {
      // nothing to initialize
    } catch (InvocationTargetException ex) {
      throw ex.getCause();
    }
  }

  public void AppName(String appName) {
    this.appName = appName;
  }

  public String AppName() {
    return appName;
  }

  public void Title(String title) {
    setTitle(title);
  }

  /**
   * Shows the asset of that name as the screen's background.
   */
  public void BackgroundImage(String path) throws IOException {
    // A missing asset throws IOException out of this stub and leaves the stored path unchanged;
    // App Inventor's Form logs the failure and keeps the path.
    try (InputStream image = getAssets().open(path)) {
      layout.setBackground(Drawable.createFromStream(image, path));
    }
    backgroundImage = path;
  }

  public String BackgroundImage() {
    return backgroundImage;
  }

  /**
   * Starts the screen of that name in the app's package.
   */
  public void switchForm(String screenName) {
    startActivity(new Intent().setClassName(this, getPackageName() + "." + screenName));
  }
}
