/*
 * Carries one request to the order editor: the editor context, the order template and two flags,
 * issue and oneClick. setParameters and fill each build a new context object rather than change
 * the one already held. Both copy action, orderId and positionCode from a source context and take
 * the remaining values from their other arguments. Every setter, and both of those methods, call
 * checkMutable() first. For protocol 29 and up, serialization moves context, template, issue and
 * oneClick in that order, and resolve passes down to the context and template when the base
 * resolves.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class OrderEditorRequest extends BaseTransferObject {
    public OrderEditorContextTO context = new OrderEditorContextTO();
    public OrderTemplateTO template = new OrderTemplateTO();
    public boolean issue = false;
    public boolean oneClick = false;

    public OrderEditorRequest() {
    }

    public OrderEditorContextTO getContext() {
        return context;
    }

    public void setContext(OrderEditorContextTO context) {
        checkMutable();
        this.context = context;
    }

    public OrderTemplateTO getTemplate() {
        return template;
    }

    /**
     * The order to issue: its template, in a copy of the editor context (the order or position it edits) on the
     * given account. The editor's own context has gone out with its feed's requests, so it is frozen and stays as is.
     */
    public void setParameters(AccountKeyTO accountKey, OrderTemplateTO template, OrderEditorContextTO settings) {
        checkMutable();
        // A fresh context is built so that settings itself is left unchanged. settings must be
        // non-null, because its fields are read directly.
        OrderEditorContextTO context = new OrderEditorContextTO();
        context.action = settings.action;
        context.symbol = settings.symbol;
        context.orderId = settings.orderId;
        context.positionCode = settings.positionCode;
        // Only the account key comes from the argument; action, symbol, orderId and positionCode
        // all come from settings.
        context.accountKey = accountKey;
        this.context = context;
        // The template is kept by reference, not copied.
        this.template = template;
    }

    /** Takes the order's context and template for the instrument (the comment stays with the client). */
    public void fill(com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO instrument, OrderEditorRequest order, String comment) {
        checkMutable();
        // The new context takes its symbol from the instrument and everything else from
        // order.context, including the same AccountKeyTO reference. For example, an order on
        // symbol X filled with an instrument whose symbol is Y gives a context on Y that keeps X's
        // action and orderId.
        OrderEditorContextTO context = new OrderEditorContextTO();
        context.action = order.context.action;
        context.symbol = instrument.symbol;
        context.orderId = order.context.orderId;
        context.positionCode = order.context.positionCode;
        context.accountKey = order.context.accountKey;
        this.context = context;
        // Both requests now hold the same template object; no copy is made.
        this.template = order.template;
    }

    public void setTemplate(OrderTemplateTO template) {
        checkMutable();
        this.template = template;
    }

    public boolean issue() {
        return issue;
    }

    public void setIssue(boolean issue) {
        checkMutable();
        this.issue = issue;
    }

    public boolean isOneClick() {
        return oneClick;
    }

    public void setOneClick(boolean oneClick) {
        checkMutable();
        this.oneClick = oneClick;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // The same version gate as the other editor objects applies, and the order of the four
        // fields here must match readFields below.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeObject(context);
        output.writeObject(template);
        output.writeBoolean(issue);
        output.writeBoolean(oneClick);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Fields are read in the write order. The casts pass null through, which resolve() checks
        // for.
        context = (OrderEditorContextTO) input.readObject();
        template = (OrderTemplateTO) input.readObject();
        issue = input.readBoolean();
        oneClick = input.readBoolean();
    }

    @Override
    public boolean resolve() {
        if (super.resolve()) {
            if (context != null) {
                context.resolve();
            }
            if (template != null) {
                template.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof OrderEditorRequest) || !super.equals(other)) {
            return false;
        }
        OrderEditorRequest o = (OrderEditorRequest) other;
        // Objects.equals boxes the two booleans and compares them by value, and the base class's
        // equals must agree as well.
        return Objects.equals(context, o.context) && Objects.equals(template, o.template) && Objects.equals(issue, o.issue) && Objects.equals(oneClick, o.oneClick);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), context, template, issue, oneClick);
    }

    @Override
    public String toString() {
        return "OrderEditorRequest(context=" + context + ", template=" + template + ", issue=" + issue + ", oneClick=" + oneClick + ")";
    }
}
