/*
 * Base for view models that publish UI state through LiveData. The state is a loading flag derived
 * from a list of pending-work tags, a progress value, and one-shot SingleEvent streams for alerts,
 * results, login retry and login check. Subclasses add a tag when work starts and remove it when
 * it ends. Each change recomputes the flag: it is 1 while any tag remains and 0 once the list is
 * empty. All values are posted, so observers get them asynchronously.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.model.local.AlertMessage;
import com.ixvovo.mmrmbase.model.local.LoginCheckData;
import com.ixvovo.mmrmbase.model.local.LoginCheckWithMMRMLoginRetryData;
import com.ixvovo.mmrmbase.model.local.SingleEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewModel extends AndroidViewModel {
    /**
     * Tags of work still in progress; duplicates are kept, so a tag added twice must be removed
     * twice before loading ends.
     */
    private List<String> loadingTags;
    private MutableLiveData<SingleEvent<AlertMessage>> alertEvents;
    private MutableLiveData<SingleEvent<AlertMessage>> resultEvents;
    private MutableLiveData<Integer> loadingState;
    private MutableLiveData<Integer> progressState;
    private MutableLiveData<SingleEvent<LoginCheckWithMMRMLoginRetryData>> loginRetryEvents;
    private MutableLiveData<SingleEvent<LoginCheckData>> loginCheckEvents;
    private String screenName;

    public BaseViewModel(Application application) {
        super(application);
        loadingTags = new ArrayList<>();
        alertEvents = new MutableLiveData<>();
        resultEvents = new MutableLiveData<>();
        loadingState = new MutableLiveData<>();
        // Observers start from a not-loading value of 0, delivered asynchronously because it is
        // posted.
        loadingState.postValue(0);

        progressState = new MutableLiveData<>();
        progressState.postValue(0);

        loginRetryEvents = new MutableLiveData<>();
        loginCheckEvents = new MutableLiveData<>();
    }

    protected void addLoadingTag(String tag) {
        loadingTags.add(tag);
        updateLoadingState();
    }

    protected void onAllLoadingDone() {
    }

    public LiveData<SingleEvent<AlertMessage>> getAlertEvents() {
        return alertEvents;
    }

    /**
     * Events for login retry.
     */
    public LiveData<SingleEvent<LoginCheckWithMMRMLoginRetryData>> getLoginRetryEvents() {
        return loginRetryEvents;
    }

    /**
     * Events for login check.
     */
    public LiveData<SingleEvent<LoginCheckData>> getLoginCheckEvents() {
        return loginCheckEvents;
    }

    public LiveData<SingleEvent<AlertMessage>> getResultEvents() {
        return resultEvents;
    }

    public LiveData<Integer> getLoadingState() {
        return loadingState;
    }

    public LiveData<Integer> getProgressState() {
        return progressState;
    }

    protected void postAlert(AlertMessage alertMessage) {
        alertEvents.postValue(new SingleEvent<>(alertMessage));
    }

    protected void postLoginRetry(LoginCheckWithMMRMLoginRetryData loginRetryData) {
        loginRetryEvents.postValue(new SingleEvent<>(loginRetryData));
    }

    protected void postLoginCheck(LoginCheckData loginCheckData) {
        loginCheckEvents.postValue(new SingleEvent<>(loginCheckData));
    }

    protected void removeLoadingTag(String tag) {
        // remove(Object) drops only the first equal tag and does nothing if the tag is absent. The
        // state is still recomputed, so removing an unknown tag from an empty list runs
        // onAllLoadingDone again.
        loadingTags.remove(tag);
        updateLoadingState();
    }

    public void trackScreen(Context context, String screenTitle) {
        // The call is ignored unless the context is an Activity and the title is non-empty, and
        // screenName changes only when the screen is reported.
        if (context instanceof Activity && !TextUtils.isEmpty(screenTitle)) {
            this.screenName = screenTitle;
            FirebaseAnalytics.getInstance(context).setCurrentScreen((Activity) context, screenTitle, null);
        }
    }

    protected void updateLoadingState() {
        if (loadingTags.isEmpty()) {
            // The hook runs on the calling thread before 0 is posted, every time the list is found
            // empty, not just on the change from busy to idle.
            onAllLoadingDone();
            loadingState.postValue(0);
        } else {
            loadingState.postValue(1);
        }

    }
}
