/*
 * Shows the list of in-progress downloads and keeps it in step with an activity-scoped
 * DownloadManageViewModel and with EventBus progress events. The view model's LiveData drives edit
 * mode, select-all, delete-selected and list refreshes. Sticky TaskEntity events update each row's
 * percentage and path. The fragment and its DownloadManageAdapter share one arrayList, so every
 * change to it is followed by notifyDataSetChanged. EventBus registration is limited to the span
 * from onStart to onStop.
 */
package com.symetia.ft.mine.download_manage

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.socks.library.KLog
import com.symetia.ft.R
import com.symetia.ft.base.BaseNestViewBindingFragment
import com.symetia.ft.databinding.FragmentDownloadIngBinding
import com.symetia.ft.entity.MsgEvent
import com.symetia.ft.local_playback.TaskEntity
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DownloadIngFragment : BaseNestViewBindingFragment<FragmentDownloadIngBinding>() {
    /**
     * The adapter holds this same instance, so edits here show up after notifyDataSetChanged.
     */
    var arrayList = arrayListOf<DownloadManageEntity>()
    lateinit var viewModel: DownloadManageViewModel
    lateinit var downloadManageAdapter: DownloadManageAdapter
    /**
     * Starts at -1 so the first event, even at 0%, gets through. It holds the last value from any
     * task, not one per file.
     */
    var lastProgress = -1
    override fun getViewBinding(): FragmentDownloadIngBinding {

        return FragmentDownloadIngBinding.inflate(layoutInflater)
    }

    override fun bindLayout(): Int {
        return R.layout.fragment_download_ing
    }

    override fun initViews(contentView: View) {
        // Scoped to the activity, so sibling fragments observe the same LiveData. That is why the
        // select-all and delete handlers check isVisible.
        viewModel = ViewModelProvider(activity!!).get(
            DownloadManageViewModel::class.java
        )
        downloadManageAdapter = DownloadManageAdapter(context!!, arrayList)
        binding.listview.adapter = downloadManageAdapter
        binding.listview.setOnItemClickListener { parent, view, position, id ->

        }

    }

    override fun doBusiness(context: Context) {
        // Entering or leaving edit mode always clears every check, so a mode change starts with
        // nothing selected.
        viewModel.liveData_notifyEditCheck.observe(this, {
            for (entity in arrayList) {
                entity.showCheckBox = it

                entity.isChecked = false
            }
            downloadManageAdapter.notifyDataSetChanged()
        })

        viewModel.liveData_notifySelectAll.observe(this, {
            if (isVisible == false) return@observe
            // Inverts the group. If all three rows are checked, all become unchecked. If any row
            // is unchecked, all become checked. An empty list does nothing.
            var isAllSelected = true
            for (entity in arrayList) {
                if (!entity.isChecked) {
                    isAllSelected = false
                }
            }
            for (entity in arrayList) {
                entity.isChecked = !isAllSelected
            }
            downloadManageAdapter.notifyDataSetChanged()
        })
        viewModel.liveData_notifyDeleteSelected.observe(this, {
            if (isVisible == false) return@observe

            val tempArrayList = arrayListOf<DownloadManageEntity>()
            // Loops over a copy so that removing from arrayList does not shift the indices being
            // walked.
            tempArrayList.addAll(arrayList)
            for (i in 0 until tempArrayList.size) {
                val entity = tempArrayList[i]
                if (entity.isChecked) {
                    val file = File(entity.filePath)
                    // The extension picks which download to cancel: .264 is local and .mp4 is
                    // remote. The file is then deleted if it exists.
                    if (entity.filePath.endsWith(".264")) {
                        EventBus.getDefault().post(MsgEvent.CancelLocalDownload())
                    } else if (entity.filePath.endsWith(".mp4")) {
                        EventBus.getDefault().post(MsgEvent.CancelRemoteDownload())
                    }
                    if (file.exists()) {
                        file.delete()
                    }
                    arrayList.remove(entity)
                }
            }

            downloadManageAdapter.notifyDataSetChanged()
            if (arrayList.size == 0) {
                binding.layoutEmpty.layoutEmpty.visibility=View.VISIBLE
            } else {
                binding.layoutEmpty.layoutEmpty.visibility=View.GONE
            }
            // Posted even when no row was checked.
            EventBus.getDefault().post(MsgEvent.FileDeletedSuccess())

        })
        viewModel.liveData_getDowoloadingEntity.observe(this, {
            KLog.e("ai", "downloading List update")
            if (it==null){
                return@observe
            }
            KLog.e("ai", "downloading List size[" + it.size + "]")

            arrayList.clear()
            arrayList.addAll(it)
            downloadManageAdapter.notifyDataSetChanged()
            if (it.size == 0) {
                binding.layoutEmpty.layoutEmpty.visibility=View.VISIBLE
            } else {
                binding.layoutEmpty.layoutEmpty.visibility=View.GONE
            }
            // Clears the value once it has been used, so a later observer does not replay an old
            // list. The null check above absorbs the callback that this set triggers.
            viewModel.liveData_getDowoloadingEntity.setValue(null)

        })
    }

    /**
     * As a sticky subscriber, it receives the latest progress right away when onStart registers
     * it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLocalDownloadProgress(taskEntity: TaskEntity) {
        if (taskEntity.fileName.isNullOrEmpty()) return
        // Repeats are skipped. Events of 40 then 40 cause one update, and 40 then 41 cause two.
        if (taskEntity.progress == lastProgress) return
        lastProgress = taskEntity.progress
        KLog.e("ai", "download process : receive process file name " + taskEntity.fileName + " process:" + taskEntity.progress)
        for (entity in arrayList) {
            KLog.e("ai", "download process : for file name " + entity.fileName)

            if (entity.fileName == taskEntity.fileName) {
                entity.percentInt = taskEntity.progress
                entity.filePath = taskEntity.downloadFullPath
                downloadManageAdapter.notifyDataSetChanged()
            }
        }
        // When a download reaches 100, getAllFileEntity is called on the view model.
        if (taskEntity.progress == 100) {
            viewModel.getAllFileEntity()

        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Returns true at the first checked row and false for an empty list.
     */
    fun checkIsItemSelected(): Boolean {
        for (entity in arrayList) {
            if (entity.isChecked) {
                return true
            }
        }
        return false
    }
}
