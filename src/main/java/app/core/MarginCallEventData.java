/*
 * Immutable record of a margin call event: its event type, time, sub-type and actual risk level.
 * The constructor passes the type and time to EventRecord and rejects a null type, sub-type or
 * risk level. equals, hashCode and toString all use all four fields, so equal records hash alike.
 */
package app.core;

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal;
import com.fenvetro.dxmarket.client.transport.events.EventType;
import com.fenvetro.dxmarket.client.transport.events.MarginCallEventType;

public final class MarginCallEventData extends EventRecord {
    public final EventType eventType;
    public final long time;
    public final MarginCallEventType eventSubType;
    public final ClientDecimal actualRiskLevel;

    public MarginCallEventData(EventType eventType, long time, MarginCallEventType eventSubType, ClientDecimal actualRiskLevel) {
        // The third super argument is null. The parameter checks run only after the super call, so
        // EventRecord receives the values before they are checked.
        super(eventType, time, null);
        Checks.checkParameter(eventType, "eventType");
        Checks.checkParameter(eventSubType, "eventSubType");
        Checks.checkParameter(actualRiskLevel, "actualRiskLevel");
        this.eventType = eventType;
        this.time = time;
        this.eventSubType = eventSubType;
        this.actualRiskLevel = actualRiskLevel;
    }

    /**
     * Overrides the base accessor to return this record's own event type.
     */
    @Override
    public EventType a() {
        return this.eventType;
    }

    public final ClientDecimal getActualRiskLevel() {
        return this.actualRiskLevel;
    }

    public final MarginCallEventType getEventSubType() {
        return this.eventSubType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarginCallEventData)) {
            return false;
        }
        MarginCallEventData marginCallEventData = (MarginCallEventData) obj;
        // The type and sub-type are compared by identity, the time by value, and the risk level
        // through Checks.areEqual.
        if (this.eventType != marginCallEventData.eventType) {
            return false;
        }
        if (this.time != marginCallEventData.time) {
            return false;
        }
        return this.eventSubType == marginCallEventData.eventSubType && Checks.areEqual(this.actualRiskLevel, marginCallEventData.actualRiskLevel);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination. With field hashes 1, 2, 3 and 4 it gives
        // ((1*31+2)*31+3)*31+4 = 31810. Long.hashCode folds the upper 32 bits of time into the
        // lower ones.
        return (((((this.eventType.hashCode() * 31) + Long.hashCode(this.time)) * 31) + this.eventSubType.hashCode()) * 31) + this.actualRiskLevel.hashCode();
    }

    @Override
    public String toString() {
        EventType eventType = this.eventType;
        long time = this.time;
        MarginCallEventType eventSubType = this.eventSubType;
        ClientDecimal actualRiskLevel = this.actualRiskLevel;
        StringBuilder sb = new StringBuilder();
        sb.append("MarginCallEventData(eventType=");
        sb.append(eventType);
        sb.append(", time=");
        sb.append(time);
        sb.append(", eventSubType=");
        sb.append(eventSubType);
        sb.append(", actualRiskLevel=");
        sb.append(actualRiskLevel);
        sb.append(")");
        return sb.toString();
    }
}
