/*
 * Hosts three tab pages (monitor, alarm list and remote playback) in one container through the
 * child fragment manager, showing one at a time. The chosen tab lives in the global
 * DeviceConstant.manager_tab: tab clicks write it, and switchAddFragment reads it back when
 * doBusiness runs or an EventBus MsgEvent.AddManagerTab arrives. Each switch begins a fresh
 * transaction and reuses a cached or tag-found page, or makes a new one. showFragment then hides
 * the previous page, adds or shows the new one and commits. doBusiness must run first to set the
 * fragment manager.
 */
package com.symetia.ft.home.view

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import butterknife.OnClick
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.alarm.AlarmListFragment
import com.symetia.ft.base.BaseViewBindingFragment
import com.symetia.ft.databinding.FragmentManagerMainBinding
import com.symetia.ft.entity.MsgEvent
import com.symetia.ft.remote.RemotePlayListFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ManagerFragment : BaseViewBindingFragment<FragmentManagerMainBinding>() {
    /**
     * Child fragment manager, set once in doBusiness; while it is null, every transaction call
     * below is skipped by the safe calls.
     */
    private var mCfm: FragmentManager? = null
    /**
     * Page now shown in tab_container; showFragment hides it before showing another and then
     * replaces it with the new page.
     */
    private var mCurrentFragment: Fragment? = null
    /**
     * Transaction being built; each add method begins a new one, which showFragment fills and
     * commits.
     */
    private var mCft: FragmentTransaction? = null

    //1.监控界面
    private var monitorFragment: MonitorFragment? = null

    //2.报警界面
    private var alarmListFragment: AlarmListFragment? = null

    //3.远程界面
    private var remotePlayListFragment:RemotePlayListFragment?=null

    override fun initViews(view: View) {
        // Marks the monitor tab at first layout; doBusiness then re-marks the tabs to match the
        // stored tab.
        binding.rbManagerMonitor.setClickState(true)
    }

    /**
     * Clears the mark on all three tabs so the caller can mark exactly one.
     */
    private fun defaultSelected(){
        binding.rbManagerMonitor.setClickState(false)
        binding.rbManagerAlarm.setClickState(false)
        binding.rbManagerPlayback.setClickState(false)
    }

    @OnClick(R.id.rb_manager_monitor)
    fun monitor(view: View?){
        defaultSelected()
        // Storing the tab before switching lets switchAddFragment restore this page later, when
        // doBusiness runs again or an AddManagerTab event arrives.
        DeviceConstant.manager_tab = "monitor"
        binding.rbManagerMonitor.setClickState(true)
        addMonitorFragment()
    }

    @OnClick(R.id.rb_manager_alarm)
    fun alarm(view: View?){
        defaultSelected()
        DeviceConstant.manager_tab = "alarm"
        binding.rbManagerAlarm.setClickState(true)
        addAlarmListFragment()
    }

    @OnClick(R.id.rb_manager_playback)
    fun playback(view: View?){
        defaultSelected()
        DeviceConstant.manager_tab = "playback"
        binding.rbManagerPlayback.setClickState(true)
        addRemotePlayListFragment()
    }

    override fun doBusiness(context: Context) {
        if (mCfm == null) {
            mCfm = this@ManagerFragment.childFragmentManager
        }
        mCft = mCfm?.beginTransaction()
        registerEventBus()
        // Restores the stored tab only after the manager is set and the bus is registered.
        switchAddFragment()
    }

    private fun switchAddFragment(){
        // The stored string picks the page, and the same string is the fragment tag; e.g. "alarm"
        // adds or shows the AlarmListFragment and marks only the alarm tab. Any other value falls
        // back to the monitor page.
        when(DeviceConstant.manager_tab){
            "monitor"->{
                addMonitorFragment()
                defaultSelected()
                binding.rbManagerMonitor.setClickState(true)
            }
            "alarm"->{
                addAlarmListFragment()
                defaultSelected()
                binding.rbManagerAlarm.setClickState(true)
            }
            "playback"->{
                addRemotePlayListFragment()
                defaultSelected()
                binding.rbManagerPlayback.setClickState(true)
            }
            else->{
                addMonitorFragment()
                defaultSelected()
                binding.rbManagerMonitor.setClickState(true)
            }
        }
    }

    override fun getViewBinding(): FragmentManagerMainBinding {
        return FragmentManagerMainBinding.inflate(layoutInflater)
    }

    private fun addMonitorFragment(){
        mCft = mCfm?.beginTransaction()
        if (mCurrentFragment != null && mCft != null) {
            mCft?.hide(mCurrentFragment!!)
        }
        // Tries the cached field first, then a fragment the child manager already holds under the
        // tag, and only then a new one, so a page the manager holds is reused rather than added
        // again.
        if (monitorFragment == null) {
            monitorFragment = mCfm?.findFragmentByTag("monitor") as MonitorFragment?
            if (monitorFragment == null) monitorFragment = MonitorFragment()
        }
        monitorFragment?.let { it1 -> showFragment(it1,"monitor") }
    }


    private fun addAlarmListFragment() {
        mCft = mCfm?.beginTransaction()
        if (mCurrentFragment != null && mCft != null) {
            mCft?.hide(mCurrentFragment!!)
        }
        if (alarmListFragment == null) {
            // Same lookup order as the monitor page, keyed by "alarm".
            alarmListFragment = mCfm?.findFragmentByTag("alarm") as AlarmListFragment?
            if (alarmListFragment == null) alarmListFragment = AlarmListFragment()
        }
        alarmListFragment?.let { it1 -> showFragment(it1, "alarm") }
    }


    private fun addRemotePlayListFragment(){
        mCft = mCfm?.beginTransaction()
        if (remotePlayListFragment != null) {
            if (mCft != null) {
                mCft!!.hide(this.remotePlayListFragment!!)
            }
        }
        if (remotePlayListFragment == null) {
            // Same lookup order, keyed by "playback", the tab name used for this page.
            remotePlayListFragment = mCfm?.findFragmentByTag("playback") as RemotePlayListFragment?
            if (remotePlayListFragment == null) remotePlayListFragment = RemotePlayListFragment()
        }

        remotePlayListFragment?.let { it1 -> showFragment(it1,"playback") }
    }


    /**
     * Adds the page under its tag on first use and afterwards only shows it, so a hidden page
     * keeps its state across tab switches.
     */
    private fun showFragment(fragment: Fragment,fragmentTag:String){
        if (mCurrentFragment != null) {
            mCft?.hide(mCurrentFragment!!)
        }
        if (!fragment.isAdded) {
            mCft?.add(R.id.tab_container, fragment,fragmentTag)
        } else {
            mCft?.show(fragment)
        }
        // Recorded before the commit so the next switch knows which page to hide.
        mCurrentFragment = fragment
        // commitAllowingStateLoss lets a switch that happens after the state is saved, such as one
        // from a bus event, commit without throwing; the change may then be lost on restore.
        mCft?.commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerEventBus in doBusiness, so the bus stops calling addManagerTab once
        // the fragment is destroyed.
        unRegisterEventBus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addManagerTab(addManagerTab: MsgEvent.AddManagerTab){
        switchAddFragment()
    }

    override fun bindLayout(): Int {
       return R.layout.fragment_manager_main
    }
}
