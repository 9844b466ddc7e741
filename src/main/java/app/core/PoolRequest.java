package app.core;

/**
 * What a Pool is asked whether it supports; no member is called.
 */
public interface PoolRequest {
}
