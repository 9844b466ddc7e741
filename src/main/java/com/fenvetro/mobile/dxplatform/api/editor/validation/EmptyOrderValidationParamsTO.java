package com.fenvetro.mobile.dxplatform.api.editor.validation;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import java.io.IOException;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class EmptyOrderValidationParamsTO extends OrderValidationParamsTO {

    public EmptyOrderValidationParamsTO() {
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
    }
}
