/*
 * Shows the language choices as a single-choice list, saves the choice, and restarts the app's
 * main screen so it takes effect. The saved flag decides which row starts checked. A row click
 * writes the new flag to preferences at once and moves the check mark. The save button then
 * applies that flag to the application and activity contexts and relaunches MainTabActivity. Row
 * order, checkedNum values and click positions all use the same 0–4 order as the Language entries.
 */
package com.symetia.ft.mine.setting

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import androidx.navigation.fragment.findNavController
import com.symetia.ft.R
import com.symetia.ft.base.BaseViewBindingFragment
import com.symetia.ft.databinding.FragmentLanguageSettingBinding
import com.symetia.ft.home.view.MainTabActivity
import com.symetia.ft.utils.LanguageUtil
import com.symetia.ft.utils.SharedPreferencesUtil

class LanguageSettingFragment : BaseViewBindingFragment<FragmentLanguageSettingBinding>() {
    lateinit var adapter: LanguageAdapter
    /**
     * Set only by a row click; the save button reads it.
     */
    var languageFlag = ""
    override fun bindLayout(): Int {
        return R.layout.fragment_language_setting
    }

    override fun initViews(view: View) {
        // Must stay in the same order as the Language entries and the index checks below, or the
        // wrong row gets checked or saved.
        val list = arrayListOf<String>(
            getString(R.string.my_language_system),
            "简体中文", "English", "Español", "Português"
        )
        val dataList = ArrayList<LanguageEntity>()
        for (item in list) {
            val entity = LanguageEntity()
            entity.languageString = item
            entity.isChecked = false
            dataList.add(entity)
        }
        var checkedNum = 0
        // A missing or unknown stored flag matches no branch, so checkedNum stays 0 and the system
        // row is checked. For example, a stored "es" gives 3, which checks the "Español" row.
        when (SharedPreferencesUtil.getInstance()?.appLanguageFlag) {
            Language.SYSTEM.typeString -> {
                checkedNum = 0
            }
            Language.CHINESE.typeString -> {
                checkedNum = 1
            }
            Language.ENGLISH.typeString -> {
                checkedNum = 2
            }
            Language.SPANISH.typeString -> {
                checkedNum = 3
            }
            Language.PORTUGUESE.typeString -> {
                checkedNum = 4
            }
        }
        dataList[checkedNum].isChecked = true

        adapter = LanguageAdapter(context!!, dataList)
        binding.listview.adapter = adapter
        binding.listview.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                //判断当前选中的第几项，保存语言设置
                //0  跟随系统
                //1  简体中文
                //2  english
                //3  西班牙
                //4  葡萄牙
                languageFlag = Language.SYSTEM.typeString
                // The row position is compared against the same 0–4 order as the list. Any other
                // position keeps the system flag.
                if (position == 0) {  //跟随系统
                    languageFlag = Language.SYSTEM.typeString
                } else if (position == 1) {//简体中文
                    languageFlag = Language.CHINESE.typeString
                } else if (position == 2) {  //英语
                    languageFlag = Language.ENGLISH.typeString
                } else if (position == 3) {   //西班牙
                    languageFlag = Language.SPANISH.typeString
                } else if (position == 4) {  //葡萄牙语
                    languageFlag = Language.PORTUGUESE.typeString
                }
                // The flag is saved on click, before save is pressed; the save button only applies
                // it to the contexts.
                SharedPreferencesUtil.getInstance()?.saveAppLanguageFlag(languageFlag)
                // Clears every row and then marks the clicked one, so exactly one row shows the
                // check icon after the redraw.
                for (element in dataList) {
                    element.isChecked = false
                }
                adapter.getItem(position).isChecked = true
                adapter.notifyDataSetChanged()
            }
        })
        binding.btnSave.setOnClickListener {
           // Both the application context and the activity get the new language, so resources read
           // through either one match the choice.
           LanguageUtil.changeLanguage(activity!!.applicationContext,languageFlag)
            LanguageUtil.changeLanguage(activity!!,languageFlag)
            // Relaunching the main activity in a fresh task rebuilds its screens, so they load
            // text in the new language.
            val intent = Intent(context,MainTabActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK //其中Intent.FLAG_ACTIVITY_CLEAR_TASK这个标志是为了清理任务栈
            startActivity(intent)
        }
        binding.imgBack.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun doBusiness(context: Context) {
    }


    override fun getViewBinding(): FragmentLanguageSettingBinding {
        val inflate = FragmentLanguageSettingBinding.inflate(layoutInflater)
        return inflate
    }

}
