/*
 * Binds one download row: a checkbox bound to isChecked, a progress label and a thumbnail. Percent
 * text is set on the entity before it is assigned to the binding, so the layout reads updated
 * values. Thumbnails come from the image itself, from the mp4 file, or, for finished .264 files,
 * from a cached .bmp. When that .bmp is missing, it is created through the view model's
 * generalImpl frame calls.
 */
package com.symetia.ft.mine.download_manage

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.symetia.ft.R
import com.symetia.ft.databinding.ItemDownloadingBinding
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.utils.ImageLoadUtil
import com.symetia.xview.adapter.CommonAdapterBinding
import com.symetia.xview.adapter.ViewHolderBinding
import java.io.File
import org.json.JSONObject

class DownloadManageAdapter : CommonAdapterBinding<DownloadManageEntity, ItemDownloadingBinding> {

    constructor(context: Context, mData: ArrayList<DownloadManageEntity>) : super(
        context,
        mData,
        R.layout.item_downloading
    ) {
    }

    override fun convert(
        helper: ViewHolderBinding<ItemDownloadingBinding>,
        item: DownloadManageEntity,
        position: Int
    ) {

        val binding: ItemDownloadingBinding? = DataBindingUtil.bind(helper.convertView)
        binding?.checkbox?.setOnCheckedChangeListener { buttonView, isChecked ->
            item.isChecked = isChecked
        }
        // An Error state replaces the percentage with the failed text and resets percentInt to 0.
        // Any other state formats percentInt, so 42 becomes "42%".
        if (item.downloadState == DownloadManageEntity.DownloadSate.Error) {
            item.percentString = context.getString(R.string.download_manage_failed)
            item.percentInt = 0
        } else {
            binding?.textProgress?.setText(item.percentString)

            item.percentString = item.percentInt.toString() + "%"
        }
        binding?.item = item
        if (item.isImage) {
            ImageLoadUtil.load(item.filePath, binding?.imgImage!!)

        } else {
            // Files still downloading get no thumbnail.
            if (item.filePath.endsWith(".mp4") && !item.isDownloading) {

                Glide.with(binding?.imgImage!!).load(File(item.filePath)).into(binding?.imgImage!!)
            } else if (item.filePath.endsWith(".264") && !item.isDownloading) {

                // Thumbnail for a .264 file is cached as a .bmp in the external cache dir
                val targetPath =
                    context.externalCacheDir?.absolutePath + File.separator + item.fileName.replace(
                        ".264",
                        ".bmp"
                    )
                // A cached bitmap ends the work early. For example, "a.264" is looked for as a.bmp
                // in the external cache dir.
                if (File(targetPath).exists()) {
                    ImageLoadUtil.load(targetPath, binding?.imgImage!!)

                    return
                }

                // Requires the adapter's context to be MainTabActivity. The cast throws otherwise.
                val viewModel = ViewModelProvider(context as MainTabActivity).get(
                    DownloadManageViewModel::class.java
                )


                // Grab a frame from the .264 file and write it out as the thumbnail
                val responseData = viewModel.generalImpl.get264FileFrameInfoPointer(item.filePath)
                // A nonzero error loads nothing and caches nothing, so the next convert tries
                // again.
                if (responseData.error == 0) {
                    val responseStr = responseData.responseStr
                    val jsonObject = JSONObject(responseStr).getJSONObject("RESPONSE")
                    // Only FRAME, LEN and PTRTYPE are checked. getInt throws a JSONException if
                    // ENCODERTYPE or VIDEOTYPE is missing.
                    if (jsonObject.has("FRAME") && jsonObject.has("LEN") && jsonObject.has("PTRTYPE")) {
                        val frameInfo = jsonObject.getLong("FRAME")
                        val len = jsonObject.getInt("LEN")
                        jsonObject.get("PTRTYPE")
                        val encoderType = jsonObject.getInt("ENCODERTYPE")
                        val videoType = jsonObject.getInt("VIDEOTYPE")

                        // Writes the frame to targetPath as the cached thumbnail, so later binds
                        // take the early-return path.
                        viewModel.generalImpl.getImageFromFreameInfoPointer(
                            targetPath,
                            frameInfo,
                            len,
                            encoderType,
                            videoType
                        )
                        // Releases the frame pointer once the image has been written. After that,
                        // the file on disk is the only copy used.
                        viewModel.generalImpl.releasePointer(frameInfo)
                        ImageLoadUtil.load(targetPath, binding?.imgImage!!)

                    }

                }

            }
        }
    }
}
