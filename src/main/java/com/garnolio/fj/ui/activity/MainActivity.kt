/*
 * Runs the home screen: it loads category labels and per-category game lists from bundled JSON,
 * restores which games are unlocked from shared preferences, and shows both in a horizontal label
 * strip and a vertical game list. The selected category index, labelPage, ties the two together,
 * because label taps, pull-to-refresh and load-more all read gameList[labelPage]. Tapping a locked
 * game plays a reward ad. When the ad closes with a reward, the item is marked, all unlocked names
 * are saved as a JSON set, and an outbound-link dialog is offered. Back presses go through a
 * two-press exit timer, and background music follows onResume and onPause.
 */
package com.garnolio.fj.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quatetia.adadapter.model.AdEcpmInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garnolio.fj.App
import com.garnolio.fj.R
import com.garnolio.fj.ad.AdIdGenerator
import com.garnolio.fj.ad.AdShowManager
import com.garnolio.fj.ad.AdTrigger
import com.garnolio.fj.ad.adaction.NativeAdStateDelegate
import com.garnolio.fj.ad.adaction.RewardAdStateDelegate
import com.garnolio.fj.common.DeviceIDManager
import com.garnolio.fj.common.base.BaseActivity
import com.garnolio.fj.common.constants.JsonData
import com.garnolio.fj.common.utils.JumpAppUtils
import com.garnolio.fj.common.utils.LogUtil
import com.garnolio.fj.common.utils.SpUtil
import com.garnolio.fj.common.utils.ToastUtil
import com.garnolio.fj.common.utils.mainHandler
import com.garnolio.fj.data.model.BehaviorTrigger
import com.garnolio.fj.data.model.remote.user.GameListData
import com.garnolio.fj.data.model.remote.user.GameListData2
import com.garnolio.fj.databinding.ActivityMainBinding
import com.garnolio.fj.manage.SoundManager
import com.garnolio.fj.ui.adapter.GameLabelAdapter
import com.garnolio.fj.ui.adapter.GameListAdapter
import com.garnolio.fj.ui.dialog.DrainageDialog
import com.garnolio.fj.ui.dialog.UnlockDialog
import com.garnolio.fj.viewmodel.MainViewModel
import com.garnolio.fj.viewmodel.ads.AdsViewModel
import com.moge.webutil.WebAdUtil
import com.moge.webutil.myiterface.PromoteWebInitListener
import com.umeng.analytics.MobclickAgent
import kotlin.system.exitProcess

class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>() {
    private val TAG = "MainActivity"
    /**
     * Time in milliseconds of the last back press that only showed the toast. It starts at zero,
     * so the first press always lands outside the window and cannot exit.
     */
    private var backPressedTime: Long = 0
    /**
     * Window for the second back press. Presses at t=1000 and then t=2500 exit, because 1500 <
     * 2000. A second press at t=3500 only re-arms the timer.
     */
    private val exitInterval = 2000L
    private var gameLabelAdapter: GameLabelAdapter? = null
    private var pageNo: Int = 1
    internal var gameListAdapter: GameListAdapter? = null
    private val gson = Gson()
    private val adsViewModel: AdsViewModel by lazy {
        App.adsViewModel
    }

    override val viewModelClass: Class<MainViewModel>
        get() = MainViewModel::class.java
    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initObserver() {
        super.initObserver()

    }

    override fun onResume() {
        super.onResume()
        App.playBGM()
    }

    override fun onPause() {
        super.onPause()
        App.stopBGM()
    }

    /**
     * Index into both gameList and the label strip. Index 0 behaves differently: its games open as
     * URLs with no lock check, and selecting it never shows the unlock dialog.
     */
    internal var labelPage: Int = 0

    override fun initData() {
        super.initData()
        setupBackPressedCallback()
        setupWindowInsetsForTopBar()
        initWebAd()
        var linearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        gameLabelAdapter = GameLabelAdapter(this)
        binding.labelRecyclerView.layoutManager = linearLayoutManager
        binding.labelRecyclerView.adapter = gameLabelAdapter
        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        gameListAdapter = GameListAdapter(this)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = gameListAdapter
        labelList = JsonData.getLabels(this).toMutableList()
        gameLabelAdapter?.setData(labelList)
        gameLabelAdapter?.notifyDataSetChanged()
        // gameList must be set before loadUnlockData and before the first setData, so that
        // restored lock flags are already on the items when they are shown. The bundled data must
        // hold at least one category, since gameList[0] is read directly.
        gameList = JsonData.parseGameData(this).data
        LogUtil.d("gameList", gameList.toString())
        // This mutates lock on the item objects now held by gameList. Calling it earlier would
        // walk an empty list and mark nothing.
        loadUnlockData()
        // The first category is shown initially, matching labelPage's starting value of 0.
        gameListAdapter?.setData(gameList[0].list)
        gameListAdapter?.notifyDataSetChanged()
        preLoadAd()
        App.playBGM()
    }

    /**
     * Staggers the reward and interstitial preloads by 200 ms and 400 ms on the main handler. It
     * also wires the refresh layout, so the pull gestures only work after initData has called
     * this.
     */
    private fun preLoadAd(){
        mainHandler.postDelayed({
            AdShowManager.preRewardAd(this)
        }, 200)
        mainHandler.postDelayed({
            AdShowManager.preIntersAd(this)
        }, 400)
        // Refresh resets the rows to the current category's list and re-highlights its label.
        binding.refreshLayout.setOnRefreshListener {
            gameLabelAdapter?.setPage(labelPage)
            gameListAdapter?.setData(gameList[labelPage].list)
            gameListAdapter?.notifyDataSetChanged()
            it.finishRefresh()
        }
        // Load more appends the whole current category list again instead of fetching a further
        // page. After two load-mores, a category of 10 games shows 30 rows backed by the same 10
        // objects.
        binding.refreshLayout.setOnLoadMoreListener {
            gameListAdapter?.addData(gameList[labelPage].list)
            gameListAdapter?.notifyDataSetChanged()
            it.finishLoadMore()
        }
    }

    override fun initClick() {
        super.initClick()
        gameLabelAdapter?.setOnItemClickListener(object : GameLabelAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, dataBean: String) {
                SoundManager.playClick(this@MainActivity)
                labelPage = position
                gameLabelAdapter?.setPage(labelPage)
                // Finds the item named like the app and moves it to the front. This reorders the
                // list inside gameList in place, so the new order also holds for later refreshes
                // and load-mores.
                val findGameData = gameList[labelPage].list
                    .firstOrNull { it.name == this@MainActivity.resources.getString(R.string.app_name) }
                if (findGameData != null) {
                    gameList[labelPage].list.remove(findGameData)
                    gameList[labelPage].list.add(0, findGameData)
                }
                gameListAdapter?.setData(gameList[labelPage].list)
                gameListAdapter?.notifyDataSetChanged()
                // The unlock dialog shows for any category but the first while this flag is false.
                // The default of false means it also shows when the key was never written.
                if (!SpUtil.getBoolean(this@MainActivity, "SP_KEY_FIRST_OPEN", false)&& labelPage != 0) {
                    showUnlockDialog()
                }
            }
        })

        gameListAdapter?.setOnItemClickListener(object : GameListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, dataBean: GameListData2?) {
                SoundManager.playClick(this@MainActivity)
                // In the first category a tap only opens gameUrl externally and returns, so lock
                // state is never checked there. A null or empty URL does nothing.
                if(labelPage == 0){
                    if (!dataBean?.gameUrl.isNullOrEmpty()) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(dataBean?.gameUrl))
                        startActivity(intent)
                    }
                    return
                }

                // A lock value of true means unlocked here, because loadUnlockData and the reward
                // close both set it to true. The all-unlock preference overrides per-item state. A
                // null dataBean counts as locked unless that preference is set.
                val isUnlocked = dataBean?.lock == true ||
                    SpUtil.getBoolean(this@MainActivity, "USER_UNLOCK_All", false)

                if (isUnlocked) {
                    // One game name opens its own activity. Every other unlocked game opens
                    // GameActivity with the item passed as the "bean" extra.
                    if (dataBean?.name == "THE PHENOMENON") {
                        startActivity(Intent(this@MainActivity, PhenomenonActivity::class.java))
                    } else {
                        startActivity(Intent(this@MainActivity, GameActivity::class.java).apply {
                            putExtra("bean", dataBean)
                        })
                    }
                } else {
                    showUnlockReward(dataBean)
                }
            }

        })
    }

    private fun setupBackPressedCallback() {
        // The callback is registered with this activity as lifecycle owner and enabled from the
        // start, so it replaces the default back action while the activity is started.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val currentTime = System.currentTimeMillis()
                if (currentTime - backPressedTime < exitInterval) {
                    // 双击退出
                    viewModel.closeApp()
                    viewModel.behaviorAdd(BehaviorTrigger.GAME_APP_EXIT.value,"other","userClick","首页","退出应用", "", "","启动页","")
                    // The exit steps run 500 ms later on the main handler. They end the analytics
                    // session, finish every activity in this task and then kill the process with
                    // status 0.
                    mainHandler.postDelayed({
                        MobclickAgent.onKillProcess(this@MainActivity)
                        this@MainActivity.finishAffinity()
                        exitProcess(0)
                    }, 500)
                } else {
                    // 第一次点击，提示用户再按一次退出
                    backPressedTime = currentTime
                    ToastUtil.showMessage("再按一次退出应用")
                }
            }
        })
    }

    private fun showUnlockDialog() {
        // Each dialog gets a fresh ad group id. The dialog's sure callback passes the user's
        // chosen adsNum on to the reward delegate.
        val adGroupId = AdIdGenerator.generateIdForAdGroupId()
        val dialog = UnlockDialog(this)
        dialog.setTipListener(object : UnlockDialog.TipListener {
            override fun sure(adsNum: Int) {
                AdShowManager.showRewardAd(
                    this@MainActivity,
                    object : RewardAdStateDelegate(adsViewModel,
                        AdTrigger.GAME_UNLOCK_CLASS.value, adGroupId, true, adsNum, loadingDialog) {
                        override fun onAdClose(ecpmInfo: AdEcpmInfo?, currentTransId: String?) {
                            super.onAdClose(ecpmInfo, currentTransId)
                            // The dialog is dismissed only when the reward arrived. After a closed
                            // ad without a reward it stays open, so the user can try again.
                            if (isRewardArrived()) {
                                dialog.dismiss()
                            }
                        }
                    },
                    false
                )
            }

            override fun close() {

            }

            // The dialog supplies its own container, and a native ad is shown in it under the
            // GAME_DIALOG_BOTTOM trigger.
            override fun loadNativeAd(nativeAdView: FrameLayout) {
                AdShowManager.showNativeAd(this@MainActivity,nativeAdView,
                    object : NativeAdStateDelegate(adsViewModel,AdTrigger.GAME_DIALOG_BOTTOM.value) {},
                    false)
            }
        })
        dialog.show()
    }

    private fun showUnlockReward(item: GameListData2?) {
        val adGroupId = AdIdGenerator.generateIdForAdGroupId()
        // Plays a reward ad for a single game, with an ad count of 0 passed to the delegate.
        // Unlocking happens only in onAdClose, and only when the delegate reports that the reward
        // arrived.
        AdShowManager.showRewardAd(
            this@MainActivity,
            object: RewardAdStateDelegate(adsViewModel,
                AdTrigger.GAME_UNLOCK_GAME.value, adGroupId, true, 0, loadingDialog) {
                var isComplete = false
                override fun onAdClose(ecpmInfo: AdEcpmInfo?, currentTransId: String?) {
                    super.onAdClose(ecpmInfo, currentTransId)
                    if (isRewardArrived()) {
                        // The tapped item is the one marked, also when load more repeated it.
                        item?.lock = true
                        // 保存解锁数据
                        saveUnlockData()
                        // Setting lock changes the object the adapter already holds, so a full
                        // notify redraws the row without calling setData.
                        gameListAdapter?.notifyDataSetChanged()
                        showDrainageDialog()
                    }
                }

                override fun onReward(
                    ecpmInfo: AdEcpmInfo?,
                    currentTransId: String?,
                    isRewardValid: Boolean,
                    msgType: Int,
                    msgInfo: Bundle?
                ) {
                    super.onReward(ecpmInfo, currentTransId, isRewardValid, msgType, msgInfo)
                    if (isRewardValid) {
                        isComplete = true
                    }
                }
            },
            false
        )
    }

    /**
     * Rebuilds the unlocked set from every item in every category instead of adding one name, so
     * the stored JSON always matches all current lock flags. Names act as keys: two items sharing
     * a name are saved once and restored together. For example, unlocked games A and B store a
     * two-element JSON array.
     */
    internal fun saveUnlockData() {
        val unlockedNames = mutableSetOf<String>()
        gameList.forEach { labelData ->
            labelData.list.forEach { item ->
                if (item.lock) {
                    unlockedNames.add(item.name)
                }
            }
        }

        val json = gson.toJson(unlockedNames)
        SpUtil.putString(this, "USER_UNLOCK_DATA", json)

        LogUtil.d(TAG, "保存解锁数据: $json")
    }


    /**
     * 加载解锁数据
     */
    private fun loadUnlockData() {
        val json = SpUtil.getString(this, "USER_UNLOCK_DATA")
        // A missing or empty preference leaves every lock flag as the bundled JSON gave it.
        if (json.isNullOrEmpty()) return

        // The TypeToken keeps the generic Set<String> type, so Gson can read the stored JSON array
        // back into a set for the contains checks below.
        val type = object : TypeToken<Set<String>>() {}.type
        val unlockedNames: Set<String> = gson.fromJson(json, type)
        // 标记游戏为已解锁
        gameList.forEach { labelData ->
            labelData.list.forEach { item ->
                if (unlockedNames.contains(item.name)) {
                    // Only ever sets lock to true. Items whose names are not in the set keep their
                    // bundled value.
                    item.lock = true
                }
            }
        }

        LogUtil.d(TAG, "加载解锁数据: $unlockedNames")
    }


    private var labelList: List<String> = emptyList()

    /**
     * Assigned once in initData. Its items are later mutated in place by unlocking and reordering,
     * and the adapters are handed these same lists.
     */
    internal var gameList: List<GameListData> = emptyList()
    /**
     * Initializes the web ad helper with the service key resource, the device OAID, the package
     * name and the app channel. The layout's WebView is attached only after init reports success.
     * On error the message is only printed.
     */
    private fun initWebAd() {
        WebAdUtil.getInstance().init(
            this,
            resources.getString(R.string.service_key),
            DeviceIDManager.getOaid(),
            packageName,
            App.channel,
            object : PromoteWebInitListener {
                override fun initSuccess() {
                    WebAdUtil.getInstance().initWebView(binding.webView)
                }

                override fun initError(msg: String?) {
                    println("广告的错误：$msg")
                }
            })
    }

    internal fun showDrainageDialog() {
        LogUtil.d(TAG, "showDrainageDialog...")
        val dialog = DrainageDialog(this)
        dialog.setTipListener(object : DrainageDialog.TipListener {
            override fun goUrl(url: String, type: String, position: Int) {
                // Builds the event label from where the link was tapped. List positions are
                // recorded 1-based, so position 0 becomes item 1, and unknown types record an
                // empty string.
                val clickEvent = when(type){
                    "button"-> "点击按钮"
                    "list"-> "点击列表" + (position+1)
                    "web"-> "点击超链接"
                    else ->""
                }
                viewModel.behaviorAdd(BehaviorTrigger.PRE_URL_JUMP.value,"other", "userInto", "游戏首页",
                    BehaviorTrigger.PRE_URL_JUMP.desc,BehaviorTrigger.PRE_URL_JUMP.desc,clickEvent,"首页","")
                viewModel.cacheUserChannelContext()
                // First tries to open the URL as an app. When that returns false, only http or
                // https links are opened in a viewer, matched case-insensitively. A URL with any
                // other scheme, or with no scheme, is ignored.
                if (!JumpAppUtils.openApp(this@MainActivity, url)) {
                    val uri = Uri.parse(url)
                    if(uri.scheme.equals("http",true) || uri.scheme.equals("https",true)){
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                }
            }

        })
        dialog.show()
    }

}
