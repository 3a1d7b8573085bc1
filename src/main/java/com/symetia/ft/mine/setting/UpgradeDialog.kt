package com.symetia.ft.mine.setting

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.symetia.ft.BaseDialogFragemnt
import com.symetia.ft.R
import com.symetia.ft.databinding.UpgradeDialogBinding
import com.symetia.ft.utils.SharedPreferencesUtil

class UpgradeDialog : BaseDialogFragemnt() {
    var binding: UpgradeDialogBinding? = null

    @SuppressLint("WrongConstant")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(context!!, R.style.dialog).apply {
            binding = UpgradeDialogBinding.inflate(LayoutInflater.from(this@UpgradeDialog.context))
            val lp = window!!.attributes
            val m = resources.displayMetrics
            val widthPixels = m.widthPixels
            val heightPixels = m.heightPixels
            // Width is 70% of screen width; for example, 1080 px gives 756 px.
            lp.width = widthPixels * 7 / 10
            lp.height = widthPixels * 2 / 3
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            window!!.attributes = lp
            setContentView(binding!!.root)
            setCanceledOnTouchOutside(true)
            binding!!.btnUpdate.setOnClickListener {
                // Both buttons store the same value, so either way of closing marks the prompt as
                // handled.
                SharedPreferencesUtil.getInstance()?.setNewVersionAlarmed(2021071401.toString())
                var marketPackage = "com.android.vending"
                var webPrefix = "https://play.google.com/store/apps/details?id="
                if ("ezInstaller" == "standard_bd"){
                    marketPackage = "com.tencent.android.qqdownloader"
                    webPrefix = "https://a.app.qq.com/o/simple.jsp?pkgname="
                }
                openApplicationMarket(activity!!.packageName, marketPackage, webPrefix)
                this@UpgradeDialog.dismiss()
            }
            binding!!.imgClose.setOnClickListener {
                SharedPreferencesUtil.getInstance()?.setNewVersionAlarmed(2021071401.toString())
                this@UpgradeDialog.dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the dialog's views are not held after the view is gone.
        binding = null
    }

    /**
     * 直接跳到Android市场App应用下载
     * @param appPackageName
     * @param marketAppPackageName
     * @param webUrl
     */
    private fun openApplicationMarket(appPackageName: String,marketAppPackageName:String,webUrl:String) {
        try {
            val str = "market://details?id=$appPackageName"
            val localIntent = Intent("android.intent.action.VIEW")
            localIntent.data = Uri.parse(str)
            // Pinning the package makes the link open only in that store app. If it is not
            // installed, startActivity throws, and the catch falls back to the web page.
            localIntent.setPackage(marketAppPackageName)
            // Starts the store in its own task rather than on top of this app's task.
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(localIntent)
        } catch (e: Exception) {
            // 打开应用市场失败打开网页端
            e.printStackTrace()
            // For example, the Play prefix plus the package name gives that app's Play Store web
            // page.
            openLinkBySystem(webUrl + appPackageName)
        }
    }

    /**
     * Opens the URL in any app that handles VIEW for it, usually a browser.
     */
    private fun openLinkBySystem(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }
}
