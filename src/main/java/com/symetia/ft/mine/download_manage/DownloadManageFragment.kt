/*
 * Shows a download manager with two tabs, "downloading" and "downloaded". Each tab is a child
 * fragment placed in the same container, and switching tabs hides the current child and shows the
 * chosen one. An activity-scoped DownloadManageViewModel carries signals to the children through
 * LiveData (edit mode, select all, delete selected) and supplies file lists that set the counts in
 * the tab labels. initViews gets the view model, registers for EventBus, adds both children
 * hidden, then clicks the remembered tab. doBusiness loads the files and observes the lists.
 * EventBus events about deleted files or a reload request load the lists again.
 */
package com.symetia.ft.mine.download_manage

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.socks.library.KLog
import com.symetia.ft.CommonDialogFragment
import com.symetia.ft.R
import com.symetia.ft.base.BaseNestDataBindingFragment
import com.symetia.ft.databinding.FragmentDownloadManageBinding
import com.symetia.ft.entity.MsgEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DownloadManageFragment : BaseNestDataBindingFragment<FragmentDownloadManageBinding>() {
    /**
     * The child now on screen. It is null until the first show call, so that first call hides
     * nothing.
     */
    var currentFragment: Fragment? = null
    lateinit var downloadIngFragment: DownloadIngFragment
    lateinit var downloadedFragment: DownloadedFragment
    /**
     * Obtained from the activity's ViewModelProvider, so it lives as long as the activity rather
     * than this fragment.
     */
    lateinit var viewModel: DownloadManageViewModel

    override fun bindLayout(): Int = R.layout.fragment_download_manage


    override fun initViews(view: View) {
        // The !! throws if the fragment is not attached to an activity.
        viewModel =
            ViewModelProvider(activity!!).get(
                DownloadManageViewModel::class.java
            )
        // Paired with unRegisterEventBus in onDestroy.
        registerEventBus()
        initFragment()
        binding.apply {
            textTab1.setOnClickListener(onClickListener)
            textTab2.setOnClickListener(onClickListener)
            imgBack.setOnClickListener(onClickListener)
            btnAll.setOnClickListener(onClickListener)
            btnDelete.setOnClickListener(onClickListener)
            // Toggling the edit switch shows or hides the bottom action bar and posts the new
            // state. postValue delivers it later on the main thread.
            textEdit.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
                    binding.showBottomLayout = p1
                    viewModel.liveData_notifyEditCheck.postValue(p1)
                }
            })
        }
        // performClick goes through onClickListener, so the remembered flag, the tab label and the
        // visible child all change together. This must follow initFragment, because show needs the
        // child instances to exist.
        if (Static_InDownloadingTab) {
            binding.textTab1.performClick()
        } else {
            binding.textTab2.performClick()
        }
    }

    override fun doBusiness(context: Context) {
        // Observers are attached after the load starts; LiveData still delivers the latest value
        // once this fragment is started.
        viewModel.getAllFileEntity()
        viewModel.liveData_getDowoloadingEntity.observe(
            this,
            Observer<ArrayList<DownloadManageEntity>?> { data ->
                KLog.e("ai", "downloading COUNT update")
                // A null list leaves the label as it was.
                data ?: return@Observer
                KLog.e("ai", "downloading COUNT size[" + data.size + "]")
                binding.apply {
                    // The list size fills the number placeholder in the string resource; three
                    // items put 3 into the text.
                    textTab1.setText(
                        String.format(
                            resources.getString(R.string.my_download_manage_downloading_count),
                            data.size
                        )
                    )
                }
            })
        viewModel.liveData_getDowoloadedEntity.observe(
            this,
            Observer<ArrayList<DownloadManageEntity>?> { data ->
                data ?: return@Observer
                binding.apply {
                    textTab2.setText(
                        String.format(
                            resources.getString(R.string.my_download_manage_downloaded_count),
                            data.size
                        )
                    )
                }

            })
    }

    /**
     * After a deletion the lists are loaded again, which refreshes both tab counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun fileDeleted(fileDeletedSuccess: MsgEvent.FileDeletedSuccess) {
        viewModel.getAllFileEntity()
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterEventBus()
    }

    private fun initFragment() {
        // The isInitialized checks keep the existing instances when views are rebuilt, and isAdded
        // avoids adding the same child twice.
        if (!this::downloadIngFragment.isInitialized)
            downloadIngFragment = DownloadIngFragment()
        if (!this::downloadedFragment.isInitialized)
            downloadedFragment = DownloadedFragment()
        val beginTransaction = childFragmentManager.beginTransaction()
        if (!downloadIngFragment.isAdded)
            beginTransaction.add(R.id.framelayout, downloadIngFragment, "Downloading")
        if (!downloadedFragment.isAdded)
            beginTransaction.add(R.id.framelayout, downloadedFragment, "Downloaded")
        // Both children start hidden, so nothing shows until a tab click calls show.
        beginTransaction.hide(downloadedFragment)
        beginTransaction.hide(downloadIngFragment)
        // commitNow applies the transaction at once, so isAdded is already true when show runs
        // right after.
        beginTransaction.commitNow()
    }

    fun show(fragment: Fragment, tag: String) {
        val beginTransaction = childFragmentManager.beginTransaction()
        // If the current child is also the one requested, hide and show run in the same
        // transaction and it stays visible.
        currentFragment?.apply {
            beginTransaction.hide(currentFragment as Fragment)
        }
        if (!fragment.isAdded) {
            beginTransaction.add(R.id.framelayout, fragment, tag)
        }
        beginTransaction.show(fragment).commitNow()
        currentFragment = fragment
    }

    companion object {
        // download manage fragment 内 上次打开要进入的tab , 程序运行期间有效
        var Static_InDownloadingTab = true
    }

    private val onClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            val id = v.id
            when (id) {
                binding.imgBack.id -> {
                    findNavController().navigateUp()
                }
                binding.textTab1.id -> {
                    Static_InDownloadingTab = true
                    binding.setInDownloadingLable(true)
                    show(downloadIngFragment, "Downloading")
                }
                binding.textTab2.id -> {
                    Static_InDownloadingTab = false
                    binding.setInDownloadingLable(false)
                    show(downloadedFragment, "Downloaded")
                }
                binding.btnAll.id -> {
                    viewModel.liveData_notifySelectAll.postValue(null)
                }
                binding.btnDelete.id -> {

                    var hasSeletedItem: Boolean = false
                    // Only the visible child is asked for a selection. If neither is visible, the
                    // result stays false and the toast appears.
                    if (downloadedFragment.isVisible) {
                        hasSeletedItem = downloadedFragment.checkIsItemSelected()
                    } else if (downloadIngFragment.isVisible) {
                        hasSeletedItem = downloadIngFragment.checkIsItemSelected()
                    }

                    if (!hasSeletedItem) {
                        var tip = getString(R.string.download_no_item_selected_tip)
                        showToast(tip)
                        return
                    }

                    var commonDialogFragment = CommonDialogFragment()
                    commonDialogFragment.setTitle(
                        getString(R.string.my_download_manage_delete_confirm)
                    )
                    commonDialogFragment.setContent(getString(R.string.comfirm_delete_tip))
                    commonDialogFragment.setClickListener(object :
                        CommonDialogFragment.MyDialogClickListener {
                        // Unchecking textEdit fires its checked listener, which hides the bottom
                        // bar and posts false as the edit state.
                        override fun onConfirm() {
                            viewModel.liveData_notifyDeleteSelected.postValue(null)
                            binding.textEdit.setChecked(false)
                        }

                        override fun onCancel() {
                            commonDialogFragment.dismiss()
                        }

                    })
                    commonDialogFragment.show(childFragmentManager, "dialog")
                }
            }
        }

    }
    /**
     * Because the subscription is sticky, a reload event posted before this fragment registered is
     * delivered when it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun reLoadAllDownLoadFiles(reLoadAllDownLoadFiles: MsgEvent.ReLoadAllDownLoadFiles) {
        KLog.e("ai" , "download process : reLoadAllDownLoadFiles")
        viewModel.getAllFileEntity()
    }



}
