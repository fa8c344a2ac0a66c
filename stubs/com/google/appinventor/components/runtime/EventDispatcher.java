// Stand-in for the component runtime: a small working replacement, written from this project's callers.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Routes the events that components raise to the screens that registered for them.
 */
public class EventDispatcher {
  /**
   * For each event name, the delegations registered for it: {dispatcher, component name}.
   */
  private static final Map<String, List<Object[]>> delegations = new HashMap<>();

  public static void registerEventForDelegation(HandlesEventDispatching dispatcher, String componentName, String eventName) {
    unregisterEventForDelegation(dispatcher, componentName, eventName);
    delegations.computeIfAbsent(eventName, name -> new ArrayList<>()).add(new Object[] { dispatcher, componentName });
  }

  public static void unregisterEventForDelegation(HandlesEventDispatching dispatcher, String componentName, String eventName) {
    List<Object[]> registered = delegations.get(eventName);
    if (registered != null) {
      registered.removeIf(delegation -> delegation[0] == dispatcher && Objects.equals(delegation[1], componentName));
    }
  }

  /**
   * Offers the event to each delegation registered for its name, and says whether one handled it.
   */
  public static boolean dispatchEvent(Component component, String eventName, Object... args) {
    boolean handled = false;
    for (Object[] delegation : new ArrayList<>(delegations.getOrDefault(eventName, new ArrayList<>()))) {
      if (((HandlesEventDispatching) delegation[0]).dispatchEvent(component, (String) delegation[1], eventName, args)) {
        handled = true;
      }
    }
    return handled;
  }

  /**
   * The name that a handler is bound under: Atum$Click for Atum's Click.
   */
  public static String makeFullEventName(String componentName, String eventName) {
    return componentName + "$" + eventName;
  }
}
