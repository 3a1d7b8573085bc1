/*
 * Pops up a summary of one vehicle from an RmGpsData passed in the arguments: plate, speed, online
 * status and, when it has a position, a reverse-geocoded address. getInstance puts the data into
 * the bundle, initViews reads it back, and setVehicleDetail fills the views and keeps the data for
 * the two buttons. Each button dismisses the dialog and posts an EventBus event carrying that
 * data, leaving what follows to subscribers.
 */
package com.symetia.ft.home.view

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import butterknife.OnClick
import com.symetia.ft.R
import com.symetia.ft.base.BaseDialogFragment
import com.symetia.ft.entity.MsgEvent
import com.symetia.ft.map.OnMapListener
import com.symetia.ft.utils.FtUtils
import com.symetia.ibase.utils.StringUtils
import com.symetia.rmbasemap.entity.RmGpsData
import org.greenrobot.eventbus.EventBus

class VehicleDetailDialog:BaseDialogFragment() {

    /**
     * Set by setVehicleDetail and sent by both buttons; it stays null until setVehicleDetail runs.
     */
    private var currentRmGpsData: RmGpsData? = null

    override fun onStart() {
        super.onStart()
        val metrics: DisplayMetrics = this.resources.displayMetrics
        // The dialog takes four fifths of the screen width; e.g. a screen 1080 px wide gives 864
        // px.
        val width = metrics.widthPixels * 4.0F / 5

        dialog?.window?.setLayout(width.toInt(), WindowManager.LayoutParams.WRAP_CONTENT)

        dialog?.setCanceledOnTouchOutside(true)

        var alp:WindowManager.LayoutParams? = null

        dialog?.run {
            window?.run {
                alp = attributes


                alp?.let {
                    // A dim amount of 0 leaves the screen behind the dialog undimmed.
                    it.dimAmount = 0f
                }
                attributes = alp
            }
        }
    }

    override fun initViews(view: View?) {
        val bundle = arguments
        // The cast to a non-null type needs the bundle from getInstance with non-null data;
        // missing arguments or null data make it throw.
        val rmGpsData = bundle?.getSerializable(RM_GPS_DATA) as RmGpsData
        setVehicleDetail(rmGpsData)
    }

    private fun setVehicleDetail(rmGpsData: RmGpsData?) {
        this.currentRmGpsData = rmGpsData
        rmGpsData?.run {
            val vehicleView = mBaseView?.findViewById<TextView>(R.id.tv_dialog_vehicle)
            vehicleView?.let {
                it.text = rmGpsData.vehicleNumber
            }
            
            val speedView = mBaseView?.findViewById<TextView>(R.id.tv_dialog_speed)
            speedView?.let {
                it.text = if (StringUtils.isEmpty(rmGpsData.speed)) "-" else rmGpsData.speed
            }

            val speedGroup = mBaseView?.findViewById<Group>(R.id.group_speed)
            speedGroup?.let {
                // Status 0 hides the whole speed group; any other status shows it.
                it.visibility = if(rmGpsData.status == 0) View.GONE else View.VISIBLE
            }

            val statusView = mBaseView?.findViewById<TextView>(R.id.tv_dialog_status)
            statusView?.let {
                val status = context?.let { it1 -> FtUtils.getOnLineState(it1, rmGpsData.status) }
                it.text = status
            }

            //位置信息
            if(rmGpsData.rmGpsPoint?.lat == 0.0 && rmGpsData.rmGpsPoint?.lng == 0.0)
                // Both coordinates at exactly 0.0 count as no position, so the location text keeps
                // its layout value. A null rmGpsPoint fails both comparisons, so geocoding still
                // runs with the 0.0 defaults below.
                return
            val rmGpsPoint = rmGpsData.rmGpsPoint
            // Geocoding answers through a callback, which looks the location view up again when
            // the address arrives and skips it if the base view is null.
            FtUtils.latLng2Address(rmGpsPoint?.lat ?: 0.0,rmGpsPoint?.lng ?: 0.0,object : OnMapListener{
                override fun mapAddress(address: String) {
                    val locationView = mBaseView?.findViewById<TextView>(R.id.tv_dialog_location)
                    locationView?.let {
                        it.text = address
                    }
                }
            })



        }

    }

    @OnClick(R.id.btn_dialog_enter_detail)
    fun enterDetail(view:View?){
        // The dialog is dismissed first, then the stored data goes out in an event to whoever
        // subscribes.
        dismiss()
        EventBus.getDefault().post(MsgEvent.EnterDetail(currentRmGpsData))
    }

    @OnClick(R.id.btn_dialog_start_talk)
    fun startTalk(view: View?){
        dismiss()
        EventBus.getDefault().post(MsgEvent.DetailTalk(currentRmGpsData))
    }


    override fun bindLayout(): Int {
        return R.layout.dialog_vehicle_detail
    }

    companion object{
        /**
         * Bundle key shared by getInstance and initViews.
         */
        private const val RM_GPS_DATA = "rmGpsData"
        fun getInstance(rmGpsData: RmGpsData?):VehicleDetailDialog{
            val vehicleDetailDialog = VehicleDetailDialog()
            val bundle = Bundle()
            bundle.putSerializable(RM_GPS_DATA,rmGpsData)
            vehicleDetailDialog.arguments = bundle
            return vehicleDetailDialog
        }
    }
}
