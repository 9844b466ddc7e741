/*
 * One named study parameter, with a type from StudyParameterTypeEnum and its value as a string.
 * The type starts as INTEGER, the first constant, and the two strings start empty. It goes on the
 * wire as name, type, value for protocol 29 and above, and is read back in that order. It holds no
 * nested transfer objects and keeps the base class's resolve. equals and hashCode cover the three
 * fields.
 */
package com.fenvetro.mobile.dxplatform.api.studies;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class StudyParameterTO extends BaseTransferObject {
    public String name = "";
    /**
     * values()[0] is INTEGER, code 0.
     */
    public StudyParameterTypeEnum type = StudyParameterTypeEnum.values()[0];
    /**
     * The value is held as text whatever the type says: an INTEGER parameter might carry "14" and
     * a DOUBLE one "2.5". Nothing here checks that the text fits the type.
     */
    public String value = "";

    public StudyParameterTO() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        checkMutable();
        this.name = name;
    }

    public StudyParameterTypeEnum getType() {
        return type;
    }

    public void setType(StudyParameterTypeEnum type) {
        checkMutable();
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        checkMutable();
        this.value = value;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeString(name);
        // The enum goes as an object, between the two strings, and the reads in readFields keep
        // this order.
        output.writeObject(type);
        output.writeString(value);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        name = input.readString();
        type = (StudyParameterTypeEnum) input.readObject();
        value = input.readString();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StudyParameterTO) || !super.equals(other)) {
            return false;
        }
        StudyParameterTO o = (StudyParameterTO) other;
        // Objects.equals lets a null name, type or value match another null.
        return Objects.equals(name, o.name) && Objects.equals(type, o.type) && Objects.equals(value, o.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), name, type, value);
    }

    @Override
    public String toString() {
        return "StudyParameterTO(name=" + name + ", type=" + type + ", value=" + value + ")";
    }
}
