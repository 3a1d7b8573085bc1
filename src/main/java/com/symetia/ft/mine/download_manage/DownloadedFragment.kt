/*
 * Shows finished downloads from the activity-scoped DownloadManageViewModel in a list. Tapping an
 * entry opens an image, H.264 or MP4 viewer through the parent fragment's navigation controller.
 * The ViewModel drives the list: edit-mode, select-all and delete signals change the checked flags
 * on arrayList before the adapter is refreshed, and each scan result replaces the list contents.
 * The observers rely on viewModel and downloadManageAdapter, both lateinit and set in initViews.
 */
package com.symetia.ft.mine.download_manage

import android.content.Context
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.symetia.ft.R
import com.symetia.ft.base.BaseNestViewBindingFragment
import com.symetia.ft.databinding.FragmentDownloadIngBinding
import com.symetia.ft.entity.MsgEvent
import java.io.File
import org.greenrobot.eventbus.EventBus

class DownloadedFragment :
    BaseNestViewBindingFragment<FragmentDownloadIngBinding>() {

    /**
     * The adapter holds this same list instance, so it is changed in place and never reassigned.
     */
    var arrayList = arrayListOf<DownloadManageEntity>()
    lateinit var downloadManageAdapter: DownloadManageAdapter
    lateinit var viewModel: DownloadManageViewModel

    override fun getViewBinding(): FragmentDownloadIngBinding {
        return FragmentDownloadIngBinding.inflate(layoutInflater)
    }


    override fun bindLayout(): Int {
          return R.layout.fragment_download_ing
    }

    override fun initViews(view: View) {
        // The ViewModel is scoped to the activity, so this fragment shares one instance with
        // anything else that obtains it from the same activity.
        viewModel =
            ViewModelProvider(activity!!).get(DownloadManageViewModel::class.java)

        downloadManageAdapter = DownloadManageAdapter(activity!!, arrayList)
        binding.listview.adapter = downloadManageAdapter

        binding.listview.onItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {

                    // The tapped entry is stored in the ViewModel before navigating, and the
                    // viewer is chosen by the extension of the raw file name.
                    viewModel.currentDownloadedItem = arrayList[position]

                    val fileName = arrayList[position].fileName

                    if (fileName.endsWith(".png") || fileName.endsWith("bmp") || fileName.endsWith("jpg")) {
                        //图片查看界面
                        parentFragment?.run {
                            findNavController()
                                ?.run {
                                    navigate(R.id.landImageFragment)
                                }
                        }
                    } else if (fileName.endsWith(".264")) {
                        //h264文件播放界面
                        parentFragment?.run {
                            findNavController()
                                ?.run {
                                    navigate(R.id.landDownloadedVideoFragment)
                                }
                        }
                    } else if (fileName.endsWith(".mp4")) {
                        parentFragment?.run {
                            findNavController()
                                ?.run {
                                    navigate(R.id.landDownloadedMp4VideoFragment)
                                }
                        }
                    }
                }
            }
    }



    override fun doBusiness(mContext: Context) {

        //通知编辑选择框
        viewModel.liveData_notifyEditCheck.observe(this) {

            // Turning edit mode on or off also clears every check.
            arrayList.forEach { down ->
                down.showCheckBox = it
                down.isChecked = false
            }
            downloadManageAdapter.notifyDataSetChanged()
        }

        //通知全选
        viewModel.liveData_notifySelectAll.observe(this) {

            //如果在前台
            if (isVisible) {
                // This runs only when the fragment is visible. Select-all toggles: if every entry
                // is checked, all are unchecked; otherwise all are checked. For example, two of
                // three checked gives three checked.
                var isAllSelected = true
                arrayList.forEach { down ->
                    if (!down.isChecked) {
                        isAllSelected = false
                    }
                }

                arrayList.forEach { down ->
                    down.isChecked = !isAllSelected
                }

                downloadManageAdapter.notifyDataSetChanged()
            }

        }

        //通知删除选择的
        viewModel.liveData_notifyDeleteSelected.observe(this) {



            // The copy lets entries leave arrayList while the indices still walk the original
            // order. The range end is fixed before the loop starts, so removals do not shorten it.
            val tempArrayList = ArrayList(arrayList)

            for (i in 0.until(arrayList.size)) {
                val down = tempArrayList[i]
                if (down.isChecked) {
                    val file = File(down.filePath)
                    if (file.exists()) {
                        // The file on disk is deleted first; an entry whose file is already
                        // missing is simply removed from the list.
                        file.delete()
                    }
                    arrayList.remove(down)
                }
            }
            downloadManageAdapter.notifyDataSetChanged()


            if(arrayList.size == 0){
                binding.layoutEmpty.layoutEmpty.visibility = View.VISIBLE
            }else{
                binding.layoutEmpty.layoutEmpty.visibility = View.GONE
            }
            // This is posted after every delete signal, even when nothing was checked.
            EventBus.getDefault().post(MsgEvent.FileDeletedSuccess())

        }

        //已下载
        viewModel.liveData_getDowoloadedEntity.observe(this) {

            // Null is the cleared state written at the end of this observer, so it is ignored.
            if(it == null)  return@observe

            // The contents are copied into the adapter's list instead of swapping references. The
            // value is then reset to null so that a later observer registration does not receive
            // the same scan again.
            arrayList.clear()
            arrayList.addAll(it)
            downloadManageAdapter.notifyDataSetChanged()


            if(it.size == 0) binding.layoutEmpty.layoutEmpty.visibility = View.VISIBLE
            else  binding.layoutEmpty.layoutEmpty.visibility = View.GONE

            // clear live data
            viewModel.liveData_getDowoloadedEntity.value = null
        }
    }


    /**
     * Returns true at the first checked entry; an empty list, or one with nothing checked, gives
     * false.
     */
    fun checkIsItemSelected(): Boolean {
        arrayList.forEach { item ->
            if (item.isChecked) {
                return true
            }
        }
        return false
    }

}
