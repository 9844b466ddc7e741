package app.core;

import kotlin.text.StringsKt__StringsKt;

public abstract class StringSearch {
  /**
   * Reports every match, overlapping ones included, as (sequence, start, exclusive end). For
   * example, "aa" in "aaa" gives 0–2 and 1–3.
   */
  public static final void forEachMatch(CharSequence sequence, CharSequence pattern, TripleCallback onSubstringFound) {
    int lastStart = sequence.length() - pattern.length();
    // A pattern longer than the sequence reports nothing.
    if (lastStart >= 0)
      for (int start = 0; start <= lastStart; start++) {
        String patternText = pattern.toString();
        String candidate = StringsKt__StringsKt.C0(sequence, RangeUtils.rangeUntil(start, pattern.length() + start));
        if (StringMatching.textEquals(patternText, candidate, true))
          onSubstringFound.invoke(sequence, Integer.valueOf(start), Integer.valueOf(pattern.length() + start)); 
      }  
  }
}
