/*
 * A bottom dialog takes a text message and sends it for the vehicle id passed in through
 * getInstance, showing a toast for success or failure. initViews reads the id from the arguments,
 * wires the Enter key and the Send button to sendTextMsg, opens the keyboard, then creates the
 * PlayerViewModel and observes its results. sendTextMsg hands non-empty text to
 * PlayerViewModel.sendText. A value on sendTextLiveData closes the keyboard and dismisses the
 * dialog, while an error code only shows a toast.
 */
package com.symetia.ft.text

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.symetia.ft.R
import com.symetia.ft.base.BaseDialogFragment
import com.symetia.ft.player.PlayerViewModel
import com.symetia.ft.utils.InputMethodManagerUtils
import com.symetia.ibase.utils.StringUtils

class SendTextDialogFragment :
    BaseDialogFragment() {
    private var vehicleId = ""
    private var sendTextView: View? = null
    private var playerViewModel: PlayerViewModel? = null

    @SuppressLint("ResourceAsColor")
    override fun initViews(view: View?) {
        // The root view is kept so that sendTextMsg and the success observer can find the input
        // field again later.
        sendTextView = view
        view?.findViewById<EditText>(R.id.et_sendtext)?.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
        // A missing argument or key falls back to an empty vehicle id, which is still passed to
        // sendText.
        vehicleId = arguments?.getString(VEHICLE_ID, "") ?: ""
        // Only an Enter key-down event sends. An editor action that arrives with a null event
        // sends nothing, and returning false lets the field's default handling go on.
        view?.findViewById<EditText>(R.id.et_sendtext)?.setOnEditorActionListener { _, _, event ->
            if (event != null) {
                if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
                ) {
                    sendTextMsg()
                }
            }
            false
        }
        view?.findViewById<Button>(R.id.btn_sendtext)?.setOnClickListener {
            sendTextMsg()
        }
        // With the unlimited maxLines below, long input wraps onto new lines instead of scrolling
        // sideways.
        view?.findViewById<EditText>(R.id.et_sendtext)?.setHorizontallyScrolling(false)
        view?.findViewById<EditText>(R.id.et_sendtext)?.maxLines = Integer.MAX_VALUE

        // 主动打开输入法
        InputMethodManagerUtils.openInputMethod(context, view?.findViewById<EditText>(R.id.et_sendtext))
        // Sending depends on this step: while playerViewModel is null, the safe call in
        // sendTextMsg skips the send.
        initPlayerViewModel()
    }

    override fun bindLayout(): Int {
        return R.layout.dialog_sendtext
    }


    companion object {
        private const val VEHICLE_ID = "vehicle_id"


        fun getInstance(
            vehicleId: String
        ): SendTextDialogFragment {
            // The id travels in the arguments Bundle so that initViews can read it back under
            // VEHICLE_ID.
            val ptzDialogFragment = SendTextDialogFragment()
            val data = Bundle()
            data.putString(VEHICLE_ID, vehicleId)
            ptzDialogFragment.arguments = data
            return ptzDialogFragment
        }
    }

    /**
     * 调整窗口
     */
    override fun onStart() {
        super.onStart()
        val dm = resources.displayMetrics
        val width = dm.widthPixels
        dialog?.setCanceledOnTouchOutside(true)
        // The dialog is as wide as the screen, as tall as its content, and pinned to the bottom.
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }


    private fun initPlayerViewModel() {
        // The ViewModelProvider is scoped to this fragment, so each dialog gets its own
        // PlayerViewModel instead of one shared with the host activity.
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)

        // 文本点发送
        playerViewModel?.sendTextLiveData?.observe(this, Observer<Boolean> {
            // 提示发送成功，关闭输入法并隐藏
            showToast(getString(R.string.sendtext_placeholder_success))
            // Every emission counts as success, whatever its Boolean value. The keyboard is closed
            // before dismiss, while the field is still attached.
            InputMethodManagerUtils.closeInputMethod(context, sendTextView?.findViewById<EditText>(R.id.et_sendtext))
            this.dismiss()

        })

        // 回调错误码
        playerViewModel?.mErrorCodeLiveData?.observe(this, Observer {
            // Errors only show a toast: the dialog and the typed text stay as they are.
            showToast(getString(R.string.sendtext_placeholder_failed))
        })
    }

    /**
     * 发送文本消息
     */
    private fun sendTextMsg() {
        val msg = sendTextView?.findViewById<EditText>(R.id.et_sendtext)?.text.toString()
        // Text that StringUtils.isEmpty reports as empty shows the placeholder prompt and is not
        // sent.
        if (StringUtils.isEmpty(msg)) {
            showToast(getString(R.string.sendtext_placeholder))
            return
        }
        playerViewModel?.sendText(vehicleId, msg)
    }

}
