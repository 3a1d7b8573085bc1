/*
 * Fills each row of the language list from a LanguageEntity, showing its text and a check icon
 * only on the selected row. The fragment redraws every row by toggling isChecked and calling
 * notifyDataSetChanged.
 */
package com.symetia.ft.mine.setting

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.symetia.ft.R
import com.symetia.ft.databinding.ItemLanguageBinding
import com.symetia.xview.adapter.CommonAdapterBinding
import com.symetia.xview.adapter.ViewHolderBinding

class LanguageAdapter constructor(
    context: Context, mData: ArrayList<LanguageEntity>
) : CommonAdapterBinding<LanguageEntity, ItemLanguageBinding>(context, mData, R.layout.item_language) {

    @SuppressLint("ResourceType")
    override fun convert(helper: ViewHolderBinding<ItemLanguageBinding>, item: LanguageEntity, position: Int) {
        val binding: ItemLanguageBinding? = DataBindingUtil.bind(helper.convertView)
        binding?.entity = item
        // Unchecked rows get a transparent color instead of an icon, so the image view stays in
        // place but looks empty; that color id is why the ResourceType lint check is suppressed.
        if (item.isChecked) {
            binding?.img?.setImageResource(R.drawable.ic_chosen)
        } else {
            binding?.img?.setImageResource(R.color.transparent)
        }
    }

}
