/*
 * Calls the callback with the sequence, start index and end index for every case-insensitive
 * occurrence of the pattern, overlapping ones included.
 */
package app.core;

import kotlin.text.StringsKt;

public abstract class StringSearch {
  public static final void forEachMatch(CharSequence sequence, CharSequence pattern, kotlin.jvm.functions.Function3 onSubstringFound) {
    // This is negative when the pattern is longer than the sequence, and then nothing is reported.
    // For example, "aaa" with "aa" reports (0,2) and (1,3).
    int lastStart = sequence.length() - pattern.length();
    if (lastStart >= 0)
      for (int start = 0; start <= lastStart; start++) {
        String patternText = pattern.toString();
        String candidate = StringsKt.substring(sequence, kotlin.ranges.RangesKt.until(start, pattern.length() + start));
        if (StringsKt.equals(patternText, candidate, true))
          onSubstringFound.invoke(sequence, Integer.valueOf(start), Integer.valueOf(pattern.length() + start)); 
      }  
  }
}
