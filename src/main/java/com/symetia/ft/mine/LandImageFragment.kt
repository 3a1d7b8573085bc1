/*
 * Shows a downloaded file's image full-screen in landscape, taking the item from a
 * DownloadManageViewModel scoped to the host activity, so another screen must set
 * currentDownloadedItem before navigating here. The back icon returns the screen to portrait and
 * then pops the navigation stack.
 */
package com.symetia.ft.mine

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.symetia.ft.R
import com.symetia.ft.base.BaseNestViewBindingFragment
import com.symetia.ft.databinding.FragmentLandImageBinding
import com.symetia.ft.mine.download_manage.DownloadManageViewModel
import com.symetia.ft.utils.ImageLoadUtil

class LandImageFragment : BaseNestViewBindingFragment<FragmentLandImageBinding>() {

    lateinit var viewModel: DownloadManageViewModel

    override fun bindLayout() = R.layout.fragment_land_image

    override fun getViewBinding() = FragmentLandImageBinding.inflate(layoutInflater)

    override fun initViews(root: View) {
        // The model is scoped to the activity rather than this fragment, so it is the instance the
        // previous screen filled in; a detached fragment throws here.
        viewModel = ViewModelProvider(
            (activity ?: throw NullPointerException())
        )[DownloadManageViewModel::class.java]


        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        binding.imgBack1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                findNavController().navigateUp()
            }
        })


        binding.textName.text = viewModel.currentDownloadedItem?.title ?: ""
        // A null title only shows as empty text, but a null item throws here, so the item is
        // required.
        ImageLoadUtil.load(
            (viewModel.currentDownloadedItem ?: throw NullPointerException()).filePath,
            binding.imageview
        )
    }

    override fun doBusiness(context: Context) {
    }

}
