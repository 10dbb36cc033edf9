/*
 * Holds the member card screen's observable state (a login-checked flag, the barcode view type and
 * the assembled card data) as MutableLiveData exposed read-only through LiveData getters.
 * Subclasses supply the login check, toggle and clear logic and publish results through the
 * protected post methods. Those use postValue, so they can be called from any thread and deliver
 * asynchronously on the main thread.
 */
package membercard.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.BaseViewModel;

import com.ixvovo.mmrmmember.model.local.MemberCardData;

public abstract class BaseMemberCardViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> loginChecked = new MutableLiveData<>();
    private MutableLiveData<Integer> barcodeViewType = new MutableLiveData<>();
    private MutableLiveData<MemberCardData> memberCardData = new MutableLiveData<>();


    public BaseMemberCardViewModel(Application application) {
        super(application);

        // Because postValue is asynchronous, getValue can still return null just after
        // construction, which is why callers treat null like false.
        loginChecked.postValue(false);
    }

    protected void postMemberCardData(MemberCardData memberCardData) {
        this.memberCardData.postValue(memberCardData);
    }

    /**
     * 初始化
     */
    public abstract void checkLogin();


    /**
     * 設定Barcode type
     */
    public abstract void toggleBarcodeType();

    /**
     * 設定Barcode type
     */
    protected void postBarcodeViewType(int barcodeViewType) {
        this.barcodeViewType.postValue(barcodeViewType);
    }

    /**
     * 取得Barcode type
     */
    public LiveData getBarcodeViewType() {
        return barcodeViewType;
    }

    /**
     * 取得會員卡資料
     */
    public LiveData getMemberCardData() {
        return memberCardData;
    }

    /**
     * 清除會員卡資料
     */
    public abstract void clearMemberCard();


    public LiveData getLoginChecked() {
        return loginChecked;
    }
}
