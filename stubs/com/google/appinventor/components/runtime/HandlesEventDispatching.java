// Stand-in for the component runtime: a small working replacement, written from this project's callers.
package com.google.appinventor.components.runtime;

/**
 * Something that events are delegated to: a screen.
 */
public interface HandlesEventDispatching {
  /**
   * Offers an event raised by the component, which was registered under registeredComponentName;
   * true when a handler ran.
   */
  boolean dispatchEvent(Component component, String registeredComponentName, String eventName, Object[] args);
}
