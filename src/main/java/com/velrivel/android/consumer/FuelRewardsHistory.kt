/*
 * Shows the signed-in user's reward balances and a paged rewards history for their store card. On
 * create, init shows a HUD and runs two requests together: service-provider configuration and
 * reward balances. The configuration decides whether paging is on and the page size, the balances
 * are drawn, and loadRewardsHistory fetches the first page. Later pages load when the scroll view
 * reaches its bottom, guarded by isLoading and reachedEndOfData. Each page is appended to the
 * shared rewardsHistory and the list is rebuilt; pull-to-refresh clears the paging state and
 * reruns init.
 */
package com.velrivel.android.consumer

import android.app.Activity
import android.app.ActivityManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velrivel.android.consumer.adapter.FuelRewardsAdapter
import com.velrivel.android.consumer.api.NetworkRequest
import com.velrivel.android.consumer.api.response.TwoResponse
import com.velrivel.android.consumer.api.services.VelrivelService
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers
import com.velrivel.android.consumer.databinding.ActivityFestivalFuelRewardsBinding
import com.velrivel.android.consumer.helper.AlertDialogs
import com.velrivel.android.consumer.model.rewards.Rewards
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations
import com.velrivel.android.consumer.model.user.me.Me
import com.velrivel.android.consumer.model.userstorecards.RewardsHistory
import com.velrivel.android.consumer.utils.Preferences
import com.velrivel.android.consumer.utils.Theme
import com.velrivel.android.consumer.utils.ViewTheme
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD
import com.google.gson.JsonObject
import java.lang.ref.WeakReference
import java.util.HashMap
import rx.Subscription

class FuelRewardsHistory : BaseActivity(), ViewTheme, SwipeRefreshLayout.OnRefreshListener {
    var binding: ActivityFestivalFuelRewardsBinding? = null
    /**
     * Accumulates every loaded page; init and onRefresh replace it with a new empty instance, so
     * stale items never mix with a fresh load.
     */
    private var rewardsHistory: RewardsHistory? = null
    private var me: Me? = null
    private var subscriptionAlpha: Subscription? = null
    /**
     * Held weakly here; once assigned, the RecyclerView's adapter property keeps the strong
     * reference.
     */
    private var rewardsHistoryAdapter: WeakReference<FuelRewardsAdapter>? = null
    private var rewards: Rewards? = null
    private var skip: Int = 0
    /**
     * Set when a page returns fewer items than pageSize; it blocks further loads until onRefresh
     * clears it.
     */
    private var reachedEndOfData = false
    private var isLoading = false
    /**
     * Counts successful page loads; the next request offset is page * pageSize, e.g. page 2 with
     * size 24 gives skip 48.
     */
    private var page = 0
    private var pageSize = 24
    /**
     * Stays false unless the configuration enables it; while false, no skip or limit is sent and
     * scrolling never triggers a load.
     */
    private var isPaginationEnabled = false

    init {
        rewardsHistory = RewardsHistory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFestivalFuelRewardsBinding.inflate(layoutInflater)

        // The inline progress bar appears only while a history page is loading; the HUD covers the
        // initial load.
        binding?.contentFestivalFuelRewards?.idProgressBar?.visibility = View.GONE

        binding?.contentFestivalFuelRewards?.idNestedScrollView?.setOnScrollChangeListener { v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (isPaginationEnabled) {
                if (v is NestedScrollView) {
                    // Fires only when the scroll position exactly equals child height minus
                    // viewport height, e.g. child 2000 and view 800 trigger at scrollY 1200.
                    if (scrollY == (v.getChildAt(0).measuredHeight - v.measuredHeight)) {
                        loadRewardsHistory()
                    }
                }
            }
        }

        setContentView(binding?.root)

        // Set page title
        binding?.toolbarTitle?.text = resources.getString(R.string.lbl_rewards_history)

        me = Preferences.getUserMeSessions(this)

        binding?.contentFestivalFuelRewards?.swipeContainer?.setOnRefreshListener(this)

        // init starts the network work and creates the HUD before the toolbar is styled.
        init()
        initToolbar()
    }

    override fun prepareViewTheme() {
        binding?.contentFestivalFuelRewards?.apply {
            this.fuelRewardsNumber.text = me?.storeCardNumber
            // mutate() keeps the stroke change from altering other views that share this
            // drawable's state.
            val PointsBalanceBg = this.PointsBalance.background as GradientDrawable
            PointsBalanceBg.mutate()
            PointsBalanceBg.setStroke(20, Theme.primaryColor)

            rewards?.let {
                // The first balance fills the points view; the second, when present, fills the
                // reward-per-gallon view.
                if (it.balances.isNotEmpty()) {
                    this.PointsBalance.text = it.balances[0].balance
                    it.balances.getOrNull(1)?.let { second ->
                        this.RewardPerGallon.text = String.format("$%s", second.balance)
                    }
                }
            }

            // # Set labels from spc
            getRewardsHistoryJson()?.let {
                binding?.toolbarTitle?.text = it.get("page_title")?.asString
                binding?.contentFestivalFuelRewards?.availableRewardsLabel?.text = it.get("available_rewards_label")?.asString
            }

            binding?.contentFestivalFuelRewards?.storeCardLabel?.text = getStoreCardLabelTxt()
        }
    }

    /**
     * Builds a new adapter over the whole accumulated list each time a page arrives. With items,
     * the HUD stays up until the list finishes layout; with none, it is dismissed at once and the
     * empty-state view is shown.
     */
    private fun prepareHistoryView() {
        if (!rewardsHistory?.items.isNullOrEmpty()) {
            binding?.contentFestivalFuelRewards?.apply {
                this.lNoRewards.visibility = View.GONE
                this.lPointsBalance.visibility = View.VISIBLE
                this.lRewardsGrid.visibility = View.VISIBLE
                this.idProgressBar.visibility = View.GONE
            }

            rewardsHistoryAdapter = WeakReference(FuelRewardsAdapter(rewardsHistory))

            findViewById<RecyclerView>(R.id.rewards_grid).apply {
                adapter = rewardsHistoryAdapter?.get()

                (itemAnimator as? SimpleItemAnimator)?.let {
                    it.supportsChangeAnimations = false
                }

                layoutManager = object : LinearLayoutManager(
                    context, RecyclerView.VERTICAL, false
                ) {
                    override fun onLayoutCompleted(state: RecyclerView.State) {
                        super.onLayoutCompleted(state)
                        Theme.hudDismiss(hud)
                    }
                }
            }
        } else {
            Theme.hudDismiss(hud)
            binding?.contentFestivalFuelRewards?.apply {
                this.lNoRewards.visibility = View.VISIBLE
                this.lPointsBalance.visibility = View.GONE
                this.lRewardsGrid.visibility = View.GONE
            }
        }
    }

    private fun getStoreCardLabelTxt(): String {
        val serviceProviders = Preferences.getStoreCardSpc(this)
        // Only the first configured provider is read; any missing key along the path falls back to
        // the literal label.
        val config = serviceProviders?.items?.firstOrNull()
        val spData = config?.getJson()

        return spData?.getAsJsonObject("config")?.getAsJsonObject("store_card")?.get("store_card_number_label")?.asString
            ?: "Store Card"
    }

    private fun initToolbar() {
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.let {
            it.setBackgroundDrawable(ColorDrawable(Theme.navBarColor))
            val cancelIc = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_menu_close,
                null
            ) as LayerDrawable
            cancelIc.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                Theme.whiteColor,
                BlendModeCompat.SRC_ATOP
            )
            it.setHomeAsUpIndicator(cancelIc)

            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }

        // API 33 and later use the TaskDescription builder; older versions use the constructor
        // with null label and icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            setTaskDescription(
                ActivityManager.TaskDescription.Builder()
                    .setBackgroundColor(Color.WHITE).build()
            )
        } else {
            setTaskDescription(
                ActivityManager.TaskDescription(
                    null,
                    null,
                    Color.WHITE
                )
            )
        }

        if (findViewById<View>(android.R.id.content) != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Theme.navBarColor
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_ph, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Leaving via the home arrow reports a cancelled result to the caller.
                setResult(Activity.RESULT_CANCELED)
                super.finish()
                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    public override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the most recent request is held here, so this cancels whichever of the zipped or
        // history requests ran last.
        subscriptionAlpha?.unsubscribe()
        Theme.hudDismiss(hud)
    }

    fun init() {
        hud = KProgressHUD.create(this)
            .setLabel(resources.getString(R.string.hud_loading_rewards))
            .setCancellable(false)
        hud.show()
        rewardsHistory = RewardsHistory()

        val userStore = Preferences.getUserStore(this)
        // With no stored store, an empty store id is sent rather than omitting the key.
        val storeId = userStore?.id ?: ""

        // The same parameter map is sent to both the configuration and the rewards requests.
        val params = HashMap<String, String>().apply {
            put("service_provider_type", "reward_history")
            put(
                "service_provider",
                "festival_fuel_rewards"
            )
            put("store_id", storeId)
            put("include_levels", "true")
            put("include_types", "true")
        }

        // # Run multi api requests at once
        val serviceProviderConfigurations =
            VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(this, params)
        val rewards = VelrivelServiceUsers.getRewards(this, params)

        // The two requests run together and a single callback receives both results; object1 is
        // the configuration and object2 the rewards.
        subscriptionAlpha =
            NetworkRequest.asyncZipTaskForTwo(
                serviceProviderConfigurations,
                rewards,
                { res: TwoResponse<*, *> ->
                    // # Parse for pagination
                    val serviceProviderConfiguration = res.object1 as ServiceProviderConfigurations
                    serviceProviderConfiguration.items?.let { items ->
                        if (items.isNotEmpty()) {
                            val json = items.get(0).json
                            if (json.has("config")) {
                                val configs = json.getAsJsonObject("config")
                                // A missing key keeps paging off and keeps the current page size.
                                isPaginationEnabled = configs.get("enable_api_pagination")?.asBoolean ?: false
                                pageSize = configs.get("pagination_page_size")?.asInt ?: pageSize
                            }
                        }
                    }

                    this.rewards = res.object2 as Rewards

                    prepareViewTheme()
                    loadRewardsHistory()
                },
                { throwable ->
                    // standard response error processing
                    val er = AlertDialogs.throwableToResponseError(throwable)
                    handleAlertDialog(er, BaseActivity.ErrorDisplayType.DIALOG)

                    // Even on failure the view is themed and the history load is still tried,
                    // using whatever paging settings are already set.
                    prepareViewTheme()
                    loadRewardsHistory()
                })
    }

    private fun loadRewardsHistory() {
        // Prevents overlapping requests from repeated scroll events and stops once the last short
        // page has arrived.
        if (! isLoading && ! reachedEndOfData) {
            isLoading = true

            binding?.contentFestivalFuelRewards?.idProgressBar?.visibility = View.VISIBLE

            val params = HashMap<String, String>().apply {
                if (isPaginationEnabled) {
                    // Example: page 1 with pageSize 24 sends skip 24 and limit 24.
                    put("skip", (page * pageSize).toString())
                    put("limit", pageSize.toString())
                }
            }

            // Replacing subscriptionAlpha drops the reference to the finished zipped request; the
            // store card number may be null if no session is stored.
            val serviceRewardsHistory = VelrivelServiceUsers.getRewardsHistory(this, me?.storeCardNumber, params)

            subscriptionAlpha =
                VelrivelService.service(serviceRewardsHistory, { res: RewardsHistory ->
                    reachedEndOfData = res.items.size < pageSize

                    rewardsHistory?.appendItems(res)
                    // Incremented only on success, so a failed page is requested again on the next
                    // bottom scroll.
                    page++
                    prepareHistoryView()

                    isLoading = false
                    binding?.contentFestivalFuelRewards?.idProgressBar?.visibility = View.GONE
                }, { throwable ->
                    hud.dismiss()

                    // standard response error processing
                    val er = AlertDialogs.throwableToResponseError(throwable)
                    handleAlertDialog(er, BaseActivity.ErrorDisplayType.DIALOG)

                    binding?.contentFestivalFuelRewards?.idProgressBar?.visibility = View.GONE

                    isLoading = false
                })
        }
    }

    /**
     * On Refresh
     */
    override fun onRefresh() {
        // The swipe spinner is stopped at once; the HUD shown by init indicates progress instead.
        binding?.contentFestivalFuelRewards?.swipeContainer?.isRefreshing = false
        rewardsHistory = RewardsHistory()

        // Paging state is reset before init so the first page starts at skip 0 and loading is
        // allowed again. Any running request is dropped so its result does not reach the new
        // list.
        subscriptionAlpha?.unsubscribe()
        isLoading = false
        reachedEndOfData = false
        page = 0
        skip = 0
        init()
    }

    /**
     * Returns the "config" object of the first stored reward-history provider, or null when none
     * is stored or the key is absent.
     */
    private fun getRewardsHistoryJson(): JsonObject? {
        val serviceProviders = Preferences.getRewardHistorySpc(this)
        val config = serviceProviders?.items?.firstOrNull()
        return config?.getJson()?.getAsJsonObject("config")
    }
}
