/*
 * Flattens records into a list where each record is repeated getRange() times, in input order.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;

public abstract class JvmRecordExpander {
  public static final List<JvmProtoBuf.StringTableTypes.Record> expandRecords(List<JvmProtoBuf.StringTableTypes.Record> records) {
    ArrayList<JvmProtoBuf.StringTableTypes.Record> arrayList = new ArrayList<>();
    // This reserves room for one entry per record only. The list grows past that when ranges
    // exceed 1, and trimToSize drops the slack afterwards.
    arrayList.ensureCapacity(records.size());
    Iterator<JvmProtoBuf.StringTableTypes.Record> iterator = records.iterator();
    while (iterator.hasNext()) {
      JvmProtoBuf.StringTableTypes.Record record = iterator.next();
      // A range of 0 or less adds nothing. For example, ranges [2, 1] yield [r1, r1, r2].
      int count = record.getRange();
      for (int j = 0; j < count; j++)
        arrayList.add(record); 
    } 
    arrayList.trimToSize();
    return arrayList;
  }
}
