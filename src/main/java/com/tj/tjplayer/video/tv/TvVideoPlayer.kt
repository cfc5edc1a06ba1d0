/*
 * Live-stream player view built on BaseVideoPlayer that inflates its own layout and sets which
 * controls show in each playback state. init looks up a center start icon and its caption. Each
 * changeUiTo override runs the base logic first and then sets those views, the start button, the
 * thumbnail or the bottom bar. The centerTextVisibility flag decides whether the caption can
 * appear at all. Double-tap is ignored and dragging never seeks.
 */
package com.tj.tjplayer.video.tv

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer

/**
 * 用于展示直播画面的播放器
 *
 */
class TvVideoPlayer : BaseVideoPlayer {

    private var centerStartText: TextView? = null
    private var centerStart: ImageView? = null
    private var startView: ImageView? = null
    private var centerTextVisibility = false

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The center views stay null if the layout lacks these ids, which is why every later use goes
     * through safe calls.
     */
    override fun init(context: Context?) {
        super.init(context)

        centerStart = findViewById(R.id.center_start)
        centerStartText = findViewById(R.id.center_text)
    }

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_tv
    }

    fun setUp(mLiveVideoModel: TvVideoModel) :Boolean{
        return setUp(mLiveVideoModel, false)
    }

    /**
     * Only stores the flag, so it takes effect at the next state change that reads it.
     */
    fun centerTextVisibility(showVisibility: Boolean){
        centerTextVisibility = showVisibility
    }

    /**
     * Only the playing state shows the pause icon; error and all other states show play. Nothing
     * happens when mStartButton is not an ImageView.
     */
    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            startView = mStartButton as ImageView
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> startView?.setImageResource(R.mipmap.tjplayer_live_pause)
                CURRENT_STATE_ERROR -> startView?.setImageResource(R.mipmap.tjplayer_live_play)
                else -> startView?.setImageResource(R.mipmap.tjplayer_live_play)
            }
        }
    }

    override fun touchDoubleUp(e: MotionEvent?) {
        // 不使用双击事件
    }

    /**
     * Clearing the flag after the base call overrides whatever it set, so a drag never turns into
     * seeking.
     */
    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        //不给触摸快进
        mChangePosition = false
    }

    /**
     * 进入全屏
     */
    override fun startWindowFullscreen(
        context: Context?,
        actionBar: Boolean,
        statusBar: Boolean,
    ): GSYBaseVideoPlayer {
        // The cast throws ClassCastException if the base returns a player of another class.
        val liveVideoPlayer =
            super.startWindowFullscreen(context, actionBar, statusBar) as TvVideoPlayer

        return liveVideoPlayer
    }

    /**
     * 退出全屏
     */
    override fun resolveNormalVideoShow(
        oldF: View?,
        vp: ViewGroup?,
        gsyVideoPlayer: GSYVideoPlayer?,
    ) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
    }

    /**
     * When idle, the center icon replaces the start button; the caption is VISIBLE when
     * centerTextVisibility is true and GONE otherwise.
     */
    override fun changeUiToNormal() {
        super.changeUiToNormal()
        setViewShowState(mStartButton, View.INVISIBLE)
        centerStart?.visibility = View.VISIBLE
        centerStartText?.visibility = if (!centerTextVisibility) View.GONE else View.VISIBLE
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        centerStart?.visibility = View.INVISIBLE
        centerStartText?.visibility = if (!centerTextVisibility) View.GONE else View.INVISIBLE
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        centerStart?.visibility = View.INVISIBLE
        centerStartText?.visibility = if (!centerTextVisibility) View.GONE else View.INVISIBLE
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        centerStart?.visibility = View.INVISIBLE
        centerStartText?.visibility = if (!centerTextVisibility) View.GONE else View.INVISIBLE
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        centerStart?.visibility = View.INVISIBLE
        centerStartText?.visibility = if (!centerTextVisibility) View.GONE else View.INVISIBLE
        setViewShowState(mStartButton, View.VISIBLE)//缓冲时显示开始按钮
    }

    /**
     * On completion the bottom bar and the start button are hidden, leaving the center icon and
     * optionally its caption.
     */
    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        centerStart?.visibility = View.VISIBLE
        centerStartText?.visibility = if (!centerTextVisibility) View.GONE else View.VISIBLE
    }

    override  fun changeUiToError(){
        super.changeUiToError()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    /**
     * Has effect only once init has found centerStart; before that the listener is dropped.
     */
    fun centerStartListener(listener: OnClickListener){
        centerStart?.setOnClickListener(listener)
    }
}
