package app.core;

import kotlinx.coroutines.m;

public abstract class ChannelFactoryKt {
    /**
     * When bit 0 of the mask is set, parent was omitted and becomes null. Other bits are ignored.
     */
    public static ChannelHandle createChannel$default(m parent, int i, Object obj) {
        if ((i & 1) != 0) {
            parent = null;
        }
        return createChannel(parent);
    }

    public static final ChannelHandle createChannel(m parent) {
        return new ChannelImpl(parent);
    }
}
