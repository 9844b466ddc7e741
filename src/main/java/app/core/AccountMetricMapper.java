/*
 * Converts account metric transfer objects into app-side AccountMetric values. toAccountMetric
 * maps the metric's type string to a key through toMetricKey and returns null for types it does
 * not recognise. When a key is found, it converts the long value with DecimalUtils.fromLong and
 * sets a flag that is true only when the kind is SPECIAL.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetric;
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetricKey;
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTypeEnum;

public abstract class AccountMetricMapper {
    public static final AccountMetric toAccountMetric(AccountMetricTO accountMetricTO) {
        Intrinsics.checkNotNullParameter(accountMetricTO, "<this>");
        String keyName = accountMetricTO.getType();
        Intrinsics.checkNotNullExpressionValue(keyName, "getKey(...)");
        AccountMetricKey metricKey = toMetricKey(keyName);
        // A type outside the seven recognised names yields no key, so the whole metric is dropped
        // as null rather than built without a key.
        if (metricKey != null) {
            return new AccountMetric(metricKey, DecimalUtils.fromLong(accountMetricTO.getValue()), Intrinsics.areEqual(accountMetricTO.getKind(), AccountMetricTypeEnum.SPECIAL));
        }
        return null;
    }

    /**
     * The match is exact and case-sensitive, so "equity" returns null. A null string throws
     * NullPointerException from the string switch.
     */
    public static final AccountMetricKey toMetricKey(String str) {
        switch (str) {
            case "BUYING_POWER":
                return AccountMetricKey.BUYING_POWER;
            case "EQUITY_LEVEL":
                return AccountMetricKey.EQUITY_LEVEL;
            case "OPEN_PL":
                return AccountMetricKey.OPEN_PL;
            case "BASE_CURRENCY_EQUITY":
                return AccountMetricKey.BASE_CURRENCY_EQUITY;
            case "BALANCE":
                return AccountMetricKey.BALANCE;
            case "INITIAL_MARGIN":
                return AccountMetricKey.INITIAL_MARGIN;
            case "EQUITY":
                return AccountMetricKey.EQUITY;
            default:
                return null;
        }
    }
}
