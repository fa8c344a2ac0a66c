// Stand-in for the component runtime: a small working replacement, written from this project's callers.
package com.google.appinventor.components.runtime;

/**
 * A button on its screen's layout; a tap raises its Click event.
 */
public class Button extends android.widget.Button implements Component {
  /**
   * App Inventor's Button wraps its view; this stub is the view.
   */
  public Button(Form container) {
    super(container);
    container.layout.addView(this);
    setOnClickListener(view -> EventDispatcher.dispatchEvent(this, "Click"));
  }

  public void Text(String text) {
    setText(text);
  }
}
