/*
 * Holds the types from a protobuf type table and marks every type at or after the table's
 * first-nullable index as nullable. When the table has no such index, the table's own list is kept
 * unchanged. getType reads a type by its position.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public final class ProtoTypeList {
    public final List types;

    public ProtoTypeList(ProtoBuf.TypeTable typeTable) {
        List resolvedTypes;
        RuntimeChecks.checkParameterNotNull(typeTable, "typeTable");
        List list = typeTable.getTypeList();
        // For example, four types with firstNullable 2: indexes 0 and 1 stay as they are, while 2
        // and 3 are rebuilt with nullable set.
        if (typeTable.hasFirstNullable()) {
            int firstNullable = typeTable.getFirstNullable();
            Iterable<ProtoBuf.Type> typeList = typeTable.getTypeList();
            RuntimeChecks.checkExpressionNotNull(typeList, "getTypeList(...)");
            ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(typeList, 10));
            int index = 0;

            for (Object item : typeList) {
                int index2 = index + 1;
                // Guards against the counter wrapping negative after Integer.MAX_VALUE elements.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                ProtoBuf.Type type = (ProtoBuf.Type) item;
                // Every type from the first nullable index on is marked nullable.
                if (index >= firstNullable) {
                    // Protobuf messages are immutable, so a changed copy is built through
                    // toBuilder.
                    type = type.toBuilder().setNullable(true).build();
                }

                result.add(type);
                index = index2;
            }

            resolvedTypes = result;
        } else {
            resolvedTypes = list;
        }

        RuntimeChecks.checkExpressionNotNull(resolvedTypes, "run(...)");
        this.types = resolvedTypes;
    }

    public final ProtoBuf.Type getType(int index) {
        // An index outside 0 to size minus 1 throws IndexOutOfBoundsException, per the List
        // contract.
        return (ProtoBuf.Type) this.types.get(index);
    }
}
