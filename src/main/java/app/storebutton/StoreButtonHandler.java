/*
 * Turns a tap on a store-detail button into an action chosen by its numeric button id: a contact
 * dialog, a map, a routed screen through ARouter, a booking lookup or a web page.
 * handleButtonClick is the only public method; it records the click through StoreModuleEventHelper
 * before dispatching. For the asynchronous branches it relays loading start and finish to an
 * optional LoadStateListener. The private helpers build and drive the contact dialog, whose rows
 * close it before starting a call confirmation or an email.
 */
package app.storebutton;

import app.ui.form.DividerField;
import app.ui.form.TextField;
import app.ui.util.TaskListener;
import app.ui.util.WebContentLoader;

import form.FormAdapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseCMSIdDirectHandler;
import com.ixvovo.mmrmbase.helper.CMSIdDirectHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.widget.FormDialog;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.ColorIds;
import com.ixvovo.mmrmstore.DimenIds;
import com.ixvovo.mmrmstore.StringIds;
import com.ixvovo.mmrmstore.helper.StoreModuleEventHelper;

import config.AppConfigManager;

public abstract class StoreButtonHandler extends BaseButtonIdManager {

    /**
     * Lets the caller show progress while a booking lookup or web load runs; every call site
     * checks the listener for null first.
     */
    public interface LoadStateListener {
        void onStartLoad();

        void onFinishLoad();
    }

    /**
     * Store and brand beans may be null, and each branch decides what it can still do without
     * them; loadStateListener may also be null.
     */
    public static void handleButtonClick(final Context context, final ButtonBean buttonBean, StoreInformationBean storeInformationBean, BrandInformationBean brandInformationBean, final LoadStateListener loadStateListener) {
        // The click is reported before the switch, so it is recorded even when the chosen branch
        // then does nothing, for example id 1 with a null store.
        StoreModuleEventHelper.getInstance().storeClickMainButton(storeInformationBean, buttonBean);
        // 1.撥打電話 2.查看地圖 3.菜單 4.可用訂位 5.促銷通訊 97.App內開網頁 98.App外開網頁

        switch (buttonBean.getButton_id()) {
            case 1:
                if (storeInformationBean != null) {
                    showContactDialog(context, storeInformationBean);
                }
                break;
            case 2:
                if (storeInformationBean != null) {
                    // Only the store is null-checked; its location must also be present.
                    WebContentLoader.openMap(context, storeInformationBean.getLocation().getLatitude(), storeInformationBean.getLocation().getLongitude());
                }
                break;
            case 3:
                // Stays empty when the configured menu style is neither "discrete" nor "fusion"; then
                // nothing opens.
                String routerPath = "";
                String inner_menu_style = AppConfigManager.getInstance().getAppConfig().getMenuListStyle();
                // A null style is mapped to an empty string, because switching on a null String
                // throws NullPointerException.
                switch (inner_menu_style == null ? "" : inner_menu_style) {
                    case "discrete":
                        routerPath = context.getString(StringIds.router_menu);
                        break;
                    case "fusion":
                        routerPath = context.getString(StringIds.router_menu_fusion);
                        break;
                }
                if (routerPath.isEmpty()) {
                    break;
                }

                if (storeInformationBean != null) {
                    // With a store, the menu opens only when the store has a menu id, passing that
                    // id and the store's brand id; without one, the no-menu message is shown
                    // instead.
                    if (storeInformationBean.getStore_menu_id() != null) {
                        ARouter.getInstance()
                                .build(routerPath)
                                .withInt("menu_list_menu_id", storeInformationBean.getStore_menu_id())
                                .withInt("menu_list_brand_id", storeInformationBean.getBrand_id())
                                .navigation(context);
                    } else {
                        Utility.showCommonDialog(context, context.getString(AppConfigManager.getInstance().getStringId("storedetail_a_nomenumsg")), null);
                    }
                } else {
                    // With no store at all, the menu route opens with no extras.
                    ARouter.getInstance()
                            .build(routerPath)
                            .navigation(context);
                }
                break;
            case 5:
                // The promotion list opens with or without a store; the brand id extra is added
                // only when a store is known.
                Postcard postcard = ARouter.getInstance().build(context.getString(StringIds.router_hot_sales));
                if (storeInformationBean != null) {
                    postcard.withInt("edm_brand_id", storeInformationBean.getBrand_id());
                }
                postcard.navigation();
                break;
            case 4:
                // Both the store and its booking id must be present; otherwise the no-booking
                // message is shown.
                if (storeInformationBean != null && storeInformationBean.getStore_book_id() != null) {
                    // The CMS loader's start and finish events are passed straight through to the
                    // caller's listener.
                    CMSIdDirectHelper.getInstance().handleCMSBookId(context, storeInformationBean.getStore_book_id(), "standard", new BaseCMSIdDirectHandler.CMSIdLoadListener() {
                        @Override
                        public void onStartLoad() {
                            if (loadStateListener != null) {
                                loadStateListener.onStartLoad();
                            }
                        }

                        @Override
                        public void onFinishLoad() {
                            if (loadStateListener != null) {
                                loadStateListener.onFinishLoad();
                            }
                        }
                    });
                } else {
                    Utility.showCommonDialog(context, context.getString(AppConfigManager.getInstance().getStringId("storedetail_a_nobookmsg")), null);
                }
                break;
            case 97:
                // Ids 97 and 98 differ only in calling openWebView or openBrowser; both relay
                // loading state the same way.
                openWebView(context, buttonBean, new TaskListener() {
                    @Override
                    public void onStart() {
                        if (loadStateListener != null) {
                            loadStateListener.onStartLoad();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (loadStateListener != null) {
                            loadStateListener.onFinishLoad();
                        }
                    }
                });
                break;
            case 98:
                openBrowser(context, buttonBean, new TaskListener() {
                    @Override
                    public void onStart() {
                        if (loadStateListener != null) {
                            loadStateListener.onStartLoad();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (loadStateListener != null) {
                            loadStateListener.onFinishLoad();
                        }
                    }
                });
                break;
            default:
                // Any other id, for example 6 or 99, goes to the third-party route flagged for
                // interception with route code 7 and carries the original button id.
                Postcard thirdPartyPostCard = ARouter.getInstance()
                        .build(context.getString(StringIds.router_thirdparty))
                        .withBoolean("is_intercept", true)
                        .withInt("intercept_route_code", 7)
                        .withInt("store_detail_button_id", buttonBean.getButton_id());
                if (storeInformationBean != null) {
                    // Store and brand travel as JSON strings, each added only when non-null.
                    thirdPartyPostCard.withString("store_detail_store_information", new Gson().toJson(storeInformationBean));
                }
                if (brandInformationBean != null) {
                    thirdPartyPostCard.withString("store_detail_brand_information", new Gson().toJson(brandInformationBean));
                }
                thirdPartyPostCard.navigation();
                break;
        }
    }

    /**
     * Builds one centered, text-only dialog row whose padding is the dialog item dimension,
     * applied on top and bottom only.
     */
    private static TextField createDialogItem(Context context) {
        int padding = context.getResources().getDimensionPixelSize(DimenIds.dialog_item_padding);
        TextField textField = new TextField(context)
                .setPadding(0, padding, 0, padding)
                .setTitleColor(ContextCompat.getColor(context, ColorIds.dialog_item_text))
                .setTitleSize(DimenIds.dialog_item_text_size);
        textField.getTitleView().setGravity(Gravity.CENTER);
        return textField;
    }

    private static void dismissDialog(FormDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Closes the contact dialog first, so only the call confirmation remains open.
     */
    private static void callStoreTel(FormDialog dialog, Context context, StoreInformationBean storeInformationBean, View v) {
        dialog.dismiss();
        showCallCustomerServiceDialog(context, storeInformationBean.getTel());
    }

    private static void showCallCustomerServiceDialog(final Context context, final String tel) {
        // The phone number is inserted as a format argument into the localized message, and
        // dialing starts only when OK is pressed.
        Utility.showTwoButtonCommonDialog(context, context.getString(AppConfigManager.getInstance().getStringId("storedetail_a_callcustomerservicemsg"), tel), context.getString(AppConfigManager.getInstance().getStringId("g_ok")), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialPhone(context, tel, v);
            }
        });
    }

    /**
     * Closes the contact dialog before handing the store's email address to the mail action.
     */
    private static void sendStoreEmail(FormDialog dialog, Context context, StoreInformationBean storeInformationBean, View v) {
        dialog.dismiss();
        WebContentLoader.sendEmail(context, storeInformationBean.getEmail());
    }

    private static void dialPhone(Context context, String tel, View v) {
        WebContentLoader.callPhone(context, tel);
    }

    /**
     * Lists a call row and an email row, each only when the store has that detail.
     */
    private static void showContactDialog(final Context context, final StoreInformationBean storeInformationBean) {
        final FormDialog dialog = new FormDialog(context);
        dialog.getBinding().cancelButton.setText(context.getString(AppConfigManager.getInstance().getStringId("g_cancel")));
        // Back presses do not close this dialog; only the cancel button or choosing a row does.
        dialog.setCancelable(false);
        dialog.getBinding().titleText.setText(context.getString(AppConfigManager.getInstance().getStringId("storedetail_a_contactustitle")));
        dialog.getBinding().cancelButton.setOnClickListener(v -> dismissDialog(dialog, v));

        FormAdapter formAdapter = new FormAdapter();

        // Each row is preceded by a 1 dp divider. With both a phone and an email the list reads
        // divider, call, divider, email; with neither, only the title and cancel button show.
        if (!TextUtils.isEmpty(storeInformationBean.getTel())) {
            TextField phoneField = createDialogItem(context)
                    .setTitleRes(AppConfigManager.getInstance().getStringId("storedetail_a_call"));
            phoneField.getTitleView().setOnClickListener(v -> callStoreTel(dialog, context, storeInformationBean, v));

            formAdapter.addItem(new DividerField(context)
                    .setSpacerHeight(WebContentLoader.dpToPx(context, 1))
                    .setBackgroundColor(ContextCompat.getColor(context, AppConfigManager.getInstance().getColorId("fixed_light_gray"))));

            formAdapter.addItem(phoneField);
        }

        if (!TextUtils.isEmpty(storeInformationBean.getEmail())) {
            TextField mailField = createDialogItem(context)
                    .setTitleRes(AppConfigManager.getInstance().getStringId("storedetail_a_email"));
            mailField.getTitleView().setOnClickListener(v -> sendStoreEmail(dialog, context, storeInformationBean, v));

            formAdapter.addItem(new DividerField(context)
                    .setSpacerHeight(WebContentLoader.dpToPx(context, 1))
                    .setBackgroundColor(ContextCompat.getColor(context, AppConfigManager.getInstance().getColorId("fixed_light_gray"))));

            formAdapter.addItem(mailField);
        }

        dialog.getBinding().itemList.setAdapter(formAdapter);

        // The context must be an Activity, or this cast throws ClassCastException. Showing is
        // skipped while the activity is finishing.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
    }
}
