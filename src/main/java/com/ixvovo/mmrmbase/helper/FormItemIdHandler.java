package com.ixvovo.mmrmbase.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a form item id to the item type that BaseFormKitHelper builds for it: 1 text, 2 edit text,
 * 3 password, 4 check, 5 simple picker, 6 date picker, 7 invite code, 8 recommend store,
 * 9 security question, 10 default account. A type without a built-in builder goes to
 * CustomFormItemIdHelper. Item ids that are not mapped are left out of the form.
 */
public class FormItemIdHandler {

    private static final Map<Integer, Integer> sItemIdMap = new HashMap<>();

    static {
        sItemIdMap.put(1, 2);   // 姓名
        sItemIdMap.put(2, 2);   // 手機
        sItemIdMap.put(3, 1);   // 店號
        sItemIdMap.put(4, 3);   // 密碼
        sItemIdMap.put(5, 3);   // 確認密碼
        sItemIdMap.put(6, 1);   // 修改密碼
        sItemIdMap.put(7, 6);   // 生日
        sItemIdMap.put(8, 4);   // 條款
        sItemIdMap.put(10, 5);  // 性別
        sItemIdMap.put(11, 2);  // Email
        sItemIdMap.put(12, 5);  // 縣市與行政區
        sItemIdMap.put(13, 2);  // 地址
        sItemIdMap.put(14, 1);  // Facebook 綁定
        sItemIdMap.put(15, 2);  // 手機條碼載具
        sItemIdMap.put(16, 9);  // 密保問題
        sItemIdMap.put(17, 2);  // 密保答案
        sItemIdMap.put(18, 7);  // 推薦碼
        sItemIdMap.put(20, 5);  // 推薦品牌
        sItemIdMap.put(21, 5);  // 推薦門市
        sItemIdMap.put(22, 8);  // 推薦店家
        sItemIdMap.put(24, 6);  // 生日(年月)
    }

    /**
     * Registers or replaces the item type for an item id.
     */
    public static void putItemIdHandler(int itemId, int itemType) {
        sItemIdMap.put(itemId, itemType);
    }

    /**
     * Returns null for an item id that has no type.
     */
    public static Integer getItemIdHandler(int itemId) {
        return sItemIdMap.get(itemId);
    }
}
