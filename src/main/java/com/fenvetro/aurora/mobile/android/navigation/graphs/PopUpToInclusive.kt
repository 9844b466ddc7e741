/*
 * Pop-up setting that removes the target destination itself as well as every entry above it.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.apply { inclusive = true }
    }
}
