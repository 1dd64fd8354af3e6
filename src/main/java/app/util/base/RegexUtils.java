package app.util.base;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every match of a regex in a text, in order; the other names delegate.
 */
public class RegexUtils {
    public static ArrayList<String> findAll(String text, String regex) {
        ArrayList<String> matches = new ArrayList<>();
        // Empty matches are kept, so "a*" over "b" yields two empty strings. A bad regex throws
        // PatternSyntaxException.
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) matches.add(matcher.group());
        return matches;
    }

    public static ArrayList<String> findMatch(String text, String regex) {
        return findAll(text, regex);
    }

    public static ArrayList<String> findMatches(String text, String regex) {
        return findAll(text, regex);
    }
}
