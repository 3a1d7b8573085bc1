/*
 * Scans the video folder for downloaded recordings and pictures, rebuilds a DownloadManageEntity
 * for each one from the metadata packed into its file name, and splits them into in-progress and
 * finished lists. getAllFileEntity does the parsing on the IO dispatcher and publishes both lists
 * with postValue, so observers receive them on the main thread. The other LiveData fields carry no
 * scan result; they relay edit, select-all and delete commands to the list screens.
 * currentDownloadedItem holds the entry a list screen last opened.
 */
package com.symetia.ft.mine.download_manage

import android.app.Application
import androidx.annotation.Nullable
import androidx.lifecycle.MutableLiveData
import com.symetia.ft.base.BaseViewModel
import com.symetia.ft.mine.download_manage.DownloadManageEntity.DownloadSate
import com.symetia.ft.utils.FileUtils
import com.symetia.ft.utils.LogManager
import java.io.File
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadManageViewModel(app: Application) : BaseViewModel(app) {

    val liveData_notifyEditCheck = MutableLiveData<Boolean>()//通知编辑选择框
    val liveData_notifySelectAll = MutableLiveData<Nullable>()//通知全选
    val liveData_notifyDeleteSelected = MutableLiveData<Nullable>()//通知删除
    /**
     * Each scan posts a fresh ArrayList, so observers get a whole new list rather than changes to
     * an old one.
     */
    var liveData_getDowoloadingEntity = MutableLiveData<ArrayList<DownloadManageEntity>>()
    var liveData_getDowoloadedEntity = MutableLiveData<ArrayList<DownloadManageEntity>>()
    var currentDownloadedItem: DownloadManageEntity? = null //当前播放谁


    fun getAllFileEntity() {

        launch(Dispatchers.IO) {

            val file = File(FileUtils.VIDEO_PATH)
            val arrayListIng = arrayListOf<DownloadManageEntity>()
            val arrayListed = arrayListOf<DownloadManageEntity>()

            // Only .264, .mp4, .jpg, .png and .bmp files are kept; every other file in the folder
            // is ignored.
            val list = file.listFiles { dir: File, name: String ->
                name.endsWith(".264") || name.endsWith(".mp4") || name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(
                    ".bmp"
                )
            }

            list.forEach { file: File ->

                val fileName = file.name

                LogManager.d("download----", "fileName  == $fileName")


                // Names without the && separator are skipped. The expected shape is
                // <name>&&<title>_size<bytes>_ch<n>_<start>_<end>_<field>_<status>.<ext>, where
                // the part before && is either a display name or the word default.
                if (fileName.isNotEmpty() && fileName.contains("&&")) {

                    // Splitting at the last dot keeps any dots inside the name part out of the
                    // extension.
                    val index = fileName.lastIndexOf(".")
                    val mName = fileName.substring(0, index)
                    val mMineType = fileName.substring(index + 1, fileName.length)

                    val divide = mName.split("&&")
                    val mFileName = divide[0]
                    val attach = divide[1]

                    val split2 = attach.split("_")

                    //大于6个才是正确的
                    if (split2.size > 6) {

                        // At least seven underscore fields are required because the status is read
                        // from index 6; shorter names produce no entity.
                        val lastDownloadedDataEntity = DownloadManageEntity()

                        val mTitle = split2[0]
                        val mFileSize = split2[1].replace("size", "").toLong()
                        // The channel is stored zero-based, so ch2 becomes 1, and the titles below
                        // add 1 back to show ch2.
                        val mChannel = split2[2].replace("ch", "").toInt() - 1


                        val startTime = split2[3]
                        val inputFormat = SimpleDateFormat("yyyyMMddHHmmss")
                        val outputFoamat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        // The start and end stamps are 14-digit yyyyMMddHHmmss strings,
                        // reformatted with separators for display.
                        val startTimeFormated = outputFoamat.format(inputFormat.parse(startTime))


                        val endTime = split2[4]
                        LogManager.d("download----", "startTime  == $startTime ,endTime  == $endTime")
                        val endTimeFormated = outputFoamat.format(inputFormat.parse(endTime))

                        // Only error, finish and ing place the entity in a list; any other status
                        // value drops it.
                        val  mStatus =  split2[6]

                        // Video titles keep the plain name, but picture titles also carry the
                        // channel. For example, default&&cam with ch2 and extension jpg gives
                        // cam-ch2.jpg, while a custom name in place of default replaces cam.
                        if(!(mMineType.endsWith("bmp") || mMineType.endsWith("jpg") || mMineType.endsWith("png"))){

                            if(mFileName == "default"){
                                lastDownloadedDataEntity.title = "$mTitle.$mMineType"
                            }else{
                                lastDownloadedDataEntity.title = "$mFileName.$mMineType"
                            }

                        }else{

                            if(mFileName == "default"){
                                lastDownloadedDataEntity.title = "$mTitle-ch${mChannel+1}.$mMineType"

                            }else{
                                lastDownloadedDataEntity.title = "$mFileName-ch${mChannel+1}.$mMineType"

                            }
                        }

                        lastDownloadedDataEntity.fileSize = mFileSize
                        lastDownloadedDataEntity.startTimeFormated  = startTimeFormated
                        lastDownloadedDataEntity.endTimeFormated  = endTimeFormated
                        lastDownloadedDataEntity.filePath = file.absolutePath


                        //如果是照片文件大小还需要修改一遍
                        if(lastDownloadedDataEntity.isImage){
                            // For pictures, the size written in the name is replaced by the real
                            // length on disk when the file exists.
                            val tempFile = File(lastDownloadedDataEntity.filePath)
                            if(tempFile.exists()){
                                lastDownloadedDataEntity.fileSize = tempFile.length()
                            }
                        }


                        //在ing界面的
                        if (mStatus == "error") {

                            // Failed entries show zero percent and are listed together with the
                            // in-progress ones.
                            lastDownloadedDataEntity.percentInt = 0
                            lastDownloadedDataEntity.downloadState = DownloadSate.Error
                            lastDownloadedDataEntity.isDownloading = true
                            arrayListIng.add(lastDownloadedDataEntity)

                        } else if (mStatus == "finish") {
                            // Only finished entries go to the downloaded list.
                            lastDownloadedDataEntity.downloadState =  DownloadSate.Finished
                            lastDownloadedDataEntity.isDownloading = false

                            arrayListed.add(lastDownloadedDataEntity)

                        } else if (mStatus == "ing") {

                            //在ing界面的
                            lastDownloadedDataEntity.downloadState = DownloadSate.DownloadIng
                            lastDownloadedDataEntity.isDownloading = true
                            arrayListIng.add(lastDownloadedDataEntity)
                        }

                        // fileName keeps the full raw name, metadata included; DownloadedFragment
                        // matches its extension to pick a viewer.
                        lastDownloadedDataEntity.fileName = fileName

                    }
                }
            }

            // postValue is needed because this runs off the main thread; DownloadedFragment resets
            // the downloaded value to null after consuming it.
            liveData_getDowoloadingEntity.postValue(arrayListIng)
            liveData_getDowoloadedEntity.postValue(arrayListed)
        }
    }

}
