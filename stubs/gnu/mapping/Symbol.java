// Stand-in for Kawa 1.x: a small working replacement, written from this project's callers.
package gnu.mapping;

/**
 * A named symbol. Its text form is its name.
 */
public class Symbol {
  protected final String name;

  protected Symbol(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
