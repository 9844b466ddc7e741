/*
 * Default provider for the order editor. It holds a price formatter and an input validator created
 * once through overridable factory methods, and maps an order entry type to a concrete entry
 * object. resolveEntry chooses a class by the type's enum value: three values give grouped
 * entries, three give multi-leg entries and five give single entries. It then copies fields from
 * the previous state unless that state is empty.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;

public class OrderEntryFactory implements OrderEntryProvider {

    /**
     * Shared by every instance and returned by getOrderSettings.
     */
    public static final OrderSettings calculator = new DefaultOrderSettings();
    public final PriceFormatter priceFormatter;
    public final InputValidator validator;

    public OrderEntryFactory() {
        // Both objects come from overridable methods, so a subclass can swap the formatter or the
        // validator.
        priceFormatter = createDefaultCalculator();
        validator = createDefaultValidator();
    }

    @Override
    public String getEntryLabel(int i) {
        // Builds a regex for a signed number with up to 8 integer digits and up to i fraction
        // digits after the validator's decimal separator, escaped with a backslash so it matches
        // literally. With separator '.' and i = 2 the pattern accepts "12.34" and rejects "1.234".
        return "^[-+]?[0-9]{0,8}(\\" + validator.getDecimalSeparator() + "[0-9]{0," + i + "})?$";
    }

    @Override
    public PriceFormatter getPriceFormatter() {
        return priceFormatter;
    }

    @Override
    public void setTemplate(OrderContext base) {
        // Only releases the context's current entry, if any; the cast requires that entry to be a
        // BaseOrderEntry.
        BaseOrderEntry baseOrderEntry = (BaseOrderEntry) base.getCurrentEntry();
        if (baseOrderEntry != null) {
            baseOrderEntry.release();
        }
    }

    @Override
    public OrderEntryController createEntry(BaseOrderEntry baseOrderEntry) {
        return new DefaultOrderEntryController(baseOrderEntry);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public InputValidator getValidator() {
        return validator;
    }

    @Override
    public OrderFieldModel findEntry(String str, OrderContext base) {
        return new DefaultOrderFieldModel(str, base);
    }

    @Override
    public OrderState resolveEntry(OrderContext base, OrderEntryTypeTO orderEntryTypeTO, OrderState state) {
        BaseOrderEntry baseOrderEntry;

        // Grouped types return at once, so they never reach the copyFrom step below.
        if (orderEntryTypeTO.Q().equals(OrderEntryTypeEnum.F)) {
            return new FirstGroupOrderEntry(base, orderEntryTypeTO);
        }
        if (orderEntryTypeTO.Q().equals(OrderEntryTypeEnum.H)) {
            return new SecondGroupOrderEntry(base, orderEntryTypeTO);
        }
        if (orderEntryTypeTO.Q().equals(OrderEntryTypeEnum.G)) {
            return new ThirdGroupOrderEntry(base, orderEntryTypeTO);
        }
        if (isMultiLegType(orderEntryTypeTO.Q())) {
            baseOrderEntry = createMultiLegOrder(base, orderEntryTypeTO);
        } else {
            if (OrderEntryTypeEnum.D.equals(orderEntryTypeTO.Q())) {
                baseOrderEntry = new FirstSingleOrderEntry(base);
            } else if (OrderEntryTypeEnum.C.equals(orderEntryTypeTO.Q())) {
                baseOrderEntry = new SecondSingleOrderEntry(base);
            } else if (OrderEntryTypeEnum.A.equals(orderEntryTypeTO.Q())) {
                baseOrderEntry = new ThirdSingleOrderEntry(base);
            } else if (OrderEntryTypeEnum.B.equals(orderEntryTypeTO.Q())) {
                baseOrderEntry = new FourthSingleOrderEntry(base);
            } else if (OrderEntryTypeEnum.E.equals(orderEntryTypeTO.Q())) {
                baseOrderEntry = new TypedSingleOrderEntry(base, orderEntryTypeTO, 2);
            } else {
                // Any type outside the eleven handled here throws instead of producing a null
                // entry.
                throw new IllegalStateException("Unknown order type");
            }
        }

        // An EmptyOrderEntry has nothing to carry over; any other prior state has its fields
        // copied into the new entry.
        if (!(state instanceof EmptyOrderEntry)) {
            baseOrderEntry.copyFrom(state);
        }
        return baseOrderEntry;
    }

    @Override
    public int getEntryCount() {
        return 0;
    }

    @Override
    public OrderSettings getOrderSettings() {
        return calculator;
    }

    public final boolean isMultiLegType(OrderEntryTypeEnum orderEntryTypeEnum) {
        return OrderEntryTypeEnum.w.equals(orderEntryTypeEnum) ||
            OrderEntryTypeEnum.x.equals(orderEntryTypeEnum) ||
            OrderEntryTypeEnum.y.equals(orderEntryTypeEnum);
    }

    public InputValidator createDefaultValidator() {
        return new DefaultInputValidator();
    }

    public MultiLegOrderEntry createMultiLegOrder(OrderContext base, OrderEntryTypeTO orderEntryTypeTO) {
        if (OrderEntryTypeEnum.w.equals(orderEntryTypeTO.Q())) {
            return new FirstMultiLegOrderEntry(base, orderEntryTypeTO);
        } else if (OrderEntryTypeEnum.x.equals(orderEntryTypeTO.Q())) {
            return new SecondMultiLegOrderEntry(base, orderEntryTypeTO);
        } else {
            // Any type other than w or x lands here; when called from resolveEntry that is only y.
            return new ThirdMultiLegOrderEntry(base, orderEntryTypeTO);
        }
    }

    public PriceFormatter createDefaultCalculator() {
        return new DefaultPriceFormatter();
    }
}
