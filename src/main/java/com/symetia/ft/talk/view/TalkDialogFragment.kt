/*
 * Shows a talk dialog for one vehicle and starts voice talk with its device. On view setup it
 * loads a recording animation, then asks the media view model for a "TALK" server for the vehicle
 * id. When the server arrives it logs in with the device's authId, and a successful login opens
 * talk on the player. Each step runs in a LiveData observer, which resets the value to null after
 * handling it. Errors from either view model show a toast and dismiss the dialog. The stop button
 * closes talk on an IO thread, then notifies onTalkListener and dismisses on the view's thread.
 */
package com.symetia.ft.talk.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import butterknife.OnClick
import com.symetia.ft.R
import com.symetia.ft.base.BaseDialogFragment
import com.symetia.ft.home.entity.DeviceMonitorEntity
import com.symetia.ft.home.entity.S17Server
import com.symetia.ft.home.viewmodel.MediaViewModel
import com.symetia.ft.player.PlayerViewModel
import com.symetia.ft.player.utils.PreviewPlayer
import com.symetia.ft.utils.LogManager
import com.symetia.ibase.utils.StringUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

/**
 * Instances are made through getInstance, which stores the vehicle
 * in the arguments.
 */
class TalkDialogFragment : BaseDialogFragment() {

    /**
     * Talk is opened here after login succeeds and closed by stopTalk.
     */
    private val iPlayer = PreviewPlayer()
    private lateinit var mMediaViewModel: MediaViewModel
    private lateinit var mPlayerViewModel: PlayerViewModel

    private var gifImageView: GifImageView? = null
    private var vehicle: DeviceMonitorEntity.Vehicle? = null

    var onTalkListener: OnTalkListener? = null

    override fun bindLayout(): Int = R.layout.dialog_talk

    override fun initViews(view: View?) {

        gifImageView = view?.findViewById(R.id.sound_imageview_gif)

        try {
            // With no activity attached, resource stays null and the image view is given no
            // drawable. An IOException from GifDrawable is only logged, and setup goes on.
            val resource = if (activity != null && activity?.resources != null) {
                GifDrawable(activity!!.resources, R.drawable.sound_recording)
            } else null
            gifImageView?.setImageDrawable(resource)

        } catch (e: IOException){

            LogManager.e("TalkDialogFragment", "TalkDialogFragment err = ${e.message}")
        }
        // This is null when the fragment was not made through getInstance, so the server request
        // below falls back to vehicle id 0.
        vehicle = arguments?.getSerializable(VEHICLE) as DeviceMonitorEntity.Vehicle?
        initViewModel()
        // This must come after initViewModel, because both lateinit view models are only assigned
        // there.
        mMediaViewModel.getS17Server(vehicle?.vehicleId ?: 0, "TALK")
    }

    private fun initViewModel() {

        mMediaViewModel = ViewModelProvider(this).get(MediaViewModel::class.java)
        mPlayerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)

        mMediaViewModel.getS17ServerLiveData.observe(this) { it: S17Server? ->

            if (!isHidden && it != null) {

                if (mMediaViewModel.getS17ServerLiveData.value == null) return@observe

                loginServerAndPlayVideo(it)
                // Resetting to null means a redelivered value does not start a second login. The
                // null then reaches this observer, which ignores it.
                mMediaViewModel.getS17ServerLiveData.value = null
            }
        }

        mMediaViewModel.mErrorCodeLiveData.observe(this) { it: String? ->

            if (mMediaViewModel.mErrorCodeLiveData.value == null) return@observe

            // An empty or null error code falls back to the generic network error text.
            showToast(if (it.isNullOrEmpty()) getString(R.string.common_network_error_tip) else it)
            dismiss()
            mMediaViewModel.mErrorCodeLiveData.value = null

        }

        mPlayerViewModel.loginLiveData.observe(this) {

            if (mPlayerViewModel.loginLiveData.value == null) return@observe

            iPlayer.openTalk()
            mPlayerViewModel.loginLiveData.value = null
        }

        mPlayerViewModel.mErrorCodeLiveData.observe(this) { it: String? ->

            if (mPlayerViewModel.mErrorCodeLiveData.value == null) return@observe

            dismiss()
            showToast(if (it.isNullOrEmpty()) getString(R.string.common_network_error_tip) else it)
            mPlayerViewModel.mErrorCodeLiveData.value = null

        }
    }

    private fun loginServerAndPlayVideo(s17Server: S17Server) {

        // Without an authId no login is attempted, so the dialog stays open without talk.
        if (StringUtils.isEmpty(vehicle?.deviceInfo?.authId)) {
            LogManager.d(TAG, "currentRmGpsData?.authId == null")
            return
        }

        mPlayerViewModel.loginServer(
            vehicle?.deviceInfo?.authId,
            s17Server.ip,
            s17Server.gtPort,
            s17Server.accessSession,
            null
        )
    }

    @OnClick(R.id.tv_talk_stop)
    fun stopTalk(view: View) {

        // closeTalk runs on an IO thread, and its emission is posted back through the view before
        // the listener is called and the dialog is dismissed.
        Observable.fromCallable {
            iPlayer.closeTalk()
        }
            .subscribeOn(Schedulers.io())
            .subscribe {
                view.post {
                    onTalkListener?.stopTalk()
                    dismiss()
                }
            }

    }

    override fun onStart() {
        super.onStart()
        // Dialog width: 4/5 of the screen in portrait, 3/5 otherwise
        val width: Float = if (context!!.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            // For example, a screen 1080 px wide in portrait gives 864 px, and 1920 px in
            // landscape gives 1152 px.
            resources.displayMetrics.widthPixels * 4.0f / 5 else resources.displayMetrics.widthPixels * 3.0f / 5
        dialog?.window?.setLayout(width.toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    companion object {

        private val TAG: String = TalkDialogFragment::class.java.simpleName

        private const val VEHICLE = "vehicle"

        fun getInstance(vehicle: DeviceMonitorEntity.Vehicle): TalkDialogFragment {

            val fragment = TalkDialogFragment()
            val bundle = Bundle()

            // The same VEHICLE key is read back in initViews.
            bundle.putSerializable(VEHICLE, vehicle)
            fragment.arguments = bundle
            return fragment
        }
    }

    interface OnTalkListener {
        fun stopTalk()
    }
}
