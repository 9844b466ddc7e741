/*
 * Carries a single PositionTO, a list of PositionTO, a list of Long values named profits and an
 * ErrorTO through the pipestone protocol. Every field starts as a fresh empty object. writeFields
 * emits the base fields and then position, positions, profits and error in that order, and
 * readFields reads them back in the same order. Both directions reject protocol versions below 29.
 * resolve cascades to each non-null field after the base class resolves.
 */
package com.fenvetro.mobile.dxplatform.api.position.closeby;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class PositionCloseByResponseTO extends BaseTransferObject {
    /**
     * Nothing in this class ties position, positions and profits together; any pairing, such as
     * one profit per listed position, is left to the code that fills them.
     */
    public PositionTO position = new PositionTO();
    public ListTO<PositionTO> positions = new ListTO<>();
    public ListTO<Long> profits = new ListTO<>();
    public ErrorTO error = new ErrorTO();

    public PositionCloseByResponseTO() {
    }

    public PositionTO getPosition() {
        return position;
    }

    public void setPosition(PositionTO position) {
        checkMutable();
        this.position = position;
    }

    public ListTO<PositionTO> getPositions() {
        return positions;
    }

    public void setPositions(ListTO<PositionTO> positions) {
        checkMutable();
        this.positions = positions;
    }

    public ListTO<Long> getProfits() {
        return profits;
    }

    public void setProfits(ListTO<Long> profits) {
        checkMutable();
        this.profits = profits;
    }

    public ErrorTO getError() {
        return error;
    }

    public void setError(ErrorTO error) {
        checkMutable();
        this.error = error;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(position);
        output.writeObject(positions);
        // profits is written as an object, a ListTO, not as a series of longs, so the reader must
        // take it back with readObject as well.
        output.writeObject(profits);
        output.writeObject(error);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        position = (PositionTO) input.readObject();
        positions = (ListTO<PositionTO>) input.readObject();
        // Both list casts are unchecked for their element types, so a wrong element would surface
        // only when an entry is used as a PositionTO or a Long.
        profits = (ListTO<Long>) input.readObject();
        error = (ErrorTO) input.readObject();
    }

    /**
     * Each of the four fields is resolved on its own and a null one is skipped; nothing is
     * resolved when the base resolve returns false.
     */
    @Override
    public boolean resolve() {
        if (super.resolve()) {
            if (position != null) {
                position.resolve();
            }
            if (positions != null) {
                positions.resolve();
            }
            if (profits != null) {
                profits.resolve();
            }
            if (error != null) {
                error.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PositionCloseByResponseTO) || !super.equals(other)) {
            return false;
        }
        PositionCloseByResponseTO o = (PositionCloseByResponseTO) other;
        return Objects.equals(position, o.position) && Objects.equals(positions, o.positions) && Objects.equals(profits, o.profits) && Objects.equals(error, o.error);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), position, positions, profits, error);
    }

    @Override
    public String toString() {
        return "PositionCloseByResponseTO(position=" + position + ", positions=" + positions + ", profits=" + profits + ", error=" + error + ")";
    }
}
