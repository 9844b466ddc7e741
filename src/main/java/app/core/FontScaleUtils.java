/*
 * Converts between sp text sizes and dp for Compose, using the font scale of a FontScaling
 * receiver. In each direction the conversion is a plain multiplication or division by the font
 * scale, unless non-linear font scaling is active for that scale and not disabled. In that case
 * the FontScaleConverter for the scale does the mapping, and a missing converter falls back to the
 * linear formula. The two Value methods only delegate.
 */
package app.core;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.FontScaling;
import androidx.compose.ui.unit.FontScalingKt;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.TextUnitType;
import androidx.compose.ui.unit.fontscaling.FontScaleConverter;
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory;

/**
 * Utilities for font unit and scale conversions.
 */
public abstract class FontScaleUtils {

    public static float spToDp(FontScaling $this$spToDp, long sp) {
        // Only sp units are accepted; any other TextUnit type throws IllegalStateException. Linear
        // example: 16 sp at font scale 1.5 gives 16 * 1.5 = 24 dp.
        if (TextUnitType.equals_impl0(TextUnit.getType_UIouoOA(sp), TextUnitType.Companion.getSp_UIouoOA())) {
            if (!FontScaleConverterFactory.INSTANCE.isNonLinearFontScalingActive($this$spToDp.getFontScale())
                    || FontScalingKt.getDisableNonLinearFontScalingInCompose()) {
                return Dp.constructor_impl(TextUnit.getValue_impl(sp) * $this$spToDp.getFontScale());
            } else {
                FontScaleConverterFactory factory = FontScaleConverterFactory.INSTANCE;
                FontScaleConverter converter = factory.forScale($this$spToDp.getFontScale());
                if (converter == null) {
                    return Dp.constructor_impl(TextUnit.getValue_impl(sp) * $this$spToDp.getFontScale());
                }
                return Dp.constructor_impl(converter.convertSpToDp(TextUnit.getValue_impl(sp)));
            }
        } else {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
    }

    /**
     * Inverse of spToDp: 24 dp at font scale 1.5 gives 24 / 1.5 = 16 sp on the linear path. No
     * unit check is needed because the input is a plain dp float.
     */
    public static long dpToSp(FontScaling $this$dpToSp, float dp) {
        long spToDp;
        if (!FontScaleConverterFactory.INSTANCE.isNonLinearFontScalingActive($this$dpToSp.getFontScale())
                || FontScalingKt.getDisableNonLinearFontScalingInCompose()) {
            spToDp = TextUnitKt.getSp(dp / $this$dpToSp.getFontScale());
        } else {
            FontScaleConverter converter = FontScaleConverterFactory.INSTANCE.forScale($this$dpToSp.getFontScale());
            spToDp = TextUnitKt.getSp(converter != null ? converter.convertDpToSp(dp) : dp / $this$dpToSp.getFontScale());
        }
        return spToDp;
    }

    public static float spToDpValue(FontScaling scaling, long sp) {
        return spToDp(scaling, sp);
    }

    public static long dpToSpValue(FontScaling scaling, float dp) {
        return dpToSp(scaling, dp);
    }
}
