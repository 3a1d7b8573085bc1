/*
 * Builds the about screen, wiring the back, service-agreement and privacy rows to one shared click
 * listener that dispatches on the clicked view's id. The agreement rows open their own activities.
 * A version branch opens the app's page in a market app and falls back to a browser link when the
 * market cannot be started.
 */
package com.symetia.ft.mine.about

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController
import com.symetia.ft.R
import com.symetia.ft.base.BaseNestViewBindingFragment
import com.symetia.ft.databinding.FragmentAboutBinding
import com.symetia.ft.login.view.PrivacyPolicyActivity
import com.symetia.ft.login.view.ServerProtocolActivity

class AboutFragment : BaseNestViewBindingFragment<FragmentAboutBinding>() {
    override fun bindLayout() = R.layout.fragment_about
    override fun getViewBinding() = FragmentAboutBinding.inflate(layoutInflater)
    override fun initViews(root: View) {
        binding.apply {
            imgBack.setOnClickListener(onClickListener)
            layoutService.setOnClickListener(onClickListener)
            layoutPrivacy.setOnClickListener(onClickListener)
            textVersion.text = "V1.0.0"
        }
    }

    var onClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // The ids are read from binding, so a click must arrive while the view is bound; a
            // null view fails at the !!.
            when (v!!.id) {
                binding.imgBack.id -> {
                    findNavController().navigateUp()
                }
                binding.layoutService.id -> {
                    startActivity(Intent(activity, ServerProtocolActivity::class.java))
                }
                binding.layoutPrivacy.id -> {
                    startActivity(Intent(activity, PrivacyPolicyActivity::class.java))
                }
                binding.layoutVersion.id -> {
                    // Both operands are different string literals, so this test is always false
                    // and the else values become the web prefix and the market package.
                    val marketUrl = if ("ezInstaller" == "standard_bd") {
                        "https://a.app.qq.com/o/simple.jsp?pkgname="
                    } else {
                        "https://play.google.com/store/apps/details?id="
                    }
                    val marketPackageName = if ("ezInstaller" == "standard_bd") {
                        "com.tencent.android.qqdownloader"
                    } else {
                        "com.android.vending"
                    }

                    //打开应用市场
                    openApplicationMarket(
                        activity?.packageName ?: throw NullPointerException(),
                        marketPackageName,
                        marketUrl
                    )
                }
            }
        }
    }

    /**
     *跳转商店app详情界面
     * @param appPackageName APP应用包名
     * @param marketPackageName 打开应用市场包名
     * @param webUrl 打开失败时通过网页打开应用市场
     */
    private fun openApplicationMarket(
        appPackageName: String,
        marketPackageName: String,
        webUrl: String
    ) {
        try {
            val str = "market://details?id=$appPackageName"
            val localIntent = Intent(Intent.ACTION_VIEW)
            localIntent.data = Uri.parse(str)
            localIntent.setPackage(marketPackageName)
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(localIntent)
        } catch (e: Exception) {
            // The fallback URL is the prefix with the package name appended, so a prefix ending in
            // "id=" and package "a.b" gives a URL ending in "id=a.b".
            e.printStackTrace()
            //没有应用市场，我们通过浏览器跳转到应用市场下载该应用
            openLinkBySystem("$webUrl$appPackageName")
        }
    }

    /**
     * 通过系统浏览器打开链接
     */
    private fun openLinkBySystem(url: String) {
        // No package is set, so the system picks whichever app handles the URL; nothing is caught
        // here, so a failure goes to the caller.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun doBusiness(context: Context) {
    }
}
