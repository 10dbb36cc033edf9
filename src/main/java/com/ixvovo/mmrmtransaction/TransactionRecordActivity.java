/*
 * Shows the detail of one transaction, identified by an id passed in the intent extras. onCreate
 * binds the views, reads the id, sets the title and error retry, builds a static header list with
 * an empty RecordView, and then fetches the detail. On success the callback stores the detail and
 * asks the brand-info provider for that one brand. When the brand arrives, renderDetail fills the
 * RecordView with the brand icon and title, a signed amount and the meta rows. It also builds the
 * entries list: a card and a divider for each purchase entry, then a subtotal row and a total row.
 * renderDetail needs transactionDetail and brandInfo set by the callback and recordView created
 * earlier by setupRecordHeader.
 */
package com.ixvovo.mmrmtransaction;

import com.annimon.stream.Stream;
import com.ixvovo.mmrmbase.R;

import app.transaction.TransactionApi;
import card.CardItem;
import app.drawables.DrawableFactory;
import app.ui.form.DividerField;
import app.ui.form.TextField;
import form.FormAdapter;
import config.AppConfigManager;
import app.ui.util.ScreenUtils;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueItem;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.formitem.RecordView;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionDetailBean;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionDetailBody;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionDetailResponse;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionEntryBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/transaction/TransactionRecordActivity")
public class TransactionRecordActivity extends BaseActivity {

    /**
     * Set in onDetailLoaded before the brand lookup starts, so renderDetail can read it once the
     * brand arrives.
     */
    private TransactionDetailBean transactionDetail;
    /**
     * Never null once onBrandInfoLoaded has run, because a missing brand is replaced by a new
     * empty bean.
     */
    private BrandInformationBean brandInfo;
    /**
     * Stays 0 if the activity was started without extras, and that 0 is sent as the transaction
     * id.
     */
    private int transactionId;

    /**
     * Created and styled in setupRecordHeader and added to the header list; its contents are
     * filled only in renderDetail.
     */
    private RecordView recordView;
    private FormView recordList;
    private FormView entriesList;

    private FloatingButtonHelper floatingButton;

    /**
     * A single callback instance serves every detail request, including retries from the error
     * view.
     */
    private RequestCallback detailCallback = new RequestCallback() {

        @Override
        public void onRequestSuccess(Object result) {
            onDetailLoaded((TransactionDetailResponse) result);
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            // The failure dialog and the error view both appear; tapping the error view calls
            // onErrorRetry (registered in setupToolbar), which sends the request again.
            Utility.showRequestFailureDialog(mContext, isApiError, message, null);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String requestTag) {
            // Closes the progress dialog that requestDetail opened.
            dismissProgressDialog();
        }

        private void onDetailLoaded(TransactionDetailResponse response) {
            // Clears the error view in case this success follows a failed attempt.
            setErrorStatus(false);
            // The provider takes a list, so the single brand id is wrapped in a one-element list
            // and kept for the lookup in onBrandInfoLoaded.
            int brandId = response.getData().getBrand_id();
            List<Integer> brandIds = new ArrayList<>();
            brandIds.add(brandId);
            transactionDetail = response.getData();
            // Without a provider, renderDetail never runs and only the static header stays on
            // screen.
            if (getBrandInfoProvider() != null) {
                getBrandInfoProvider().getBrandInformation(brandIds, brandInfoMap -> onBrandInfoLoaded(brandId, brandInfoMap));
            }
        }

        private void onBrandInfoLoaded(int brandId, Map<Integer, BrandInformationBean> brandInfoMap) {
            // Falls back to an empty bean when the provider's map has no entry for this brand id.
            brandInfo = brandInfoMap.get(brandId) != null ? brandInfoMap.get(brandId) : new BrandInformationBean();
            {
                renderDetail();
            }
        }
    };

    /**
     * Retrieve information passed from page
     */
    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The key must match the one TransactionSearchResultActivity.openDetail writes with
            // withInt.
            transactionId = getIntent().getExtras().getInt("transaction_detail_transaction_id");
        }
        floatingButton = new FloatingButtonHelper(mContext);
    }


    /**
     * Error handler and retry
     */
    private void onErrorRetry(View view) {
        // Sends the same request again for the same transactionId.
        requestDetail();
    }

    /**
     * Make request to show transaction detail
     */
    private void requestDetail() {
        TransactionDetailBody.Params params = new TransactionDetailBody.Params();
        params.setTransaction_id(transactionId);
        // The request carries the member access token alongside the transaction id.
        TransactionDetailBody requestBody = new TransactionDetailBody(params, MemberHelper.getMemberAccessToken(mContext));
        // The dialog is shown before the fetch starts and closed in detailCallback.onRequestDone.
        showProgressDialog();
        TransactionApi.getInstance().fetchTransactionDetail(requestBody, new ApiSubscriber(mContext, detailCallback));
    }

    /**
     * Render transaction detail
     */
    private void renderDetail() {
        // 16dp converted to pixels, used as vertical padding around the entry cards and the
        // summary rows.
        int interval = getResources().getDimensionPixelSize(R.dimen._16dp);

        FormAdapter adapter = new FormAdapter();

        { // Brand & Amount fields
            String amountString;
            // Only the type "normal" uses the positive-amount format; every other value, including
            // null (TextUtils.equals accepts null), uses the negative one.
            if (TextUtils.equals(transactionDetail.getTransaction_type(), "normal")) {
                amountString = getString(
                        AppConfigManager.getInstance().getStringId("txn_positiveamount"),
                        transactionDetail.getAmount()
                );
            } else {
                amountString = getString(
                        AppConfigManager.getInstance().getStringId("txn_negativeamount"),
                        transactionDetail.getAmount()
                );
            }

            // The meta list is copied so the optional note row is appended to this copy rather
            // than to the detail's own list, and the note comes after all meta rows.
            ArrayList<KeyValueBean> txnMetaList = new ArrayList<>(transactionDetail.getMeta());
            if (!TextUtils.isEmpty(transactionDetail.getNote())) {
                txnMetaList.add(new KeyValueBean(
                        mContext.getString(AppConfigManager.getInstance().getStringId("txn_note")),
                        transactionDetail.getNote())
                );
            }

            // recordView is already in the header list, so building it here updates the row in
            // place.
            recordView
                    .setIcon(brandInfo.getFeature_image_small().getUrl())
                    .setTitleText(brandInfo.getTitle())
                    .setAmountText(amountString)
                    .setKeyValueData(txnMetaList)
                    .build();
        }

        { // entry fields
            // Each entry adds a card and then a divider, so the list reads card, divider, card,
            // divider, and so on, ahead of the summary rows added below.
            Stream.of(transactionDetail.getTransaction_entries()).forEach(transactionEntries -> addEntryItem(interval, adapter, transactionEntries));
        }

        { // summary field
            // The subtotal and the total both show transactionDetail.getAmount() in the
            // txnrecord_amount format; the entry totals are not added up here.
            ArrayList<KeyValueBean> txnSubTotal = new ArrayList<>();
            KeyValueBean subtotal = new KeyValueBean();
            subtotal.setKey(getString(AppConfigManager.getInstance().getStringId("txnrecord_subtatal")));
            subtotal.setValue(getString(
                    AppConfigManager.getInstance().getStringId("txnrecord_amount"),
                    transactionDetail.getAmount()
            ));
            txnSubTotal.add(subtotal);

            KeyValueView subtotalField = new KeyValueView(mContext)
                    .setPadding(0, interval, 0, 0)
                    .setKeyValueTextSize(R.dimen.text_body_m_16sp)
                    .setKeyValueTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_list_main_text")))
                    .setSeparator(AppConfigManager.getInstance().getStringId("g_colon"))
                    .setValueTextGravity(Gravity.RIGHT)
                    .addKeyValueDataList(txnSubTotal)
                    .build();

            // Unlike the subtotal, the total row uses the "text_important" colour for its key,
            // separator and value, and its bottom padding closes the list.
            KeyValueItem totalField = new KeyValueItem(mContext)
                    .setKeyText(AppConfigManager.getInstance().getStringId("txnrecord_total"))
                    .setKeyTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("text_important")))
                    .setSeparatorTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("text_important")))
                    .setValueTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("text_important")))
                    .setKeyTextSize(R.dimen.text_body_m_16sp)
                    .setSeparatorText(AppConfigManager.getInstance().getStringId("g_colon"))
                    .setSeparatorTextSize(R.dimen.text_body_m_16sp)
                    .setValueText(getString(AppConfigManager.getInstance().getStringId("txnrecord_amount"), transactionDetail.getAmount()))
                    .setValueTextSize(R.dimen.text_body_m_16sp)
                    .setValueTextGravity(Gravity.RIGHT)
                    .setPaddingBottom(interval);

            // key column is five text heights wide, but never wider than the screen
            int keyWidthPercent = mContext.getResources().getDimensionPixelSize(R.dimen.text_body_m_16sp) * 5;
            // The cast assumes mContext is this activity. For example, if the text dimension is 48
            // px, the key becomes 240 px wide, and on a 200 px screen it is capped at 200.
            if (keyWidthPercent > ScreenUtils.getScreenWidth((Activity) mContext)) {
                keyWidthPercent = ScreenUtils.getScreenWidth((Activity) mContext);
            }
            // The key view's width is changed after the row is built, by writing to the layout
            // params it already has.
            totalField.getKey().getLayoutParams().width = keyWidthPercent;

            adapter.addItem(subtotalField);
            adapter.addItem(totalField);
        }
        // Each render replaces the adapter, so a successful retry rebuilds the entries list from
        // scratch.
        entriesList.setAdapter(adapter);
    }

    /**
     * Add purchase item
     */
    private void addEntryItem(int interval, FormAdapter adapter, TransactionEntryBean transactionEntries) {
        { // item card
            // Each entry becomes a single key-value pair: the key formats price and quantity
            // together, and the value formats the entry total.
            ArrayList<KeyValueBean> keyValues = new ArrayList<>();

            KeyValueBean qtyBean = new KeyValueBean();
            qtyBean.setKey(getString(
                    AppConfigManager.getInstance().getStringId("txnrecord_quantity"),
                    transactionEntries.getPrice(),
                    transactionEntries.getQuantity()
            ));
            qtyBean.setValue(getString(
                    AppConfigManager.getInstance().getStringId("txnrecord_amount"),
                    transactionEntries.getTotal()
            ));
            keyValues.add(qtyBean);

            CardItem entryField = new CardItem(mContext)
                    .setPadding(0, interval, 0, interval)
                    .setTitle(transactionEntries.getTitle())
                    .setKeyValueList(keyValues)
                    .build();
            adapter.addItem(entryField);
        }
        // A 1dp divider in the separator colour follows every entry card, including the last one.
        DividerField divider = new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelSize(R.dimen._1dp))
                .setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_list_separate_line")));
        adapter.addItem(divider);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_transaction_record;
    }

    /**
     * Must run before setupToolbar and setupRecordHeader, which use entriesList and recordList.
     */
    protected void bindViews() {
        recordList = (FormView) findViewById(R.id.activity_transaction_record_list);
        entriesList = (FormView) findViewById(R.id.activity_transaction_record_detail_list);
    }


    /**
     * Stacks the header list in this order: 4dp spacer, info title, 6dp spacer, recordView, 4dp
     * spacer, entries title, 6dp spacer.
     */
    public void setupRecordHeader() {
        FormAdapter adapter = new FormAdapter();
        int interval = getResources().getDimensionPixelSize(R.dimen._8dp);
        TextField title = new TextField(mContext)
                .setTitleRes(AppConfigManager.getInstance().getStringId("txnrecord_infotitle"))
                .setTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("background_text_second")))
                .setTitleSize(R.dimen.text_heading_m_18sp)
                .setPadding(interval, 0, interval, 0);
        // Only colours, sizes and the separator are set here. setIcon, the texts and build() come
        // later in renderDetail.
        recordView = new RecordView(mContext)
                .setTitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_list_main_text")))
                .setTitleTextSize(R.dimen.text_body_m_16sp)
                .setAmountTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_list_main_text")))
                .setAmountTextSize(R.dimen.text_heading_m_18sp)
                .setSeparator(AppConfigManager.getInstance().getStringId("g_colon"));

        TextField title2 = new TextField(mContext)
                .setTitleRes(AppConfigManager.getInstance().getStringId("txnrecord_entriestitle"))
                .setTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("background_text_second")))
                .setTitleSize(R.dimen.text_heading_m_18sp)
                .setPadding(interval, 0, interval, 0);

        adapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelSize(R.dimen._4dp)));
        adapter.addItem(title);
        adapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelSize(R.dimen._6dp)));
        adapter.addItem(recordView);
        adapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelSize(R.dimen._4dp)));
        adapter.addItem(title2);
        adapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelSize(R.dimen._6dp)));

        recordList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: views are bound before anything touches them, the id is read before
        // the request uses it, and recordView exists before a response can reach renderDetail.
        bindViews();
        readIntentExtras();
        setupToolbar();
        setupRecordHeader();
        requestDetail();
    }

    public void setupToolbar() {
        setNavTitleText(AppConfigManager.getInstance().getStringId("txnrecord_title"));
        setOnErrorViewClickListener(this::onErrorRetry);
        // Although the method is named for the toolbar, it also registers the error retry and
        // gives the entries list its rounded background.
        entriesList.setBackground(DrawableFactory.getInstance().createRoundedADrawable());
    }
}
