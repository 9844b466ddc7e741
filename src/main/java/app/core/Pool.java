package app.core;

/**
 * Abstract pool that says whether it supports a request and acquires and releases objects.
 */
public abstract class Pool {



    public abstract boolean supports(PoolRequest request);

    public abstract PoolEntry acquire(Object o);

    public abstract void release(Object o);


}
