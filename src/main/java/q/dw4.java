package q;

/**
 * Single-method interface. a() returns an untyped Object.
 */
public interface dw4 {
    Object a();
}
