/*
 * Opens the target of a link or a block of links and forwards loading start and finish to an
 * optional listener. A single link whose type equals "book" goes to
 * CMSIdDirectHelper.handleCMSBookId; any other link goes to its hyperlink handler. A block with
 * several links first shows a chooser: an alert-style FormDialog, a popup menu or a
 * RelatedLinkDialog. Picking a link from the chooser calls the single-link path again. The shorter
 * overloads fill in type "standard", login_required false and style 1.
 */
package com.ixvovo.mmrmbase.helper;

import stream.ListStream;

import config.AppConfigManager;

import form.FormAdapter;

import app.ui.form.DividerField;
import app.ui.form.TextField;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.MmrmBaseDrawableIds;
import com.ixvovo.mmrmbase.MmrmBaseResourceIds;
import com.ixvovo.mmrmbase.model.local.LinkBlockLinkStyleEnum;
import com.ixvovo.mmrmbase.widget.FormDialog;
import com.ixvovo.mmrmbase.widget.LinkPopupMenu;
import com.ixvovo.mmrmbase.widget.RelatedLinkDialog;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

import app.ui.util.WebContentLoader;

import java.util.List;

public class LinkBlockHelper {

    /**
     * Compared with TextUtils.equals, so a link with a null type falls through to the hyperlink
     * branch.
     */
    public static final String LINK_TYPE_BOOK = "book";

    public static void linkBlock(Context context, LinkBean link, LinkBlockHelper.LinkBlockLoadListener loadListener) {

        // The shortest overload, for callers with no type: it uses "standard" and, through the
        // next overload, login_required false.
        linkBlock(context, link, "standard", loadListener);
    }

    public static void linkBlock(Context context, LinkBean link, String type, LinkBlockHelper.LinkBlockLoadListener loadListener) {

        linkBlock(context, link, type, loadListener, false);
    }

    public static void linkBlock(Context context,
                                 LinkBean link,
                                 LinkBlockHelper.LinkBlockLoadListener loadListener,
                                 boolean login_required) {

        // Keeps the caller's login_required and fills in only type "standard".
        linkBlock(context, link, "standard", loadListener, login_required);
    }

    public static void linkBlock(Context context,
                                 LinkBean link,
                                 String type,
                                 LinkBlockHelper.LinkBlockLoadListener loadListener,
                                 boolean login_required) {

        // The type argument reaches only the book branch and login_required reaches only the
        // hyperlink branch, so each setting has no effect on the other kind of link.
        if (TextUtils.equals(link.getType(), LINK_TYPE_BOOK)) {

            handleBook(context, link, type, loadListener);
        }
        else {

            handleHyperLink(context, link, loadListener, login_required);
        }
    }

    public static void linkBlock(Context context,
                                 LinkBlockBean linkBlock,
                                 LinkBlockHelper.LinkBlockLoadListener loadListener) {

        // Fills in type "standard"; the overloads below then add login_required false and style 1.
        linkBlock(context, linkBlock, "standard", loadListener);
    }

    public static void linkBlock(Context context,
                                 LinkBlockBean linkBlock,
                                 String type,
                                 LinkBlockHelper.LinkBlockLoadListener loadListener) {

        linkBlock(context, linkBlock, type, loadListener, false);
    }

    public static void linkBlock(Context context,
                                 LinkBlockBean linkBlock,
                                 String type,
                                 LinkBlockHelper.LinkBlockLoadListener loadListener,
                                 boolean login_required) {

        // Style 1 is passed on; in the switch, any value that is neither POPUP nor MODAL reaches
        // the alert branch.
        linkBlock(context, linkBlock, type, loadListener, login_required, 1);
    }

    public static void linkBlock(Context context,
                                 LinkBlockBean linkBlock,
                                 String type,
                                 LinkBlockHelper.LinkBlockLoadListener loadListener,
                                 boolean login_required,
                                 @LinkBlockLinkStyleEnum.LinkBlockLinkStyleEnumDef int linkBlockLinkStyleEnumDef) {

        // An empty block returns without any listener callback, so a caller waiting for
        // onStartLoad gets nothing.
        if (linkBlock.getLinks().isEmpty()) return;

        // A block with one link skips the chooser and opens that link directly.
        if (linkBlock.getLinks().size() == 1) {
            linkBlock(context, linkBlock.getLinks().get(0), type, loadListener, login_required);
            return;
        }

        showLinkBlockSelectDialog(context, linkBlock, type, loadListener, login_required, linkBlockLinkStyleEnumDef);
    }

    private static void handleBook(Context context, LinkBean link, String type, LinkBlockLoadListener loadListener) {

        // The CMS listener is wrapped so that a null loadListener is allowed; each callback is
        // forwarded only when a listener is present.
        CMSIdDirectHelper.getInstance().handleCMSBookId(context, link.getBook_id(), type, new BaseCMSIdDirectHandler.CMSIdLoadListener() {
            @Override
            public void onStartLoad() {
                if (loadListener != null) {
                    loadListener.onStartLoad();
                }
            }

            @Override
            public void onFinishLoad() {
                if (loadListener != null) {
                    loadListener.onFinishLoad();
                }
            }
        });
    }

    private static void handleHyperLink(Context context, LinkBean link, LinkBlockLoadListener loadListener, boolean login_required) {

        // The same forwarding wrapper as for books, with login_required passed to the hyperlink
        // handler.
        CMSIdDirectHelper.getInstance().handleHyperlink(context, link, new BaseCMSIdDirectHandler.CMSIdLoadListener() {
            @Override
            public void onStartLoad() {
                if (loadListener != null) {
                    loadListener.onStartLoad();
                }
            }

            @Override
            public void onFinishLoad() {
                if (loadListener != null) {
                    loadListener.onFinishLoad();
                }
            }
        }, login_required);
    }

    private static void showLinkBlockSelectDialog(Context context,
                                                  LinkBlockBean linkBlock,
                                                  String type,
                                                  LinkBlockLoadListener loadListener,
                                                  boolean login_required,
                                                  @LinkBlockLinkStyleEnum.LinkBlockLinkStyleEnumDef int linkBlockLinkStyleEnumDef) {

        // 2: popup menu, 3: modal dialog, anything else: alert dialog
        switch (linkBlockLinkStyleEnumDef) {
            // The empty default sits directly above ALERT, so unknown style values fall through
            // into the alert branch; moving it would leave them with no dialog.
            default:
            case LinkBlockLinkStyleEnum.ALERT:
                showAlertStyleLink(context, linkBlock, type, loadListener, login_required);
                break;
            case LinkBlockLinkStyleEnum.POPUP:
                showPopupStyleLink(context, linkBlock, type, loadListener, login_required);
                break;
            case LinkBlockLinkStyleEnum.MODAL:
                showModalStyleLink(context, linkBlock, type, loadListener, login_required);
                break;
        }
    }

    /**
     * Builds a list of tappable centred titles, each preceded by a divider, so three links give
     * six fields, starting with a divider.
     */
    private static void showAlertStyleLink(Context context,
                                                                LinkBlockBean linkBlock,
                                                                String type,
                                                                LinkBlockLoadListener loadListener,
                                                                boolean login_required) {

        // Used as both top and bottom padding of every title row.
        int fontPadding = context.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.linkItemPadding);

        FormDialog formDialog = new FormDialog(context);
        formDialog.getBinding().cancelButton.setText(context.getString(AppConfigManager.getInstance().getStringId("g_cancel")));
        // Back and outside taps do not close the dialog, so it closes only through the cancel
        // button or a pick.
        formDialog.setCancelable(false);

        formDialog.getBinding().titleText.setText(linkBlock.getTitle());
        formDialog.getBinding().cancelButton.setOnClickListener(view -> formDialog.dismiss());

        FormAdapter adapter = new FormAdapter();

        ListStream.of(linkBlock.getLinks()).forEach(linkBean -> {

            TextField textField = new TextField(context);
            textField.setPadding(0, fontPadding, 0, fontPadding);
            textField.setTitleText(linkBean.getTitle());
            textField.setTitleColor(ContextCompat.getColor(context, MmrmBaseResourceIds.linkTitleColor));
            textField.setTitleSize(MmrmBaseDrawableIds.linkTitleSize);

            textField.getTitleView().setGravity(Gravity.CENTER);
            // The dialog is dismissed before the chosen link opens, so it is gone before any
            // loading starts.
            textField.getTitleView().setOnClickListener(view -> {
                formDialog.dismiss();
                linkBlock(context, linkBean, type, loadListener, login_required);
            });

            // The divider is 1 dp tall, converted to pixels for this display, and uses the
            // configured light-gray colour.
            adapter.addField(new DividerField(context)
                    .setSpacerHeight(WebContentLoader.dpToPx(context, 1))
                    .setBackgroundColor(ContextCompat.getColor(context, AppConfigManager.getInstance().getColorId("fixed_light_gray")))
            );

            adapter.addField(textField);
        });

        formDialog.getBinding().formList.setAdapter(adapter);

        // The context is cast to Activity, so callers must pass one; the dialog is not shown on an
        // activity that is already finishing.
        if (!((Activity) context).isFinishing()) {
            formDialog.show();
        }
    }

    private static void showModalStyleLink(Context context,
                                           LinkBlockBean linkBlock,
                                           String type,
                                           LinkBlockLoadListener loadListener,
                                           boolean login_required) {

        // The dialog gets the whole block and reports the chosen bean, which then goes through the
        // single-link dispatch.
        RelatedLinkDialog relatedLinkDialog = RelatedLinkDialog.newInstance(context);
        relatedLinkDialog.setLinkBlockData(linkBlock);
        relatedLinkDialog.setItemClickListener(linkBean -> {
            linkBlock(context, linkBean, type, loadListener, login_required);
        });
        relatedLinkDialog.show();
    }

    private static void showPopupStyleLink(Context context,
                                           LinkBlockBean linkBlock,
                                           String type,
                                           LinkBlockLoadListener loadListener,
                                           boolean login_required) {

        // The same list backs the menu and the lookup below, so a selected position indexes the
        // bean that was shown.
        List<LinkBean> linkBeanList = linkBlock.getLinks();

        LinkPopupMenu linkBlockPopupMenu = new LinkPopupMenu(context);
        linkBlockPopupMenu.setLinkBeanList(linkBeanList);
        linkBlockPopupMenu.setOnPopMenuClickListener(selectPosition -> {

            LinkBean link = linkBeanList.get(selectPosition);
            // A null entry at the selected position opens nothing.
            if (link != null) {
                linkBlock(context, link, type, loadListener, login_required);
            }
        })
        .build()
        .show();
    }

    /**
     * Lets callers show and hide a loading state around a link opening; the helper may call it
     * from either handler.
     */
    public interface LinkBlockLoadListener {
        void onStartLoad();
        void onFinishLoad();
    }
}
