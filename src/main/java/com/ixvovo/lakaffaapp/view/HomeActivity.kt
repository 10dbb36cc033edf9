/*
 * Drives the home screen: onCreate reads launch extras, builds the views, subscribes to HomeVM's
 * LiveData and then asks the view model to load home data, in that order. Results come back
 * through the observers, which fill the ad banner, the horizontal news list, the points and coupon
 * counts, and the news and expired-point visibility. Every onResume re-reads login state, which
 * swaps the login banner for the member bar and loads member info when logged in. It also finishes
 * a member card request left pending by a login and opens any scheme URL passed in the launch
 * intent. Header, nav bar, drawer and news clicks go through ARouter, LinkBlockHelper,
 * config-loaded browser URLs or the member card flow, and the progress dialog shows while each
 * loads.
 */
package com.ixvovo.lakaffaapp.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import config.AppConfigManager
import databinding.ActivityHomeBinding
import app.drawables.DrawableFactory
import app.home.SideMenuController
import resources.ColorIds
import resources.StringIds
import form.FormAdapter
import app.ui.util.TaskListener
import app.ui.util.WebContentLoader
import com.ixvovo.lakaffaapp.helper.ConfigKeyEnum
import com.ixvovo.lakaffaapp.helper.BottomTabBarHelper
import com.ixvovo.lakaffaapp.model.local.MemberInfoData
import com.ixvovo.lakaffaapp.model.local.NewsInfoData
import com.ixvovo.lakaffaapp.viewmodel.HomeVM
import com.ixvovo.mmrmbase.BaseActivity
import com.ixvovo.mmrmbase.LoginChecker
import com.ixvovo.mmrmbase.common.Utility
import com.ixvovo.mmrmbase.helper.LinkBlockHelper
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper
import com.ixvovo.mmrmbase.helper.MemberReflectHelper
import com.ixvovo.mmrmbase.helper.PointReflectHelper
import com.ixvovo.mmrmbase.helper.SchemeHelper
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean
import com.ixvovo.mmrmbase.model.local.ButtonBean
import com.ixvovo.mmrmbase.model.local.NavigationBar
import com.ixvovo.mmrmcms.formitem.ModalAd
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheHelper
import com.ixvovo.mmrmconfigapi.model.local.ConfigSingleValueCallback
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager
import com.ixvovo.mmrmhome.buttonid.HomeNavigationButtonManager

/**
 * 首頁
 */
@Route(path = "/app/HomeActivity")
class HomeActivity : BaseActivity() {
    /**
     * Read from the app button config when the activity instance is constructed, before onCreate.
     * It decides the nav bar buttons and whether a side drawer is built.
     */
    private val navigationBar: NavigationBar = AppConfigManager.getInstance().buttonsSetting.home.navigation_bar
    /**
     * Buttons for the side drawer, used only when setupNavigationBar decides a drawer is needed.
     */
    private val sideBarButton = AppConfigManager.getInstance().buttonsSetting.sideMenu.getMain_button()

    /**
     * Filled from the launch intent by readIntentExtras and handed to ModalAd at the end of
     * setupViews, so the intent must be read first.
     */
    private val modalAds = ArrayList<CMSSearchListItemBean?>()
    /**
     * Scheme from the launch intent, opened on resume and then set to an empty string so it opens
     * at most once.
     */
    private var schemeUrl: String? = null
    private lateinit var homeVM: HomeVM
    private lateinit var binding: ActivityHomeBinding
    /**
     * Created in setupAdBanner. The home ad observer adds items to it, so setupAdBanner has to run
     * before observeViewModel.
     */
    private var bannerBuilder: AdBannerView? = null
    private lateinit var recyclerAdapter: NewsAdapter
    /**
     * Initialized only when the navigation button manager reports that a home drawer is needed.
     * onBackPressed checks isInitialized before using it.
     */
    private lateinit var drawerBuilder: SideMenuController
    private lateinit var navButtonManager: HomeNavigationButtonManager
    /**
     * Set when the member card was requested while logged out. onResume uses it once to show the
     * card after login and then clears it.
     */
    private var pendingLoginCheck = false
    private fun openPendingScheme() {
        // Nothing happens for a null or empty value, so once the URL is reset below, later resumes
        // skip this block.
        if (!TextUtils.isEmpty(schemeUrl)) {
            SchemeHelper.openScheme(mContext, schemeUrl, object : SchemeHelper.SchemeLoadListener {
                override fun onFinishLoad() {
                    dismissProgressDialog()
                }

                override fun onStartLoad() {
                    showProgressDialog()
                }
            })
            // Clearing the URL keeps the same scheme from opening again on every return to this
            // screen.
            schemeUrl = ""
        }
    }

    /**
     * 讀取 Home Intent
     */
    private fun readIntentExtras() {
        if (intent != null && intent.extras != null) {
            // The ad list arrives as a JSON string, which WebContentLoader parses into
            // CMSSearchListItemBean items that are appended to modalAds.
            val adDataJsonStr = intent.extras!!.getString("home_modal_ad")
            if (!TextUtils.isEmpty(adDataJsonStr)) {
                modalAds.addAll(WebContentLoader.toList(adDataJsonStr, CMSSearchListItemBean::class.java))
            }
            schemeUrl = intent.extras!!.getString("home_scheme_url")
        }
    }

    /**
     * 設置 Banner
     */
    private fun setupAdBanner() {
        // A clicked banner ad opens its link block with the home ad style, and the progress dialog
        // shows while the link loads.
        bannerBuilder = AdBannerView(mContext).setOnAdClickListener { linkBlockBean: CMSSearchListItemBean? ->
            LinkBlockHelper.linkBlock(mContext, linkBlockBean?.link_block, AppConfigManager.getInstance().styles.homeADStyle,
                    object : LinkBlockHelper.LinkBlockLoadListener {
                        override fun onFinishLoad() {
                            dismissProgressDialog()
                        }

                        override fun onStartLoad() {
                            showProgressDialog()
                        }
                    })
        }
        // The banner view becomes the single item of a FormAdapter, which the adBanner view then
        // displays.
        val adapter = FormAdapter()
        adapter.addItem(bannerBuilder)
        binding!!.adBanner.setAdapter(adapter)
    }

    /**
     * 設置 NavBar
     */
    private fun setupNavigationBar() {
        window.statusBarColor = ContextCompat.getColor(mContext, ColorIds.statusBarColor)
        // The nav bar background takes the configured project_main color, looked up by name at run
        // time.
        setNavBarBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResourceId("project_main").toInt()))
        val listener: HomeButtonIdManager.NavBarItemClickListener = object : HomeButtonIdManager.NavBarItemClickListener {
            override fun onDrawerClick() {
                // Toggles the drawer: an open drawer is closed, and a closed one is opened.
                if (drawerBuilder.isDrawerOpen) drawerBuilder.closeDrawer() else drawerBuilder.openDrawer()
            }

            override fun onMemberCardClick() {
                showMemberCard()
            }
        }
        navButtonManager = HomeNavigationButtonManager(mContext, navigationBar, listener)
        // The drawer and its click handling are built only when the manager says the configured
        // navigation bar needs it.
        if (navButtonManager.isHomeDrawerNeed) {
            drawerBuilder = SideMenuController(mContext as Activity, sideBarButton)
            // The drawer closes before the clicked item is handled, so any page the item opens
            // appears over a closed drawer.
            drawerBuilder.setListener { bean: ButtonBean ->
                drawerBuilder.closeDrawer()
                // Only the member card callback does anything here. The point detail, FAQ and
                // config feature callbacks are left empty.
                HomeButtonIdManager.homeDrawerItemClick(mContext, bean, object : HomeButtonIdManager.DrawerItemClickListener {
                    override fun onMemberCardClick() {
                        showMemberCard()
                    }

                    override fun onPointDetailClick() {}
                    override fun onFAQClick() {}
                    override fun onConfigFeatureClick(featureResId: Int) {}
                }, object : TaskListener {
                    override fun onStart() {
                        showProgressDialog()
                    }

                    override fun onFinish() {
                        dismissProgressDialog()
                    }
                })
            }
            // Attaching comes after the listener is set, so the drawer handles clicks as soon as
            // it appears.
            drawerBuilder.attachToActivity()
        }
    }

    /**
     * 設置頁面
     */
    private fun setupViews() {
        // Sets the bar colors and, when configured, the side drawer before the rest of the page is
        // wired.
        setupNavigationBar()
        BottomTabBarHelper.setTabBarButton(this, binding!!.bottomTabBar)
        // The login banner asks the view model for a login check. homeVM is read only when the
        // banner is tapped, and by then observeViewModel has assigned it.
        binding!!.header.loginBanner.root.setOnClickListener { homeVM!!.requestLoginCheck() }
        binding!!.header.memberBar.pointsButton.setOnClickListener { PointReflectHelper.getInstance().openMyPointPage(mContext) }
        // These route paths are string resources looked up by name through AppConfigManager, then
        // opened with ARouter.
        binding!!.header.memberBar.myCouponButton.setOnClickListener { ARouter.getInstance().build(getString(AppConfigManager.getInstance().getStringResourceId("router_mycoupon_mycoupon"))).navigation(mContext) }
        binding!!.header.memberBar.couponButton.setOnClickListener { ARouter.getInstance().build(getString(AppConfigManager.getInstance().getStringResourceId("router_couponactivity_couponactivity"))).navigation(mContext) }
        binding!!.navBar.homeRouteButton.setOnClickListener { ARouter.getInstance().build(getString(StringIds.homeRoutePath)).navigation(mContext) }
        binding!!.navBar.storeButton.setOnClickListener { ARouter.getInstance().build(getString(AppConfigManager.getInstance().getStringResourceId("router_store_store"))).navigation(mContext) }
        binding!!.navBar.orderButton.setOnClickListener {
            val buttonText = getString(AppConfigManager.getInstance().getStringResourceId("home_b_order"))
            // The order and shop buttons open a URL held in config rather than an in-app route.
            openConfigUrl(ConfigKeyEnum.CONFIG_ORDER_URL, buttonText)
        }
        binding!!.navBar.ecshopButton.setOnClickListener {
            val buttonText = getString(AppConfigManager.getInstance().getStringResourceId("home_b_ecshop"))
            openConfigUrl(ConfigKeyEnum.CONFIG_SHOP_URL, buttonText)
        }
        binding!!.newsSection.newsMoreButton.setOnClickListener { ARouter.getInstance().build(getString(AppConfigManager.getInstance().getStringResourceId("router_news_newslist"))).navigation(mContext) }
        // News is listed horizontally, with a sized dot drawable from DrawableFactory between
        // items.
        val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        val itemDecoration = DividerItemDecoration(mContext, layoutManager.orientation)
        itemDecoration.setDrawable(DrawableFactory.getInstance().createSizedDotDrawable())
        recyclerAdapter = NewsAdapter(mContext)
        recyclerAdapter.setOnNewsClickListener { data: NewsInfoData? ->
            if (data != null) {
                LinkBlockHelper.linkBlock(mContext, data.linkBlockBean, object : LinkBlockHelper.LinkBlockLoadListener {
                    override fun onStartLoad() {
                        showProgressDialog()
                    }

                    override fun onFinishLoad() {
                        dismissProgressDialog()
                    }
                })
            }
        }
        binding!!.newsSection.newsRecycler.setAdapter(recyclerAdapter)
        binding!!.newsSection.newsRecycler.addItemDecoration(itemDecoration)
        binding!!.newsSection.newsRecycler.setLayoutManager(layoutManager)
        // The modal ad is built from modalAds as filled by readIntentExtras, and a clicked ad
        // opens its link block with the modal ad style.
        ModalAd.newInstance(mContext)
                .setAdClickListener { linkBlockBean: CMSSearchListItemBean -> LinkBlockHelper.linkBlock(mContext, linkBlockBean.link_block, AppConfigManager.getInstance().styles.modalADStyle, object : LinkBlockHelper.LinkBlockLoadListener {
                    override fun onStartLoad() {
                        showProgressDialog()
                    }

                    override fun onFinishLoad() {
                        dismissProgressDialog()
                    }
                }) }.showModalAd(modalAds)
    }

    /**
     * 監聽 VM
     */
    private fun observeViewModel() {
        // The view model is assigned here, so homeVM must not be used before observeViewModel
        // runs, and that includes the loadHomeData call in onCreate.
        homeVM = viewModelProvider[HomeVM::class.java]
        observeDefaultLiveData(homeVM)
        homeVM.getHomeAd().observe(this, { dataList: Any? ->
            bannerBuilder!!.addItems(dataList as List<CMSSearchListItemBean>?).build()
            bannerBuilder!!.startAutoScroll()
        })
        homeVM.getMemberInfo().observe(this, { memberInfo: MemberInfoData ->
            binding!!.header.memberBar.pointsAmountText.text = memberInfo.pointAmount
            binding!!.header.memberBar.couponAmountText.text = memberInfo.couponAmount
        })
        homeVM.getNewsInfo().observe(this, { dataList: List<NewsInfoData>? ->
            recyclerAdapter.clear()
            recyclerAdapter.addAll(dataList)
        })
        homeVM.getNewsEmpty().observe(this, { isEmpty: Boolean? ->
            binding!!.newsContainer.visibility = if (isEmpty!!) View.GONE else View.VISIBLE
        })
        homeVM.getPointExpired().observe(this, { isDueToExpire: Boolean? ->
            binding!!.header.memberBar.pointExpiredBadge.visibility = if (isDueToExpire!!) View.VISIBLE else View.GONE
        })
    }

    /**
     * 讀取 config 的 url 並以 browser 開啟
     */
    private fun openConfigUrl(configKey: String, buttonText: String) {
        // The config value for the key is fetched through ConfigCacheHelper. On success it opens
        // in the browser; on failure the request failure dialog shows the returned message.
        ConfigCacheHelper.getInstance().loadConfig(mContext, configKey, object : ConfigSingleValueCallback {
            override fun onDataLoad(configValue: String) {
                openUrlInBrowser(configValue)
            }

            override fun onLoadFail(isSystemError: Boolean, reCode: String, failureMsg: String) {
                Utility.showRequestFailureDialog(mContext, isSystemError, failureMsg)
            }
        })
    }

    /**
     * 開啟 browser
     */
    private fun openUrlInBrowser(url: String) {
        // Any exception from parsing or starting the activity, such as ActivityNotFoundException
        // when nothing handles the URL, is told to the user, and the page stays put.
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            mContext!!.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(mContext, "Unable to open link", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 顯示會員卡
     */
    private fun showMemberCard() {
        // A logged-in user sees the member card at once. Otherwise the login flow starts and the
        // request is marked pending so onResume can finish it.
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, object : LoginCheckerReflectHelper.MMRMLoginRetryListener {
            override fun onStateLogin() {
                MemberReflectHelper.getInstance().showMemberCard(mContext)
            }

            override fun onStateNonLogin() {
                // 登入完成後於 onResume 再顯示會員卡
                pendingLoginCheck = true
                LoginChecker.loginCheck(mContext, "")
            }

            override fun onStart() {
                showProgressDialog()
            }

            override fun onFinish() {
                dismissProgressDialog()
            }
        })
    }

    private fun refreshLoginState() {
        // When logged in, this hides the login banner, shows the member bar and loads member info.
        // When logged out, it does the reverse and loads nothing.
        val isLogin = LoginChecker.isLogin(mContext)
        binding!!.header.loginBanner.root.visibility = if (isLogin) View.GONE else View.VISIBLE
        binding!!.header.memberBar.root.visibility = if (!LoginChecker.isLogin(mContext)) View.GONE else View.VISIBLE
        if (LoginChecker.isLogin(mContext)) {
            homeVM!!.loadMemberInfo()
        }
    }

    override fun getContentView(): Int {
        return 0
    }

    override fun getContentViewWithViewBinding(): View {
        // Stores the binding that every other method reads, so it has to be set before setupViews
        // runs.
        binding = ActivityHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onBackPressed() {
        // Back closes an open drawer first. With no drawer, or a closed one, normal back handling
        // runs.
        if (::drawerBuilder.isInitialized && drawerBuilder.isDrawerOpen) drawerBuilder.closeDrawer() else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters here. The extras fill modalAds before setupViews shows the modal ad,
        // setupAdBanner creates the banner before the observers use it, and observeViewModel
        // assigns homeVM before loadHomeData.
        readIntentExtras()
        setupViews()
        setupAdBanner()
        observeViewModel()
        homeVM.loadHomeData()
    }

    override fun onResume() {
        super.onResume()
        setGACurrentScreen("screen_home")
        // Shows the member card only if showMemberCard started a login and the user is now logged
        // in. For example, returning still logged out with the flag set shows nothing.
        if (LoginChecker.isLogin(mContext) && pendingLoginCheck) {
            LoginChecker.loginCheckWithThirdPartyCheck(mContext, object : LoginCheckerReflectHelper.MMRMLoginRetryListener {
                override fun onStateLogin() {
                    MemberReflectHelper.getInstance().showMemberCard(mContext)
                }

                override fun onStateNonLogin() {}
                override fun onStart() {
                    showProgressDialog()
                }

                override fun onFinish() {
                    dismissProgressDialog()
                }
            })
        }
        // The flag is cleared on every resume, so a pending member card request lasts for only one
        // return to this screen.
        pendingLoginCheck = false
        // Runs on every resume, including the first one after onCreate, so the header reflects
        // login changes made on other screens.
        refreshLoginState()
        // The launch scheme opens after the header refresh, on the first resume.
        openPendingScheme()
    }
}
