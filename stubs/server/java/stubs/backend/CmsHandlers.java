// Part of the stand-in backend: cms/* endpoints (list items by type, books and pages, list
// categories, hyperlink parameters, message inboxes).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class CmsHandlers {
    private CmsHandlers() {
    }

    static void register(Map<String, BackendServer.Endpoint> r, State s) {
        // items of one type (home_ad, modal_ad, news, edm, faq, ...), running now, optionally of
        // some brands / list categories / containing a keyword
        r.put("cms/search_cms_list_item", req -> {
            String type = req.str("type");
            List<String> brands = req.list("brand_ids");
            List<String> categories = req.list("cms_list_category_ids");
            JsonArray out = new JsonArray();
            for (JsonObject item : Json.objects(s.arr("cms_items"))) {
                if ((type == null || type.equals(Json.str(item, "type", null)))
                        && Json.matchesAny(item, "brand_id", brands)
                        && Json.matchesAny(item, "cms_list_category_id", categories)
                        && Json.containsText(item, req.str("keyword"), "title", "sub_title")
                        && CouponHandlers.running(item)) {
                    out.add(item);
                }
            }
            return out;
        });
        r.put("cms/cms_list_category_information", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : Json.objects(s.arr("cms_list_categories"))) {
                if (req.str("type") == null || req.str("type").equals(Json.str(c, "type", null))) {
                    out.add(c);
                }
            }
            return out;
        });
        r.put("cms/cms_book", req -> {
            JsonObject book = Json.find(s.arr("cms_books"), "book_id", req.required("book_id"));
            if (book == null) {
                throw new ApiError("CMS_BOOK_IS_NOT_EXIST", "內容不存在");
            }
            return book;
        });
        r.put("cms/cms_book_page", req -> {
            JsonObject page = Json.find(s.arr("cms_pages"), "page_id", req.required("page_id"));
            if (page == null) {
                throw new ApiError("CMS_PAGE_IS_NOT_EXIST", "內容不存在");
            }
            return page;
        });
        // [{key, value}] query parameters to append to the hyperlink; member ones only with a token
        r.put("cms/cms_hyperlink_information", req -> {
            JsonObject link = Json.find(s.arr("cms_hyperlinks"), "link_id", req.required("link_id"));
            if (link == null) {
                throw new ApiError("CMS_HYPERLINK_IS_NOT_EXIST", "連結不存在");
            }
            JsonArray out = link.has("parameters") ? link.getAsJsonArray("parameters").deepCopy() : new JsonArray();
            JsonObject m = req.memberOrNull();
            if (m != null) {
                out.add(Json.of("key", "member_no", "value", Json.str(State.profile(m), "member_no", "")));
            }
            return out;
        });
        r.put("cms/public_message_inbox", req ->
                req.page(Json.filter(s.arr("messages"), msg -> !msg.has("member_id"))));
        r.put("cms/member_message_inbox", req -> {
            int id = Json.integer(req.member(), "member_id", 0);
            return req.page(Json.filter(s.arr("messages"), msg -> Json.integer(msg, "member_id", 0) == id));
        });
    }
}
