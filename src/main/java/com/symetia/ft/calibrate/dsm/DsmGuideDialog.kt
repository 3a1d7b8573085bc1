/*
 * Shows a three-page image guide for where the camera can be mounted, paged with arrow buttons or
 * by swiping. A ViewPager2 backed by a small image adapter shows the pictures, and a page-change
 * callback keeps two text views and a row of radio buttons in step with the current page. The
 * dialog window is sized from the screen's display metrics before the content view is set.
 */
package com.symetia.ft.calibrate.dsm

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.symetia.ft.FTVersionApp
import com.symetia.ft.R
import com.symetia.ft.databinding.DsmGuidDialogBinding
import com.symetia.ft.databinding.ItemImageviewBinding
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.utils.ScreenUtil

class DsmGuideDialog:DialogFragment() {
    /**
     * Set in onCreateDialog and cleared in onDestroyView; the click listeners and page callback
     * use it only through the apply block.
     */
    var binding:DsmGuidDialogBinding?=null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        ScreenUtil.setCustomDensityByShortEdge(activity, FTVersionApp.getInstance())
        val dialog = Dialog(context!!, R.style.dialog)
        binding = DsmGuidDialogBinding.inflate(LayoutInflater.from(context))
        binding?.apply {
            imgBack.setOnClickListener {
                dismiss()
            }
            imgLeft.setOnClickListener {
                // The left arrow does nothing on the first page.
                if (viewPager.currentItem == 0) return@setOnClickListener
                viewPager.setCurrentItem(viewPager.currentItem-1, true)
            }
            imgRight.setOnClickListener {
                // The fixed 2 is the last index of the three images in imageIds, so it must change
                // if pages are added or removed.
                if(viewPager.currentItem==2) return@setOnClickListener
                viewPager.setCurrentItem(viewPager.currentItem+1, true)
            }
            viewPager.adapter= ViewpagerAdaper()
            // Fires for arrow clicks and for swipes alike, so the caption and radio selection
            // follow the page however it was changed.
            viewPager.registerOnPageChangeCallback(object:ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Positions outside 0..2 leave the texts and radios unchanged.
                    when(position){
                        0->{
                            text2.setText(R.string.dsm_setup_instrument_desk)
                            text3.setText(R.string.dsm_setup_front_describe)
                            radio1.isChecked=true
                        }
                        1->{
                            text2.setText(R.string.dsm_setup_left_A_column)
                            text3.setText(R.string.dsm_setup_left_describe)
                            radio2.isChecked=true
                        }
                        2->{
                            text2.setText(R.string.dsm_setup_right_A_column)
                            text3.setText(R.string.dsm_setup_right_describe)
                            radio3.isChecked=true
                        }
                    }
                }
            })
        }
        // Sizes the window to two thirds of the screen width and three quarters of its height,
        // e.g. 1920x1080 gives 1280x810; assigning the attributes back to the window applies them.
        dialog.window!!.attributes.apply {
            val screenWidth=resources.displayMetrics.widthPixels
            val screenHeight=resources.displayMetrics.heightPixels
            width=(screenWidth *2f/3).toInt()
            height=(screenHeight*3f/4).toInt()
            dialog.window!!.attributes=this
        }
        dialog.setContentView(binding!!.root)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding=null
    }

    /**
     * Runs before onCreateDialog in the fragment lifecycle, so the language is set before any
     * string is inflated.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        FtUtils.changeLanguage(context)
    }

    private class ViewpagerAdaper(): RecyclerView.Adapter<ViewpagerAdaper.ImageViewHolder>() {
        /**
         * Array order sets page order: 0 front, 1 left, 2 right, matching the cases in
         * onPageSelected.
         */
        var imageIds:Array<Int> = arrayOf(R.drawable.bg_dsm_positive,R.drawable.bg_dsm_left,R.drawable.bg_dsm_right)
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ImageViewHolder {
            val binding=ItemImageviewBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return ImageViewHolder(binding.root)
        }

        override fun onBindViewHolder(
            holder: ImageViewHolder,
            position: Int
        ) {
            // The position indexes imageIds directly; getItemCount keeps it within range.
            holder.imageView.setImageResource(imageIds[position])
        }

        override fun getItemCount(): Int {
            return imageIds.size
        }

        /**
         * Looks the ImageView up once per holder, so binding only swaps the drawable.
         */
        class ImageViewHolder(item:View):RecyclerView.ViewHolder(item) {
            var imageView:ImageView
            init {
                imageView=item.findViewById(R.id.imageview)
            }
        }

    }

}
