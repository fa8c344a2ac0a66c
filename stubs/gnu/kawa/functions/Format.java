// Stand-in for Kawa 1.x: a small working replacement, written from this project's callers.
package gnu.kawa.functions;

/**
 * Formats text the way Scheme's format does, for the ~A directive.
 */
public class Format {
  /**
   * The first argument is the format; each ~A in it takes the display text of the next argument.
   */
  public static String formatToString(int column, Object... args) {
    String format = args[0].toString();
    StringBuilder out = new StringBuilder();
    int next = 1;
    for (int i = 0; i < format.length(); i++) {
      char c = format.charAt(i);
      // Only ~A expands here, unlike Kawa, whose format also handles ~S, ~D and ~%.
      if (c == '~' && i + 1 < format.length() && Character.toUpperCase(format.charAt(i + 1)) == 'A') {
        out.append(args[next++]);
        i++;
      } else {
        out.append(c);
      }
    }
    return out.toString();
  }
}
