/*
 * Holds either a string resource id or a literal text, flagged by isRes, and turns it into display
 * text given an Android Context. Both kinds cross a Parcel as flag, id and nullable text, written
 * by writeToParcel and read back in that order by CREATOR. resolve hands the superclass a getter
 * that loads ids through getString.
 */
package com.fenvetro.aurora.mobile.android.presentation.utils.containers

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class StringContainer internal constructor(
    val isRes: Boolean,
    val resId: Int,
    val resObj: CharSequence?,
) : IndexOrKeyValue(isRes, resId, resObj), Parcelable {

    constructor(@StringRes value: Int) : this(true, value, null)

    /**
     * A literal text is stored with isRes false and -1 as the unused resource id.
     */
    constructor(value: CharSequence) : this(false, -1, value)

    override fun describeContents(): Int = 0

    class ParcelCreator : Parcelable.Creator<StringContainer> {

        override fun createFromParcel(parcelSource: Parcel): StringContainer {
            // Reads must follow writeToParcel's order of flag, id, then text, or every later field
            // is misread; any nonzero flag means a resource.
            val isRes = parcelSource.readInt()
            return StringContainer(
                isRes = isRes != 0,
                resId = parcelSource.readInt(),
                resObj = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcelSource)
            )
        }

        override fun newArray(size: Int): Array<StringContainer?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (isRes) 1 else 0)
            writeInt(resId)
            // A resource container passes a null resObj here.
            TextUtils.writeToParcel(resObj, dest, flags)
        }
    }

    fun resolve(context: Context): CharSequence {
        return super.resolve(ContextResolver(context))
    }

    // Resolves string resources through the context; a missing text becomes empty.
    private class ContextResolver(
        private val context: Context
    ) : IndexOrKeyValue.ValueGetter<CharSequence> {
        override fun getByIndex(index: Int): CharSequence {
            return context.getString(index)
        }

        override fun getByKey(key: CharSequence?): CharSequence {
            return nullToEmpty(key)
        }

        private fun nullToEmpty(charSequence: CharSequence?) = charSequence ?: ""
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StringContainer> = ParcelCreator()
    }
}
