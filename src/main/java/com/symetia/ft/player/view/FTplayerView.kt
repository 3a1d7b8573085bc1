/*
 * Builds a video player overlay by inflating player_view into this ConstraintLayout, then choosing
 * from XML attributes which landscape panels and control buttons show. Each show property setter
 * stores the flag and forwards it to its setShowX function. That function changes the matching
 * child's visibility only once the child has been found. Panels hide as INVISIBLE, keeping their
 * space, while buttons hide as GONE. initViews must look up the children before the attribute
 * flags are assigned, or those assignments would only set fields.
 */
package com.symetia.ft.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.symetia.ft.R
import com.symetia.ft.entity.MediaType
import com.symetia.ft.player.utils.IFtPlayer

class FTplayerView @JvmOverloads constructor(
    context: Context,
    var attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // The setters keep other JVM names so the setShowX funs below stay callable as well.
    var showLandTopView = false
        @JvmName("showLandTopView") set(value) { field = value; setShowLandTopView(value) }
    var showLandEndView = false
        @JvmName("showLandEndView") set(value) { field = value; setShowLandEndView(value) }
    var showLandBottomView = false
        @JvmName("showLandBottomView") set(value) { field = value; setShowLandBottomView(value) }
    var showClarityButton = false
        @JvmName("showClarityButton") set(value) { field = value; setShowClarityButton(value) }
    var showFullScreenButton = false
        @JvmName("showFullScreenButton") set(value) { field = value; setShowFullScreenButton(value) }
    var showScreenShotButton = false
        @JvmName("showScreenShotButton") set(value) { field = value; setShowScreenShotButton(value) }
    private var surfaceType = 0
    private var landTopView: View? = null
    private var landEndView: View? = null
    private var landBottom: View? = null
    private var clarityButton:ImageView? = null
//    这个是调用全屏的
    private var fullScreenButton:ImageView? = null
//    获取截屏图
    private var screenShotButton:ImageView? = null
    private var mediaType = 0
    private var iFtPlayer: IFtPlayer? = null

    init {
        // Every child reference is still null here, so these assignments only set fields.
        // initViews then overwrites both from attributes: with no attributes, clarity ends false
        // and fullscreen ends true.
        showClarityButton = true
        showFullScreenButton = true
        initViews()
    }

    private fun initViews(
    ) {
        // With null attrs, the reads below return their given defaults. The array stays open until
        // the recycle call further down.
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.FTplayerView, 0, 0)

        // Passing this as root attaches the layout to this view and returns it, so the lookups
        // below search its children.
        val view = LayoutInflater.from(context).inflate(R.layout.player_view, this)
        landTopView = view.findViewById(R.id.land_top_view)
        landEndView = view.findViewById(R.id.land_end_view)
        landBottom = view.findViewById(R.id.land_bottom_view)
        // These ids come from another module's R class. An id missing from player_view yields
        // null, and the matching setShowX call then does nothing.
        clarityButton = view.findViewById(com.symetia.exInstaller.R.id.iv_playview_clarity)
        fullScreenButton = view.findViewById(com.symetia.exInstaller.R.id.iv_playview_fullscreen)
        screenShotButton = view.findViewById(com.symetia.exInstaller.R.id.iv_playview_screenshot)
        //横屏界面显示属性
        showLandTopView = array.getBoolean(
            R.styleable.FTplayerView_showLandTopView,
            false
        )

        showLandEndView = array.getBoolean(
            R.styleable.FTplayerView_showLandEndView,
            false
        )

        showLandBottomView = array.getBoolean(
            R.styleable.FTplayerView_showLandBottomView,
            false
        )

        // The default false here replaces the true set in init, so the clarity button stays GONE
        // unless the attribute enables it.
        showClarityButton = array.getBoolean(
            R.styleable.FTplayerView_showClarityButton,
            false
        )
        showFullScreenButton = array.getBoolean(
            R.styleable.FTplayerView_showFullScreenButton,
            true
        )
        // This is read before recycle and handed to addVideoView after it; it is 0 when unset.
        surfaceType = array.getInteger(
            R.styleable.FTplayerView_surface_type,
            0
        );
        mediaType = array.getInteger(
            R.styleable.FTplayerView_media_type,
            MediaType.H264_REMOTE.value
        )

        // Applies the flags again; each property assignment above already did so, since the
        // children were found by then. The screenshot button is not set here or by attributes, so
        // it keeps its inflated visibility until showScreenShotButton is assigned.
        setShowLandTopView(showLandTopView)
        setShowLandEndView(showLandEndView)
        setShowLandBottomView(showLandBottomView)
        setShowClarityButton(showClarityButton)
        setShowFullScreenButton(showFullScreenButton)
        //回收
        array.recycle()
        addVideoView(
            surfaceType
        )
    }

    fun setPlayer(
        iFtPlayer: IFtPlayer
    ) {
        // Only stores the reference; no view state changes.
        this.iFtPlayer = iFtPlayer
    }

    fun setShowLandTopView(
        showLandTopView:Boolean
    ) {
        landTopView?.let {
            // INVISIBLE keeps the panel's space in the layout, unlike the GONE used for the
            // buttons.
            it.visibility = if (showLandTopView) View.VISIBLE else View.INVISIBLE
        }
    }

    fun setShowLandEndView(
        showLandEndView: Boolean
    ) {
        landEndView?.let {
            it.visibility = if (showLandEndView) View.VISIBLE else View.INVISIBLE
        }
    }

    fun setShowLandBottomView(
        showLandBottomView: Boolean
    ) {
        landBottom?.let {
            it.visibility = if (showLandBottomView) View.VISIBLE else View.INVISIBLE
        }
    }

    fun setShowClarityButton(
        showClarityButton: Boolean
    ) {
        clarityButton?.let {
            it.visibility = if (showClarityButton) View.VISIBLE else View.GONE
        }
    }

    fun setShowFullScreenButton(
        showFullScreenButton: Boolean
    ) {
        fullScreenButton?.let {
            it.visibility = if (showFullScreenButton) View.VISIBLE else View.GONE
        }
    }

    fun setShowScreenShotButton(
        showScreenShotButton: Boolean
    ) {
        screenShotButton?.let {
            it.visibility = if (showScreenShotButton) View.VISIBLE else View.GONE
        }
    }

    private fun addVideoView(surfaceType: Int) {
    }
}
