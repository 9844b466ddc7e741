/*
 * Holds public static int resource identifiers: a block of numeric literals under letter names,
 * then named entries taken from R.drawable and R.color.
 */
package app.core;

public abstract class ResourceIds2 {

    /**
     * None of these fields is final, so any code may overwrite an identifier at runtime and later
     * readers see the new value. Because they are not constants, they also cannot serve as switch
     * case labels.
     */
    public static int idA = 2131230953;
    public static int idA0 = 2131231137;
    public static int idB = 2131230954;
    public static int idB0 = 2131231138;
    public static int idC = 2131230955;
    public static int idC0 = 2131231139;
    public static int idD = 2131230956;
    public static int idD0 = 2131231140;
    public static int idE = 2131230960;
    public static int idE0 = 2131231141;
    public static int idF = 2131230961;
    public static int idF0 = 2131231147;
    public static int idG = 2131230962;
    public static int idG0 = 2131231151;
    public static int idH = 2131230966;
    public static int idI = 2131230967;
    public static int idJ = 2131230969;
    public static int idK = 2131230972;
    public static int idL = 2131230973;
    public static int idM = 2131230974;
    public static int idN = 2131230986;
    public static int idO = 2131230987;
    public static int idP = 2131230988;
    public static int idQ = 2131230990;
    public static int idR = 2131230992;
    public static int idS = 2131230993;
    public static int idT = 2131230994;
    public static int idU = 2131230995;
    public static int idV = 2131230997;
    public static int idW = 2131230999;
    public static int idX = 2131231000;
    public static int idY = 2131231003;
    public static int idZ = 2131231007;
    /**
     * Each idX and idLowerX field is separate and holds its own value, so code must use the exact
     * name it needs.
     */
    public static int idLowerA = 2131230820;
    public static int idLowerA0 = 2131231012;
    public static int idLowerB = 2131230822;
    public static int idLowerB0 = 2131231013;
    public static int idLowerC = 2131230827;
    public static int idLowerC0 = 2131231019;
    public static int idLowerD = 2131230828;
    public static int idLowerD0 = 2131231022;
    public static int idLowerE = 2131230832;
    public static int idLowerE0 = 2131231023;
    public static int idLowerF = 2131230837;
    public static int idLowerF0 = 2131231029;
    public static int idLowerG = 2131230876;
    public static int idLowerG0 = 2131231037;
    public static int idLowerH = 2131230885;
    public static int idLowerH0 = 2131231057;
    public static int idLowerI = 2131230891;
    public static int idLowerI0 = 2131231085;
    public static int idLowerJ = 2131230903;
    public static int idLowerJ0 = 2131231086;
    public static int idLowerK = 2131230911;
    public static int idLowerK0 = 2131231087;
    public static int idLowerL = 2131230914;
    public static int idLowerL0 = 2131231088;
    public static int idLowerM = 2131230915;
    public static int idLowerM0 = 2131231089;
    public static int idLowerN = 2131230917;
    public static int idLowerN0 = 2131231095;
    public static int idLowerO = 2131230919;
    public static int idLowerO0 = 2131231103;
    public static int idLowerP = 2131230920;
    public static int idLowerP0 = 2131231104;
    public static int idLowerQ = 2131230921;
    public static int idLowerQ0 = 2131231105;
    public static int idLowerR = 2131230922;
    public static int idLowerR0 = 2131231106;
    public static int idLowerS = 2131230925;
    public static int idLowerS0 = 2131231108;
    public static int idLowerT = 2131230935;
    public static int idLowerT0 = 2131231111;
    public static int idLowerU = 2131230936;
    public static int idLowerU0 = 2131231112;
    public static int idLowerV = 2131230937;
    public static int idLowerV0 = 2131231114;
    public static int idLowerW = 2131230939;
    public static int idLowerW0 = 2131231115;
    public static int idLowerX = 2131230941;
    public static int idLowerX0 = 2131231122;
    public static int idLowerY = 2131230942;
    public static int idLowerY0 = 2131231126;
    public static int idLowerZ = 2131230950;
    public static int idLowerZ0 = 2131231136;

    /**
     * Names that the code reads, mapped to the resources written for them.
     */
    public static int Logo = R.drawable.logo;
    /**
     * Unlike the literal block above, these are copied from R when this class initializes, so
     * later changes to R fields would not reach them.
     */
    public static int NOTIFICATION_ICON = R.drawable.notification_icon;
    public static int contentDataImage = R.drawable.content_data_image;
    public static int defaultBackground = R.drawable.default_background;
    public static int envSelectorIcon = R.drawable.env_selector_icon;
    public static int filterAppliedIcon = R.drawable.filter_applied_icon;
    public static int filterIcon = R.drawable.filter_icon;
    public static int homeAsUpIcon = R.drawable.home_as_up_icon;
    public static int ic_active_field = R.drawable.ic_active_field;
    public static int liveBackground = R.drawable.live_background;
    public static int positionIconAlternative = R.drawable.position_icon_alternative;
    public static int positionIconDefault = R.drawable.position_icon_default;
    public static int studyIconOff = R.drawable.study_icon_off;
    public static int studyIconOn = R.drawable.study_icon_on;
    public static int positionPriceText = R.color.positionPriceText;
    public static int positionSizeText = R.color.positionSizeText;
    public static int positionsCardTitle = R.color.positionsCardTitle;
    public static int positionsCountBackground = R.color.positionsCountBackground;
    public static int positionsCountText = R.color.positionsCountText;
}
