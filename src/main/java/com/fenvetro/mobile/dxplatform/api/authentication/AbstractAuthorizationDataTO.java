package com.fenvetro.mobile.dxplatform.api.authentication;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public abstract class AbstractAuthorizationDataTO extends BaseTransferObject {

    public AbstractAuthorizationDataTO() {
    }
}
