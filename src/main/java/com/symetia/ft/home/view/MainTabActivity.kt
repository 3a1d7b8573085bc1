/*
 * Hosts the main screen: a navigation host plus a three-tab bottom bar whose fragments are swapped
 * by hand with hide/show transactions. doBusiness picks the mode. The remote-login path restores
 * credentials from preferences, starts DownLoadService, watches connectivity, wires the view
 * models and EventBus, then shows the home tab; otherwise it navigates straight to the
 * single-device connection screen. Token failures, login errors, account invalidation and back
 * presses on top-level tabs all post MsgEvent.Logout, which logout handles by resetting
 * DeviceConstant state and returning to LoginGuideActivity. Every tab method shares mCfm, mCft and
 * mCurrentFragment, so each switch must begin a fresh transaction before showFragment commits it.
 */
package com.symetia.ft.home.view

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.NetworkInfo
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import butterknife.OnClick
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.symetia.ft.DeviceConstant
import com.symetia.ft.R
import com.symetia.ft.base.BaseActivity
import com.symetia.ft.entity.MsgEvent
import com.symetia.ft.home.viewmodel.MainViewModel
import com.symetia.ft.login.view.LoginGuideActivity
import com.symetia.ft.login.viewmodel.LoginViewModel
import com.symetia.ft.mine.setting.UpgradeDialog
import com.symetia.ft.network.HttpApi
import com.symetia.ft.service.DownLoadService
import com.symetia.ft.utils.FtUtils
import com.symetia.ft.utils.LogManager
import com.symetia.ft.utils.SharedPreferencesUtil
import com.symetia.ft.utils.StatusBarUtil
import com.symetia.ft.view.TabView
import com.symetia.ibase.utils.StringUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.URL
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainTabActivity : BaseActivity() {

    /**
     * Each tab fragment is created at most once per activity instance and then reused by hiding
     * and showing it, so its view state survives tab switches.
     */
    private var homeFragment: HomeFragment?=null
    private var managerFragment: ManagerFragment?=null
    private var mineFragment:MineFragment?=null


    private var mCfm: FragmentManager? = null
    /**
     * Shared by every tab method. A transaction can be committed only once, so each switch starts
     * a new one before showFragment.
     */
    private var mCft: FragmentTransaction? = null
    /**
     * The fragment shown last; it is hidden at the start of the next switch so only one tab is
     * visible at a time.
     */
    private var mCurrentFragment: Fragment? = null
    private var mMainViewModel: MainViewModel?=null
    private var mLoginViewModel: LoginViewModel?=null
    /**
     * Read from the launching intent in doBusiness before remoteLogin calls initViewModel, which
     * decides from it whether to check the token first.
     */
    private var isAutoLogin = false
    var companyId=0
    lateinit var navController: NavController

    private fun initViewModel() {
        mMainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        mLoginViewModel=ViewModelProvider(this).get(LoginViewModel::class.java)

        // Keeps the language map only when it has entries, so an empty or failed response does not
        // wipe the copy already held in DeviceConstant.
        mMainViewModel?.mLanguageLiveData?.observe(this, Observer { languageMap ->
            if (languageMap == null || languageMap.isEmpty()) return@Observer
            DeviceConstant.mAlarmLanguageMap = HashMap(languageMap)
        })
        // Each observer resets its LiveData to null after handling a value. The null guard at the
        // top skips the callback that reset triggers, and a value is not shown twice when the
        // observer is attached again.
        mMainViewModel?.mErrorCodeLiveData?.observe(this, Observer { errorMsg ->
            if (mMainViewModel?.mErrorCodeLiveData?.value == null) return@Observer
            showToast(if (errorMsg.isNullOrEmpty()) getString(R.string.common_network_error_tip) else errorMsg)
            mMainViewModel?.mErrorCodeLiveData?.value=null
        })
        // Any login error is treated as a lost session: after the toast, Logout ends it.
        mLoginViewModel?.mErrorCodeLiveData?.observe(this, Observer { errorMsg ->
           dismissLoadingProgress()
            if (mLoginViewModel?.mErrorCodeLiveData?.value==null) return@Observer
            showToast(if (errorMsg.isNullOrEmpty()) getString(R.string.common_network_error_tip) else errorMsg)
            dismissLoadingProgress()
            EventBus.getDefault().post(MsgEvent.Logout())
            mLoginViewModel?.mErrorCodeLiveData?.value=null
        })

        // When a token check runs, the language map is requested only after it succeeds; a false
        // result logs out instead.
        mLoginViewModel?.examineTokenLiveData?.observe(this, Observer { isSuccess ->
            dismissLoadingProgress()
            if (mLoginViewModel?.examineTokenLiveData?.value==null) return@Observer

            if (isSuccess==false) {
                EventBus.getDefault().post(MsgEvent.Logout())
            }else{
                mMainViewModel?.getLanguage(FtUtils.getLanguage())
            }
            mLoginViewModel?.examineTokenLiveData?.value=null

        })
        // Auto login validates the stored token under a loading spinner, and the
        // examineTokenLiveData observer then loads the language. A manual login loads the language
        // directly.
        if (isAutoLogin){
            showLoadingProgress()
            mLoginViewModel?.examineToken(DeviceConstant.token)
        }else {
            mMainViewModel?.getLanguage(FtUtils.getLanguage())
        }


        // The update dialog appears only when the reported code is numerically larger than the
        // constant and preferences do not mark that constant as already alarmed.
        mLoginViewModel?.liveData_gotAppNewVersionInfo?.observe(this, Observer { newVersionEntity ->
            if (newVersionEntity==null) return@Observer
            val newVersion = newVersionEntity.versionCode
            if (newVersion.isNullOrEmpty()) return@Observer
            // version code the reported version is compared with
            val isNewVersionAlarmed =
                SharedPreferencesUtil.getInstance()
                    ?.isNewVersionAlarmed(2021071401.toString()) ?: false

            if (newVersion.toLong() > 2021071401L && !isNewVersionAlarmed) {
                showUpdateDialog()
            }
            mLoginViewModel?.liveData_gotAppNewVersionInfo?.value = null
        })
        // Requested last, after every observer above is registered.
        mLoginViewModel?.getAppNewVersionInfo()
    }


    override fun initViews(view: View) {
        StatusBarUtil.setStatusColor(this, false, true, R.color.white)
        navController = findNavController(R.id.nav_host_fragment)

        // The host fragment's child manager backs the custom navigator. It is added to the
        // provider before setGraph, so the navigator is available when the graph is set.
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val navigator = FixFragmentNavigator(this, fragment!!.childFragmentManager, fragment.id)
        navController.navigatorProvider.addNavigator(navigator)
        navController.setGraph(R.navigation.mobile_navigation)

        // Only in remote mode does the bottom bar follow the destination: visible on the three
        // top-level destinations, hidden on every other screen.
        if (DeviceConstant.isRemoteLogin) {
            navController.addOnDestinationChangedListener { _, destination, _ ->
                when (destination.id) {
                    R.id.navigation_home, R.id.navigation_manager, R.id.navigation_mine -> showBottomNavigationView()
                    else -> hideBottomNavigationView()
                }

            }
            findViewById<TabView>(R.id.rb_home).selectedState()
        }

    }

    override fun bindLayout(): Int {
        return R.layout.activity_home_new
    }

    override fun doBusiness(context: Context) {

        isAutoLogin = intent.getBooleanExtra("isAutoLogin", false)

        // Remote mode builds the tab UI; otherwise only the navigation graph is used, starting at
        // the connection screen, from which back finishes the activity.
        if (DeviceConstant.isRemoteLogin) {
            remoteLogin()
        } else {
            navController.navigate(R.id.singleDeviceConnectFragment)
        }
    }



    private fun remoteLogin() {

        // A missing stored login leaves token and userId empty instead of null.
        val loginResult = SharedPreferencesUtil.getInstance()?.loginResult
        DeviceConstant.token = loginResult?.token ?: ""
        DeviceConstant.userId = loginResult?.userId ?:""
        val loginParam = SharedPreferencesUtil.getInstance()?.loginParam
        // Falls back to the account when the stored user name is empty.
        DeviceConstant.appLoginUserName=if (StringUtils.isEmpty(loginResult?.userName)) loginResult?.account  .toString() else loginResult?.userName.toString()
        val appLoginIP = loginParam?.address?.split(":")?.get(0) ?: ""
        DeviceConstant.appLoginIP = appLoginIP

        //启动后台服务
        startService(Intent(this, DownLoadService::class.java))
        observeNetworkConnected()
        // Must run after the fields above are set, because an auto login sends
        // DeviceConstant.token for checking.
        initViewModel()
        registerEventBus()
        // The manager is cached once, and every tab switch starts its transaction from it.
        if (mCfm == null) {
            mCfm = supportFragmentManager
        }
        mCft = mCfm?.beginTransaction()
        addHomeFragment()
    }

    private fun addHomeFragment() {

        // Begins the transaction that showFragment commits.
        mCft = mCfm?.beginTransaction()

        if (mCurrentFragment != null) {
            mCft?.hide(mCurrentFragment!!)
        }

        // On the first visit the fragment manager is searched by tag first, so a fragment it
        // already holds is reused instead of adding a duplicate.
        if (homeFragment == null) {
            homeFragment = mCfm?.findFragmentByTag("home") as HomeFragment?
                    ?: HomeFragment()
        }
        homeFragment?.let { showFragment(it,"home") }
    }

    /**
     * Public so callers outside the tab bar can open this tab. With isClickTab false and the
     * fragment already created, an AddManagerTab event notifies it; the first creation sends
     * nothing.
     */
    fun addManagerFragment(isClickTab:Boolean) {

        mCft = mCfm?.beginTransaction()
        // Selects the vehicle tab itself, since it can be called without a tab click.
        defaultAllState()
        findViewById<TabView>(R.id.rb_vehicle).selectedState()

        if (mCurrentFragment != null) {
            mCft?.hide(mCurrentFragment!!)
        }

         if (managerFragment == null) {
             managerFragment = mCfm?.findFragmentByTag("manager") as ManagerFragment?
                     ?: ManagerFragment()
         }else if (!isClickTab) {
             // opened without a tab click: notify the existing manager fragment
             EventBus.getDefault().post(MsgEvent.AddManagerTab())
         }


        managerFragment?.let { showFragment(it,"manager") }
    }

    private fun addMineFragment() {

        mCft = mCfm?.beginTransaction()

        if (mCurrentFragment != null) {
            mCft?.hide(mCurrentFragment!!)
        }


        if (mineFragment == null) {
            mineFragment = mCfm?.findFragmentByTag("mine") as MineFragment?
                    ?: MineFragment()
        }
        mineFragment?.let { showFragment(it,"mine") }
    }






    /**
     * Each tab handler clears all three tab states, selects its own tab, then swaps the fragment.
     */
    @OnClick(R.id.rb_home)
    fun addHomeTab(view:View) {
        defaultAllState()
        findViewById<TabView>(R.id.rb_home).selectedState()
        addHomeFragment()
    }
    @OnClick(R.id.rb_vehicle)
    fun addVehicleTab(view:View) {
        defaultAllState()
        findViewById<TabView>(R.id.rb_vehicle).selectedState()
        addManagerFragment(true)
    }

    @OnClick(R.id.rb_mine)
    fun addMineTab(view:View) {
        defaultAllState()
        findViewById<TabView>(R.id.rb_mine).selectedState()
        addMineFragment()
    }


    private fun defaultAllState() {
        findViewById<TabView>(R.id.rb_home).defaultState()
        findViewById<TabView>(R.id.rb_vehicle).defaultState()
        findViewById<TabView>(R.id.rb_mine).defaultState()
    }

    /**
     * The fragment is added under its tag the first time and only shown after that. The tag is
     * what later findFragmentByTag lookups use.
     */
    private fun showFragment(fragment: Fragment,fragmentTag:String) {
        if (mCurrentFragment != null) {
            mCft?.hide(mCurrentFragment!!)
        }

        if (!fragment.isAdded) {
            mCft?.add(R.id.nav_host_fragment, fragment,fragmentTag)

        } else {
            mCft?.show(fragment)
        }
        mCft?.commit()
        // Updated after the commit so the next switch hides this fragment.
        mCurrentFragment = fragment
    }

    override fun onResume() {
        super.onResume()
        // Forces portrait on every resume, undoing any landscape setting left by a full-screen
        // destination.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    override fun onBackPressed() {
        val navController = findNavController(R.id.nav_host_fragment)
        // The reaction depends on the current destination. Full-screen landscape screens pop and
        // return to portrait; top-level tabs log out; the connection screen finishes the activity.
        when (navController.currentDestination?.id) {
            R.id.landImageFragment -> {
                super.onBackPressed()
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
            R.id.landDownloadedVideoFragment -> {
                super.onBackPressed()
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
            R.id.remotePlaybackDetailFragment,
            R.id.AlarmDetailFragment,
            R.id.playbackDetailFragment ->{
                // While in landscape the first back press only rotates to portrait, and a second
                // press pops the screen.
                if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                } else {
                    super.onBackPressed()
                }

                // Read after the pop: if the user is back on the preview screen, its map of
                // vehicles is refreshed.
                val currentDestination = navController.currentDestination
                if (currentDestination?.id == R.id.previewFragment) {
                    EventBus.getDefault().post(MsgEvent.RefreshVehicleInMap())
                }

            }
            R.id.previewFragment -> {
                if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                } else {
                    super.onBackPressed()
                }
                // Posted on every back press here, including one that only rotates the screen.
                EventBus.getDefault().post(MsgEvent.RefreshVehicleInMap())

            }

            R.id.singleDeviceConnectFragment -> {
                this.finish()
            }

            R.id.navigation_home,R.id.navigation_manager,R.id.navigation_mine -> {
                EventBus.getDefault().post(MsgEvent.Logout())
            }
            else -> {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                super.onBackPressed()
            }

        }


    }

    fun hideBottomNavigationView() {
        findViewById<LinearLayout>(R.id.group_bottom_navigation).visibility = View.GONE
    }

    fun showBottomNavigationView() {
        findViewById<LinearLayout>(R.id.group_bottom_navigation).visibility = View.VISIBLE
    }

    private fun observeNetworkConnected() {
        val disposable = ReactiveNetwork
                .observeNetworkConnectivity(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On connect, reachability of the server is probed off the main thread and the
                    // result is posted. A disconnect posts false at once.
                    if (it.state() == NetworkInfo.State.CONNECTED) {
                        LogManager.d("\u68c0\u6d4b\u5230\u7f51\u7edc\u5df2\u8fde\u63a5")

                        Observable.fromCallable { isAvailable()}
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    // Sticky, so a subscriber registered later still receives the
                                    // latest connectivity state.
                                    EventBus.getDefault().postSticky(MsgEvent.ObserveNetworkConnected(it))

                                }

                    } else {
                        LogManager.d("\u68c0\u6d4b\u5230\u7f51\u7edc\u5df2\u65ad\u5f00")
                        EventBus.getDefault().postSticky(MsgEvent.ObserveNetworkConnected(false))
                    }
                }, {
                    LogManager.e("observeNetworkConnected", "${it.localizedMessage}")
                })
        mCompositeDisposable.add(disposable)
    }

    /**
     * Blocking network call. It opens a stream to HttpApi.baseUrl and closes it, so any exception,
     * from a bad URL to a refused connection, gives false. It runs on the io scheduler here.
     */
    internal fun isAvailable(): Boolean {
        try {
            URL(HttpApi.baseUrl).openStream().close();
            return true;
        } catch (e:Exception) {
            e.printStackTrace();
            return false;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun accountInvalidation(accountInvalidation: MsgEvent.AccountInvalidation?){
        EventBus.getDefault().post(MsgEvent.Logout())
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logout(logout: MsgEvent.Logout?){
        // Clears the session-wide globals in DeviceConstant and the HTTP flag, so the next login
        // does not see this session's alarm language, download tasks, tab or filter.
        DeviceConstant.mAlarmLanguageMap.clear()
        DeviceConstant.currentDownLoadTaskSet.clear()
        DeviceConstant.manager_tab = "monitor"
        HttpApi.isUseHttp = false
        DeviceConstant.mAlarmFilter = null
        stopService(Intent(this, DownLoadService::class.java))
        // Records the logout in preferences before the login guide starts and this activity
        // finishes.
        SharedPreferencesUtil.getInstance()?.isLogout = true
        startActivity(Intent(this, LoginGuideActivity::class.java))
        finish()
    }


    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingProgress()
        unRegisterEventBus()
    }

    private fun showUpdateDialog() {
        UpgradeDialog().show(supportFragmentManager, "update")
    }
}
