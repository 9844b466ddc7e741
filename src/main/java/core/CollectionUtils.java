package core;

import java.util.ArrayList;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public interface Mapper<T, R> {
        R map(T item);
    }

    /** Each item mapped, in order; items that map to null are left out. */
    public static <T, R> List<R> map(List<T> items, Mapper<T, R> mapper) {
        List<R> result = new ArrayList<>();
        for (T item : items) {
            R mapped = mapper.map(item);
            if (mapped != null) result.add(mapped);
        }
        return result;
    }
}
