// Stand-in for Kawa 1.x: a small working replacement, written from this project's callers.
package gnu.expr;

/**
 * A programming language; setDefaults makes one the language that code is run in.
 */
public class Language {
  private static Language defaultLanguage;

  public static void setDefaults(Language language) {
    defaultLanguage = language;
  }
}
