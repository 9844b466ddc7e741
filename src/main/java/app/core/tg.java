package app.core;

/** Encoder configurations by constant. */
public final class tg {
    public static final EncoderConfig a_5 = EncoderConfig.CONFIG;
}
